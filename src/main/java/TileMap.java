/*
 * Loads a layered tile map from a resource and draws the part visible under a camera, wrapping
 * around at the map edges. The constructor reads the header and swaps the stored tile sheet name
 * through caller-given pairs. It then loads the sheet, works out how many tiles cover the screen
 * and reads every layer. drawMap walks each layer and copies one sheet tile for each visible cell.
 */
import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class TileMap extends GameCore {

	public int           tilesX;
	public int           tilesY;
	public int           tileWidth;
	public int           tileHeight;
	public int           visibleCols;
	public int           visibleRows;
	public String        imageName;
	public short[][][]   layers;
	public int           layerCount;
	public int           tileCount;
	public int[]         tileIds;
	public Image         tileImage;

	public TileMap(String path, String[] imageNames) {
		this(path, imageNames, false);
	}

	private TileMap(String path, String[] imageNames, boolean skipImage) {
		DataInputStream dis = new DataInputStream(GameUtil.openResource(path));
		// Any version other than 3 closes the stream and leaves the map without layers or image.
		if (GameUtil.readInt(dis) != 3) {
			try {
				dis.close();
			} catch (Exception ex) {
			}
			return;
		}

		tilesX      = GameUtil.readInt(dis);
		tilesY      = GameUtil.readInt(dis);
		tileWidth   = GameUtil.readInt(dis);
		tileHeight  = GameUtil.readInt(dis);
		// 32 header bytes are skipped, and the next 32 hold the tile sheet name.
		GameUtil.readBytes(dis, 32);
		imageName   = GameUtil.bytesToString(GameUtil.readBytes(dis, 32));

		// pairs of (stored image name, replacement image name)
		int pairCount = imageNames.length / 2;
		for (int i = 0; i < pairCount; i++) {
			String key = imageNames[2 * i];
			if (imageName.equals(key))
				imageName = imageNames[2 * i + 1];
		}

		if (!skipImage)
			tileImage = GameUtil.loadImage("/" + imageName);

		visibleCols = width / tileWidth;
		visibleRows = height / tileHeight;
		if (width % tileWidth > 0)
			visibleCols++;
		if (height % tileHeight > 0)
			visibleRows++;
		// One extra tile in each direction covers the partial tiles shown while scrolled: a 250 px
		// width with 16 px tiles gives 15 full columns, plus one partial, plus one, so 17, capped
		// at the map width.
		visibleCols++;
		visibleRows++;
		if (visibleCols > tilesX)
			visibleCols = tilesX;
		if (visibleRows > tilesY)
			visibleRows = tilesY;

		layerCount = GameUtil.readInt(dis);
		layers = new short[layerCount][tilesY][tilesX];
		tileCount  = GameUtil.readInt(dis);
		tileIds    = new int[tileCount];
		// Three more header ints are read and discarded.
		GameUtil.readInt(dis);
		GameUtil.readInt(dis);
		GameUtil.readInt(dis);

		try {
			for (int j = 0; j < layerCount; j++) {
				for (int r = 0; r < tilesY; r++) {
					for (int col = 0; col < tilesX; col++) {
						// Cells are single unsigned bytes, stored layer by layer and row by row.
						layers[j][r][col] = (short) dis.readUnsignedByte();
					}
				}
			}
			for (int t = 0; t < tileCount; t++) {
				tileIds[t] = dis.readUnsignedByte();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		try {
			dis.close();
		} catch (Exception ex) {
		}
	}

	public final void drawMap(Graphics g, int camX, int camY) {
		// The camera is negated, so camX = -40 with 16 px tiles gives colOff 8 and colStart 2, and
		// drawing starts at x = -8 with map column 2.
		int cy  = -camY;
		int rowOff = cy % tileHeight;
		int rowStart = cy / tileHeight;
		int cx  = -camX;
		int colOff = cx % tileWidth;
		int colStart = cx / tileWidth;

		for (int layer = 0; layer < layerCount; layer++) {
			short[][] layerData = layers[layer];
			int py = -rowOff;
			for (int r = 0; r < visibleRows; r++) {
				// The modulo wraps the map so it repeats past its edges.
				short[] rowData = layerData[(r + rowStart) % tilesY];
				int px = -colOff;
				for (int col = 0; col < visibleCols; col++) {
					// low nibble: column in the tile image, upper bits: row
					int packed = rowData[(col + colStart) % tilesX];
					// A packed value of 35 selects sheet column 3 and row 2.
					int srcCol = packed & 0xf;
					int srcRow = packed >> 4;
					int sx = srcCol * tileWidth;
					int sy = srcRow * tileHeight;
					g.drawRegion(tileImage, sx, sy, tileWidth, tileHeight,
							Sprite.TRANS_NONE, px, py, Graphics.TOP | Graphics.LEFT);
					px += tileWidth;
				}
				py += tileHeight;
			}
		}
	}
}
