import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteFactory {

	/** A w x h image filled with copies of the small one, side by side. */
	public static Image createIcon(int w, int h, Image piece) {
		Image icon = Image.createImage(w, h);
		Graphics g = icon.getGraphics();
		for (int x = 0; x < w; x += piece.getWidth())
			g.drawImage(piece, x, 0, Graphics.TOP | Graphics.LEFT);
		return icon;
	}
}
