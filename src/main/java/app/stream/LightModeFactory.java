/*
 * Creates one light mode's controller from its view: a WhiteController for white mode, a
 * ColorChangeListener for colour mode and a SceneSelector for scene mode.
 */
package app.stream;

import com.brirebex.smarthome.wifiapp.device.tylight.color.TYLightColorContract;
import com.brirebex.smarthome.wifiapp.device.tylight.scene.SceneBridge;
import com.brirebex.smarthome.wifiapp.device.tylight.white.WhiteBridge;

/**
 * 工厂方法用来创建对应的模式.
 */
public interface LightModeFactory {
    WhiteBridge.WhiteController createWhiteMode(WhiteBridge.WhiteView whiteView);
    TYLightColorContract.ColorChangeListener createColourMode(TYLightColorContract.ColorView colorView);
    SceneBridge.SceneSelector createSceneMode(SceneBridge.SceneView2 sceneView2);
}
