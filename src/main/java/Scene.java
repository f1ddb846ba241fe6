/**
 * A screen part that takes the keys in place of the menus, and tells the listener when it ends.
 */
public abstract class Scene extends Label {

	public MainMenuScreen listener;

	public abstract void prepare();

	public abstract void setText(String text);

	public abstract void tick(int delta);
}
