package scenes;

/**
 * What the scene tab asks of its presenter: load the scene list and run a scene.
 */
public interface CenterCallback {

    void loadSceneList();

    void controlScene(String sceneId);
}
