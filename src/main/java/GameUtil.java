import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Image;

/**
 * Resources, the readers of the data files, random numbers, screen scaling and the colours.
 */
public final class GameUtil {

	public static final int textColor       = 0xffffff;
	public static final int accentColor     = 0xffcc00;
	public static final int borderColor     = 0x8090c0;
	public static final int backgroundColor = 0x102040;
	public static final int shadowColor     = 0x202020;
	public static final int highlightColor  = 0xff4040;

	private static final Random random = new Random();

	/** A resource of the jar by name, with or without a leading "/"; null when there is none. */
	public static InputStream openResource(String name) {
		return GameUtil.class.getResourceAsStream(name.startsWith("/") ? name : "/" + name);
	}

	public static Image loadImage(String name) {
		try {
			return Image.createImage(openResource(name));
		} catch (Exception e) {
			System.out.println("image " + name + ": " + e);
			return null;
		}
	}

	/** The next int of the stream, or 0 where it ends. */
	public static int readInt(DataInputStream in) {
		try {
			return in.readInt();
		} catch (Exception e) {
			return 0;
		}
	}

	public static byte[] readBytes(DataInputStream in, int count) {
		byte[] bytes = new byte[count];
		try {
			in.readFully(bytes);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bytes;
	}

	/** The text up to the first zero byte. */
	public static String bytesToString(byte[] bytes) {
		int length = 0;
		while (length < bytes.length && bytes[length] != 0)
			length++;
		return new String(bytes, 0, length);
	}

	/** A short count, then that many ARGB colours. */
	public static int[] readPalette(DataInputStream in) throws IOException {
		int[] palette = new int[in.readShort()];
		for (int i = 0; i < palette.length; i++)
			palette[i] = in.readInt();
		return palette;
	}

	/** w * h palette indices, one byte each, row by row. */
	public static void readPixels(DataInputStream in, int w, int h, int[] pixels, int[] palette)
			throws IOException {
		for (int i = 0; i < w * h; i++)
			pixels[i] = palette[in.readUnsignedByte()];
	}

	public static Image createRgbImage(int[] pixels, int w, int h) {
		return Image.createRGBImage(pixels, w, h, true);
	}

	/** 0 to n - 1. */
	public static int randomInt(int n) {
		return random.nextInt(n);
	}

	/** low to high, both included. */
	public static int randomRange(int low, int high) {
		return low + randomInt(high - low + 1);
	}

	/** Design coordinates run from 0 to 1000 across the screen. */
	public static int scaleX(int x) {
		return x * GameCore.width / 1000;
	}

	public static int scaleY(int y) {
		return y * GameCore.height / 1000;
	}

	public static boolean rectsOverlap(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
		return x1 < x2 + w2 && x2 < x1 + w1 && y1 < y2 + h2 && y2 < y1 + h1;
	}

	/** The indices of values, highest value first; equal values keep their order. */
	public static int[] rank(int[] values) {
		int[] order = new int[values.length];
		for (int i = 0; i < order.length; i++) {
			int j = i;
			for (; j > 0 && values[order[j - 1]] < values[i]; j--)
				order[j] = order[j - 1];
			order[j] = i;
		}
		return order;
	}
}
