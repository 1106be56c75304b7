package app.music;

import com.brirebex.smarthome.wifiapp.device.centercontrol.addtodo.TodoActivity;

public interface TodoActivityListener {
    void onActivityReady(TodoActivity activity);
}
