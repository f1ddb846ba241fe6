/*
 * Scrolls a block of wrapped text upward inside a clipped window under a fixed title line, then
 * shows a key prompt. The constructor sizes the window from the screen and the font. init splits
 * the source into title and body and computes the scroll range. step advances a fixed-point scroll
 * offset from the held direction or fire input, and paint draws the lines shifted by that offset.
 * Once the offset passes the range, finished switches paint to the prompt, and step waits for a
 * key to move on to next or back to the parent screen.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class CreditsScreen extends GameScreen {

	public GlyphFont  font          = null;
	public TextBlock  lines;
	public GameScreen next;
	public String     title;
	public String     source;
	public int        lineGap       = 0;
	public int        scroll;
	public int        speed;
	public boolean    clamped       = false;
	public boolean    finished      = false;
	public int        viewHeight;
	public int        viewWidth;
	public int        marginX;
	public int        lineHeight;
	public int        fontHeight;
	public int        maxScroll;
	public int        fastSpeed;
	public int        slowSpeed;
	public int        normalSpeed;
	public boolean    showGrid;
	public Image      background;
	public Game       game;

	public CreditsScreen(String content, GlyphFont bodyFont) {
		game = (Game) instance;
		showGrid = false;
		font = bodyFont;
		marginX    = GameUtil.scaleX(100);
		fontHeight = bodyFont.lineHeight;
		// Each row is the font height plus 10 px; viewHeight leaves one such row for the title
		// plus another 10 px.
		lineHeight = fontHeight + 10;
		viewWidth  = width - (marginX << 1);
		viewHeight = height - lineHeight - 10;
		slowSpeed  = 10;
		normalSpeed = 17;
		fastSpeed  = 45;
		source     = content;
	}

	public final void init() {
		game.changeState(1);
		scroll   = 0;
		finished = false;
		game.altFont.setColor(GameUtil.textColor);
		background = GameUtil.loadImage("17");
		game.advanceLoading();

		TextBlock[] split = TextWrapper.wrapText(source, '\n', '^', font, viewWidth);
		title = split[0].lines[0].text;
		lines = split[1];

		// scroll is fixed-point with 10 fractional bits
		maxScroll = lines.lineCount * (fontHeight + lineGap);
		// Text shorter than the window sets clamped, which turns off speed input in step, and
		// starts scroll at minus half the spare height: for a 200 px window and 120 px of text
		// this is -(80 << 10) / 2, which is -40 px.
		if (maxScroll < viewHeight) {
			clamped = true;
			scroll  = -(viewHeight - maxScroll << 10) / 2;
		}
		// Adding viewHeight lets the last line travel all the way past the top of the window
		// before step sets finished.
		maxScroll += viewHeight;
	}

	public final void release() {
		lines = null;
		background = null;
	}

	public final void paint(Graphics g) throws Exception {
		g.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);

		if (showGrid) {
			for (int x = 0; x < width; x++) {
				if (x % 2 == 0) {
					g.drawLine(x, 0, x, height);
				}
			}
			for (int y = 0; y < height; y++) {
				if (y % 2 == 0) {
					g.drawLine(0, y, width, y);
				}
			}
		}

		if (finished) {
			game.font.drawCentered(g, "Pressione", (height >> 1) - 7);
			game.font.drawCentered(g, "uma tecla", (height >> 1) + 7);
			return;
		}

		int x = marginX;
		// At scroll 0 the first line sits at the bottom edge of the window, and it rises one pixel
		// per 1024 scroll units.
		int y = lineHeight - (scroll >> 10);
		if (normalSpeed != 0)
			y += viewHeight;

		g.setColor(GameUtil.textColor);
		game.font.drawCentered(g, title, 0);
		// Body lines are clipped to the window below the title, so partly scrolled lines are cut
		// at its edges; resetClip restores the full screen afterwards.
		instance.clipTo(g, marginX, lineHeight, viewWidth, viewHeight);

		TextLine[] cells = lines.lines;
		for (int i = 0; i < lines.lineCount; i++) {
			if (y < height && y > 1)
				font.drawString(g, cells[i].text, cells[i].offsetX + x, y);
			y += font.lineHeight + lineGap;
		}
		resetClip(g);
	}

	public final void step(int delta) throws Exception {
		if (!finished) {
			boolean input = false;
			if (!clamped) {
				if (instance.moveDir == -1) {
					speed = fastSpeed;
					input = true;
				}
				if (instance.moveDir == 1) {
					speed = slowSpeed;
					input = true;
				}
				if (instance.moveDir == 0) {
					speed = normalSpeed;
					input = true;
				}
				// Fire is tested last, so holding it pauses the scroll whatever the direction.
				if (instance.fireHeld != 0) {
					speed = 0;
					input = true;
				}
			}

			// Speed is in 1/1024 px per ms. For example, 17 × 60 ms = 1020, about 1 px.
			scroll += speed * delta;
			int pos = scroll >> 10;
			// For 10 lines of 16 px with no gap and a 200 px window, maxScroll is 360, so finished
			// is set once the offset exceeds 360 px.
			if (pos > maxScroll && normalSpeed != 0)
				finished = true;

			// With a zero normal speed the text is scrolled by hand, and scroll is kept between -1
			// and the content height minus the window height.
			if (normalSpeed == 0 && input) {
				int limit = maxScroll - (2 * viewHeight);
				if (scroll < 0) {
					scroll = -1;
				} else if (pos > limit) {
					scroll = limit + 1 << 10;
				}
			}
		}

		// confirmed leaves at any time, a key press only after the end; the input flags are
		// cleared so the next screen does not react to the same press.
		if ((instance.isKeyPressed() && finished) || instance.confirmed) {
			instance.confirmed = false;
			instance.fireHeld = 0;
			instance.moveDir = 0;
			if (next != null) {
				instance.showScreen(next);
			} else if (parent != null) {
				instance.goBack();
			}
		}
	}
}
