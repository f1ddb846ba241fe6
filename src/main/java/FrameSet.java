/*
 * Builds a list of frame images with per-frame draw offsets from a binary stream, decoding either
 * palette-indexed pixels (type 0) or encoded image files (type 1). A frame table comes first, then
 * the distinct images. Each frame then points into those images by index, so several frames can
 * share one image.
 */
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class FrameSet extends GameCore {

	public Image[] frames;
	public int[]   offsetX;
	public int[]   offsetY;

	public FrameSet() {
	}

	public FrameSet(int type, int frameCount, DataInputStream in)
			throws IOException {
		int[] palette = null;
		int[] widths  = null;
		int[] heights = null;
		offsetX = new int[frameCount];
		offsetY = new int[frameCount];
		int[] frameIndices = new int[frameCount];
		// Each frame entry is one unsigned byte image index followed by signed 16-bit x and y
		// offsets.
		for (int f = 0; f < frameCount; f++) {
			frameIndices[f] = in.read();
			offsetX[f] = in.readShort();
			offsetY[f] = in.readShort();
		}

		if (type == 0)
			palette = GameUtil.readPalette(in);

		short pixCount = in.readShort();
		short imgCount = in.readShort();
		Image[] sprites = new Image[imgCount];

		if (type == 0) {
			widths  = new int[imgCount];
			heights = new int[imgCount];
			for (int s = 0; s < imgCount; s++) {
				widths[s]  = in.read();
				heights[s] = in.read();
			}
		}

		switch (type) {
			// palette-indexed pixel data
			case 0: {
				// One buffer is reused for every image, so pixCount has to be at least the largest
				// width times height.
				int[] pixBuf = new int[pixCount];
				for (int s = 0; s < imgCount; s++) {
					int w = widths[s];
					int h = heights[s];
					GameUtil.readPixels(in, w, h, pixBuf, palette);
					sprites[s] = GameUtil.createRgbImage(pixBuf, w, h);
					GameCore.instance.advanceLoading();
				}
				break;
			}
			// encoded image files
			case 1: {
				// Each image is a 32-bit length followed by that many encoded bytes; since this
				// buffer is reused, no length may exceed pixCount.
				byte[] raw = new byte[pixCount];
				for (int s = 0; s < imgCount; s++) {
					int len = in.readInt();
					for (int b = 0; b < len; b++)
						raw[b] = in.readByte();
					sprites[s] = Image.createImage(raw, 0, len);
					GameCore.instance.advanceLoading();
				}
				break;
			}
		}

		frames = new Image[frameCount];
		for (int f = 0; f < frameCount; f++)
			frames[f] = sprites[frameIndices[f]];
	}

	public final void release() {
		offsetX = null;
		offsetY = null;
		for (int i = 0; i < frames.length; i++)
			frames[i] = null;
		frames = null;
	}
}
