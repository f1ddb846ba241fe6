/*
 * Hosts a stack of Menu scenes in a Label and paints and steps only the top one, currentScene.
 * push makes the new scene top and sets its owner. pop drops the top and resumes the scene
 * beneath, so it throws with fewer than two entries. After clearStack, push must run before paint
 * or updateCurrent, which need currentScene.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class SceneStack extends Label {
    public Vector sceneStack = new Vector();
    public Menu currentScene;

    public final void paint(Graphics painter, int paintX, int paintY) {
        currentScene.paint(painter);
    }
    
    public final void clearStack() {
        sceneStack.removeAllElements();
        currentScene = null;
    }
    
    public final void pop() {
        // removeElement drops the first equal entry, so a Menu pushed twice is removed from its
        // lower position.
        sceneStack.removeElement(sceneStack.lastElement());
        currentScene = (Menu) sceneStack.lastElement();
        currentScene.onResume();
    }
    
    /**
     * Each push resets the scene's selection to 0 and resumes it.
     */
    public final void push(Menu nextScene) {
    	currentScene = nextScene;
        sceneStack.addElement(currentScene);
        currentScene.owner = this;
        currentScene.selected = 0;
        currentScene.onResume();
    }
    
    public final boolean updateCurrent(int delta) {
        currentScene.step(delta);
        return true;
    }
}
