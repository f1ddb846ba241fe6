/**
 * The game's words. Help and Credits are a heading, '^', then the body, whose lines end at '\n'.
 */
public final class Texts {

	/**
	 * Menu and option labels are shown to the player in Portuguese; off and on are the words for
	 * No and Yes.
	 */
	public static final String play       = "Jogar";
	public static final String options    = "Opções";
	public static final String help       = "Ajuda";
	public static final String credits    = "Créditos";
	public static final String highScores = "Recordes";
	public static final String exit       = "Sair";
	public static final String playerName = "Nome";
	public static final String sound      = "Som";
	/**
	 * The sound setting shows these two words as its values, in place of on and off.
	 */
	public static final String off        = "Não";
	public static final String on         = "Sim";
	public static final String back       = "Voltar";
	public static final String easy       = "Fácil";
	public static final String medium     = "Médio";
	public static final String hard       = "Difícil";
	public static final String paused     = "Pausa";

	/**
	 * Everything before '^' becomes the heading block and the rest is wrapped as the body; each
	 * "\n\n" ends a paragraph and leaves one empty line, as the wrapping test shows for the same
	 * pair. The rules stated here are the ones the round tests check: 5 points per green enemy, a
	 * two-second stun, the 120-second limit, and the end on the sixth lost life.
	 */
	public static final String helpText = "Ajuda^"
			+ "Use as setas para mover o jogador pela tela.\n\n"
			+ "Encoste no chão para encher a barra do tempo: com ela cheia, o jogador corre até três "
			+ "vezes mais depressa. Longe do chão, a barra esvazia aos poucos.\n\n"
			+ "Pegue os inimigos verdes: cada um vale 5 pontos. Os outros atordoam o jogador por dois "
			+ "segundos e, se ele estiver no chão, custam uma vida.\n\n"
			+ "Aperte o botão do meio para pular. Enquanto o alvo vermelho anda, espere; quando ele "
			+ "parar, leve o jogador até ele para pegar a queda e pousar sem perder vida. Uma queda "
			+ "fora do alvo custa uma vida.\n\n"
			+ "A rodada termina aos 120 segundos ou quando a sexta vida se perde.\n\n"
			+ "A tecla de função pausa e continua o jogo; com o jogo pausado, o botão do meio volta "
			+ "ao menu.\n\n"
			+ "Nas Opções, mude o seu nome e ligue ou desligue o som. Os Recordes guardam os cinco "
			+ "melhores de cada nível.";

	/**
	 * Sections are split by "\n\n\n", one newline more than the break between a title and its
	 * name, so sections stand farther apart than the lines inside them.
	 */
	public static final String creditsText = "Créditos^"
			+ "Programação\n\nA equipe do jogo\n\n\n"
			+ "Arte provisória\n\nBlocos de cor\n\n\n"
			+ "Música provisória\n\nPoucas notas\n\n\n"
			+ "Testes\n\nA equipe do jogo\n\n\n"
			+ "Agradecimentos\n\nA todos que jogaram\n\n\n"
			+ "Obrigado por jogar!";
}
