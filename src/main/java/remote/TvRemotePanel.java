/*
 * Builds the screen in code at init, then rebuilds one button per key on each bindController and
 * relabels single buttons on showCount. init must run first, since it stores the activity and
 * count map and creates the list the buttons go into.
 */
package remote;

import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.brirebex.smarthome.base.entity.kk.Key;
import com.brirebex.smarthome.base.entity.kk.RemoteController;
import com.brirebex.smarthome.wifiapp.kk.device.KKCommonDeviceActivity;

import java.util.Map;

import app.remote.RemotePanelView;

import rsd.main.lib.R;

/**
 * 电视遥控器面板: one button per key of the TV's remote, named by the code library's display
 * name (the key id when it has none); a press sends that key, and a key's count shows on its
 * button.
 */
public class TvRemotePanel implements RemotePanelView {

    private KKCommonDeviceActivity activity;
    private LinearLayout keyList;
    private Map<Integer, Integer> countMap;
    /**
     * Both arrays are keyed by key id and filled together, so showCount can find a button and its
     * bare label.
     */
    private final SparseArray<Button> keyButtons = new SparseArray<>();
    private final SparseArray<String> keyLabels = new SparseArray<>();

    @Override
    public void init(KKCommonDeviceActivity activity, Map<Integer, Integer> countMap) {
        this.activity = activity;
        this.countMap = countMap;
        keyList = new LinearLayout(activity);
        keyList.setOrientation(LinearLayout.VERTICAL);
        ScrollView scrollView = new ScrollView(activity);
        scrollView.addView(keyList);
        // the top bar the screen looks up for its title and its save and back buttons
        LinearLayout page = new LinearLayout(activity);
        page.setOrientation(LinearLayout.VERTICAL);
        QMUITopBarLayout topBar = new QMUITopBarLayout(activity);
        topBar.setId(R.id.release_top_bar);
        page.addView(topBar);
        page.addView(scrollView);
        activity.setContentView(page);
    }

    @Override
    public void bindController(RemoteController controller, SparseArray<Key> keyNames) {
        // Clearing all three first makes a second bind replace the keys instead of adding to them;
        // a null controller or key list leaves the panel empty.
        keyList.removeAllViews();
        keyButtons.clear();
        keyLabels.clear();
        if (controller == null || controller.keys == null) return;
        for (RemoteController.Key key : controller.keys) {
            Key name = keyNames == null ? null : keyNames.get(key.id);
            // A key missing from keyNames, or with an empty display name, shows its id, e.g. key 3
            // reads "3".
            String label = name == null || TextUtils.isEmpty(name.display_name) ? String.valueOf(key.id) : name.display_name;
            Button button = new Button(activity);
            button.setOnClickListener(v -> activity.sendKey(key.id));
            keyList.addView(button);
            keyButtons.put(key.id, button);
            keyLabels.put(key.id, label);
            // Counts already in the map show at bind time, e.g. label Power with count 2 reads
            // "Power (2)".
            Integer count = countMap == null ? null : countMap.get(key.id);
            button.setText(count == null ? label : label + " (" + count + ")");
        }
    }

    @Override
    public void showCount(int id, int count) {
        // Unknown ids are ignored. The text is rebuilt from the bare label, so counts never stack,
        // and a key id listed twice updates only its later button.
        Button button = keyButtons.get(id);
        if (button != null) {
            button.setText(keyLabels.get(id) + " (" + count + ")");
        }
    }
}
