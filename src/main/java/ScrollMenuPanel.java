/*
 * Menu panel drawn as one background image that shows only the selected item, with arrow images
 * marking further items before and after it. The three images are static and shared by all panels;
 * loadImages loads any that are missing and releaseImages drops them. layout slides the panel up
 * to the bottom of the screen, and slideIn slides it back out below.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ScrollMenuPanel extends Menu {

	public static Image arrowLeft;
	public static Image arrowRight;
	public static Image panelImage;
	public Game         game = (Game) GameCore.instance;

	public static void loadImages() {
		if (arrowLeft == null)
			arrowLeft  = GameUtil.loadImage("3");
		if (arrowRight == null)
			arrowRight = GameUtil.loadImage("2");
		if (panelImage == null)
			panelImage = GameUtil.loadImage("21");
	}

	public static void releaseImages() {
		arrowLeft  = null;
		arrowRight = null;
		panelImage = null;
	}

	/**
	 * Needs at least one item, since the summed heights are divided by the item count; itemHeight
	 * becomes their average.
	 */
	public final void layout() {
		int avgSpacing = 0;
		for (int i = 0; i < items.size(); i++) {
			MenuItem item = (MenuItem) items.elementAt(i);
			avgSpacing += Math.max(item.activeText.height, item.inactiveText.height);
		}
		avgSpacing /= items.size();

		panelWidth = panelImage.getWidth();
		itemHeight = avgSpacing;
		// target position in fixed point (10 fractional bits), horizontally centred
		targetX = GameCore.width - panelImage.getWidth() << 9;
		targetY = GameCore.height << 10;

		// The panel moves to the horizontal centre, with its bottom on the bottom edge of the
		// screen.
		SlideAnimation anim = new SlideAnimation(GameCore.width - panelImage.getWidth() >> 1,
				GameCore.height - panelImage.getHeight(), 100);
		stopMotion();
		startMotion(anim);
		GameCore.instance.gameReady = true;
	}

	public final void refresh() {
		super.refresh();
	}

	public final void paint(Graphics g, int px, int py) {
		int baseX = px + offsetX;
		int baseY = py + offsetY;

		g.drawImage(panelImage, baseX, baseY, Graphics.TOP | Graphics.LEFT);

		int innerX = baseX + paddingX;
		int innerY = baseY + paddingY;

		MenuItem activeItem = (MenuItem) items.elementAt(selected);
		// yOff centres one font line in the panel height, plus 2 px.
		int yOff = (panelImage.getHeight() - game.font.lineHeight >> 1) + 2;

		activeItem.paint(g, innerX - paddingX + ((panelWidth - activeItem.activeText.width) >> 1), innerY + yOff, true);

		// Arrows appear only where more items exist.
		if (selected != 0)
			g.drawImage(arrowLeft,  innerX + (panelWidth >> 1), innerY + yOff - 1, Graphics.BOTTOM | Graphics.HCENTER);
		// The first arrow sits just above the item, and this one sits one itemHeight below the
		// item's top.
		if (selected != items.size() - 1)
			g.drawImage(arrowRight, innerX + (panelWidth >> 1), innerY + itemHeight + yOff, Graphics.TOP | Graphics.HCENTER);
	}

	public final void slideIn() {
		// The target lies a full panel height below the screen, so the panel leaves the view.
		SlideAnimation slideAnim = new SlideAnimation(
				GameCore.width - panelImage.getWidth() >> 1,
				GameCore.height + panelImage.getHeight(), 100);
		stopMotion();
		startMotion(slideAnim);
	}

	public final boolean isReady() {
		return arrived && shown;
	}
}
