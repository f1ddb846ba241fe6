import java.io.DataInputStream;

/**
 * A sprite file: the frame size, columns, frame height, bounds (x, y, w, h per frame), the frame
 * sets and the animation table, whose entries list frame indices with the frame time in ms as id.
 */
public final class SpriteData extends StringTable {

	public int   width;
	public int   height;
	public int   columns;
	public int   frameHeight;
	public int[] bounds;

	public SpriteData(String name) {
		try {
			DataInputStream in = new DataInputStream(GameUtil.openResource(name));
			width = in.readShort();
			height = in.readShort();
			columns = in.read();
			frameHeight = in.readShort();
			bounds = new int[in.readShort() * 4];
			for (int i = 0; i < bounds.length; i++)
				bounds[i] = in.readShort();
			frameSets = new FrameSet[in.read()];
			for (int i = 0; i < frameSets.length; i++)
				frameSets[i] = new FrameSet(in.read(), in.readShort(), in);
			load(in);
			in.close();
		} catch (Exception e) {
			System.out.println("sprite " + name + ": " + e);
		}
	}

	public final void release() {
		for (int i = 0; i < frameSets.length; i++)
			frameSets[i].release();
		frameSets = null;
		bounds = null;
		super.release();
	}
}
