/*
 * Wraps a named SpriteData's first frame set as a sprite that plays a sequence of frame ids. The
 * public constructor loads the data itself and sets ownsData, so release also releases that data.
 * The private constructor copies the default set's images and offsets, then loads a named
 * animation or applies defaults before selecting entry 0. addFrame grows the sequence, and
 * setFrame and drawFrame map a sequence position to a frame id that indexes frames, both offset
 * arrays and the four-int bounds table.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class AnimatedSprite extends SpriteBase {
    /**
     * True only when this sprite built its own SpriteData; release then releases that data and
     * drops the reference.
     */
    public boolean ownsData = false;
    public int[] frameOffsetX;
    public int[] frameOffsetY;
    public Image[] frames;

    public AnimatedSprite(String spriteName) {
        this(new SpriteData(spriteName), null);
        ownsData = true;
    }

    private AnimatedSprite(SpriteData data, String alias) {
        state = -1;
        spriteData = data;

        width = data.width;
        height = data.height;
        columns = data.columns;
        frameSize = data.frameHeight;

        FrameSet defaultSet = data.frameSets[0];

        frameOffsetX = defaultSet.offsetX;
        frameOffsetY = defaultSet.offsetY;
        // A new array, but its elements are the same Image objects the frame set holds.
        frames = new Image[defaultSet.frames.length];
        for (int i = 0; i < frames.length; ++i) {
            frames[i] = defaultSet.frames[i];
        }

        if (alias != null) {
            loadAnimation(alias);
        } else {
            setDefaults();
        }

        // Needs at least one sequence entry after loadAnimation or setDefaults; elementAt(0) on an
        // empty Vector throws.
        setFrame(0);
    }
    
    public final void addFrameAt(int x, int y) {
        // Row-major index: with 4 columns, x 2 and y 1 give frame 6.
        addFrame(x + y * columns);
    }

    public final void addFrame(int frameIndex) {
    	sequence.addElement(new Integer(frameIndex));
        frameCount = sequence.size();
    }

    public final void release() {
        super.release();
        if (ownsData) {
            spriteData.release();
            spriteData = null;
        }
        // After release, drawFrame and setFrame fail because frames and the offset arrays are
        // null.
        for (int i = 0; i < frames.length; i++) {
            frames[i] = null;
        }

        frameOffsetX = null;
        frameOffsetY = null;
        frames = null;
    }
    
    /**
     * index is a position in sequence, not a frame id; posX and posY shift the draw, then the
     * frame's own offset applies.
     */
    public final void drawFrame(Graphics painter, int x, int y, int index) {
        x += posX;
        y += posY;
        int frameIndex = 
                ((Integer) sequence.elementAt(index)).intValue();
        image = frames[frameIndex];

        curOffsetX = frameOffsetX[frameIndex];
        curOffsetY = frameOffsetY[frameIndex];

        painter.drawImage(image, x + curOffsetX, y + curOffsetY, Graphics.TOP | Graphics.LEFT);
    }
    
    public final void setFrame(int index) {
        super.setFrame(index);

        int frameId = ((Integer) sequence.elementAt(index)).intValue();

        // bounds stores x, y, width and height per frame, so frame 3 reads entries 12 to 15.
        boundsX = spriteData.bounds[(frameId * 4) + 0];
        boundsY = spriteData.bounds[(frameId * 4) + 1];
        boundsWidth = spriteData.bounds[(frameId * 4) + 2];
        boundsHeight = spriteData.bounds[(frameId * 4) + 3];
    }
}
