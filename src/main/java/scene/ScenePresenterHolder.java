/*
 * Exposes attachView for connecting a SceneListView to the implementing object.
 */
package scene;

public interface ScenePresenterHolder {
    void attachView(SceneListView view);
}
