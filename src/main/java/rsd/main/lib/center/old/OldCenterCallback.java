/*
 * Lets the hosting activity receive each center view once its fragment has created it.
 */
package rsd.main.lib.center.old;

import com.brirebex.smarthome.second.center.MessageView;
import com.brirebex.smarthome.second.center.MyView;
import com.brirebex.smarthome.second.center.SpeechView;

public interface OldCenterCallback {

    void onSpeechViewCreate(SpeechView speechView);

    void onMessageViewCreate(MessageView messageView);

    void onMyViewCreate(MyView myView);

    void onSceneViewCreate(ISceneView sceneView);
}
