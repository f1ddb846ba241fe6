/**
 * The game's words. Help and Credits are a heading, '^', then the body, whose lines end at '\n'.
 */
public final class Texts {

	public static final String play       = "Jogar";
	public static final String options    = "Opções";
	public static final String help       = "Ajuda";
	public static final String credits    = "Créditos";
	public static final String highScores = "Recordes";
	public static final String exit       = "Sair";
	public static final String playerName = "Nome";
	public static final String sound      = "Som";
	public static final String off        = "Não";
	public static final String on         = "Sim";
	public static final String back       = "Voltar";
	public static final String easy       = "Fácil";
	public static final String medium     = "Médio";
	public static final String hard       = "Difícil";
	public static final String paused     = "Pausa";

	public static final String helpText = "Ajuda^"
			+ "Use as setas para mover o jogador.\n\n"
			+ "Encoste no chão para encher a barra do tempo e correr mais depressa.\n\n"
			+ "Pegue os inimigos verdes: cada um vale 5 pontos. Os outros atordoam o jogador e, "
			+ "no chão, custam uma vida.\n\n"
			+ "Aperte o botão do meio para pular. No ar, pegue o alvo para pousar sem perder vida; "
			+ "uma queda custa uma vida.\n\n"
			+ "A rodada termina aos 120 segundos ou quando as vidas acabam.\n\n"
			+ "A tecla de função pausa e continua o jogo; com o jogo pausado, o botão do meio "
			+ "volta ao menu.";

	public static final String creditsText = "Créditos^"
			+ "Programação\nA equipe\n\n"
			+ "Arte e música provisórias\nblocos de cor e poucas notas\n\n"
			+ "Obrigado por jogar!";
}
