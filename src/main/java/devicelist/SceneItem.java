/*
 * Wraps one scene as a checkable list row showing its name, an icon, and whether a
 * SpeechConfigQueryResponse.Result binds it to an assistant. The checked flag starts true when a
 * result exists and flips on each tap of the check icon. getSelectedSceneId and
 * getUnselectedSceneId then split scenes by that flag.
 */
package devicelist;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.smarthome.api.http.ApiConfig;
import com.brirebex.smarthome.base.entity.http.SceneListResponse;
import com.brirebex.smarthome.base.entity.http.SpeechConfigQueryResponse;
import com.brirebex.smarthome.base.ui.adapter.BaseViewHolder;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.R;

import app.scene2.SceneRegistry;
import imageloader.ImageLoaderManager;

/**
 * 场景
 * item封装
 */
public class SceneItem implements ListItem {

    private SceneListResponse.Scene scene;
    private SpeechConfigQueryResponse.Result result;
    public boolean checked;

    public SceneItem(@NonNull SceneListResponse.Scene scene, @Nullable SpeechConfigQueryResponse.Result result) {
        this.scene = scene;
        this.result = result;
        this.checked = result != null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.scene_list_item_db;
    }

    private void toggleChecked(RecyclerView.Adapter adapter, View v) {
        checked = !checked;
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Override
    public void bindView(BaseViewHolder holder, RecyclerView.Adapter<BaseViewHolder> adapter) {
        if(scene != null) {
            // An empty name leaves the text view's current content as it is.
            if (!TextUtils.isEmpty(scene.name)) {
                holder.setText(R.id.tvDeviceName, scene.name);
            }

            String picurl = scene.picurl;
            // Falls back to the icon of the registry's custom scene when the scene has no picture;
            // if that is also missing, no image is loaded.
            if (TextUtils.isEmpty(picurl)) {
                //取默认场景图标
                SceneRegistry.Scene customScene = SceneRegistry.getCustomScene();
                if (customScene != null) {
                    picurl = customScene.iconPath;
                }
            }

            if (!TextUtils.isEmpty(picurl)) {
                //加载图片
                String url;
                // A leading slash marks a server-relative path: for example, "/img/a.png" becomes
                // the base URL followed by "/img/a.png". Other values are used unchanged as full
                // URLs.
                if(picurl.startsWith("/")) {
                    url = ApiConfig.getBaseUrl(false) + picurl;
                } else {
                    url = picurl;
                }

                ImageLoaderManager.with(AppApplication.getInstance()).load(url).applyOptions().into((ImageView)holder.getView(R.id.ivDeviceIcon));
            }
        }

        // The bound status depends only on whether a result was given, not on the current checked
        // state.
        holder.setTextRes(R.id.tvStatus, result == null ? R.string.speech_status_releasedFromAssistant : R.string.speech_status_boundAssistant);
        holder.setImageResource(R.id.ivChecked, checked ? R.drawable.iosapp_security_check : R.drawable.iosapp_security_uncheck);
        holder.setOnClickListener(R.id.ivChecked, v -> toggleChecked(adapter, v));
    }

    public String getSelectedSceneId() {
        return checked ? (scene == null ? null : scene.id) : null;
    }

    public String getUnselectedSceneId() {
        // Both id getters read scene.id, so exactly one of them returns a non-null value for a
        // scene that has an id.
        return !checked ? (scene == null ? null : scene.id) : null;
    }
}
