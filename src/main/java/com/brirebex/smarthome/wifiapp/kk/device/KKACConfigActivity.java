/*
 * Shows one vertical list of choices for a single setting chosen by the "type" extra and hands the
 * tapped choice back to the caller through setResult. Callers open it with startForResult, or with
 * startWithItems when they supply the names themselves. onCreate reads the extras, finishes at
 * once if they are unusable, builds the list and adapter, and only then calls getData, which
 * appends the entries for that type and marks the one given by the "code" extra. A tap goes to
 * returnSelection, which returns type, name and code and closes the screen.
 */
package com.brirebex.smarthome.wifiapp.kk.device;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrACEntity;
import com.brirebex.smarthome.wifiapp.model.ty.LightSceneDataV2;

import rsd.main.lib.R;
import statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 配置界面：模式、温度选择开关界面
 */
public class KKACConfigActivity extends BaseActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private KKACConfigAdapter adapter;
    /**
     * Only ever appended to by the loaders, once per launch; the adapter gets this list in
     * onCreate and is told to refresh after getData fills it.
     */
    private ArrayList<IrACEntity> entities = new ArrayList<>();
    //当前选择的是哪个
    private int selectedIndex;
    /**
     * -1 means no setting; initIntent overwrites it from the extras and getData selects the loader
     * with it.
     */
    private int type = -1;
    private String categoryName;
    /**
     * Taken from the "items" extra, so it is null when startForResult opened the screen.
     */
    private ArrayList<String> itemNames;

    private void loadModeItems() {
        IrACEntity acEntity;

        acEntity = new IrACEntity("制冷");
        entities.add(acEntity);

        acEntity = new IrACEntity("除湿");
        entities.add(acEntity);

        acEntity = new IrACEntity("送风");
        entities.add(acEntity);

        acEntity = new IrACEntity("制热");
        entities.add(acEntity);

        entities.get(selectedIndex).setSelect(true);
    }

    /**
     * Fifteen entries from 16 to 30; here code is a position, so code 0 marks "16" and code 14
     * marks "30".
     */
    private void loadTempItems() {
        for (int i = 16; i <= 30; i++) {
            IrACEntity acEntity = new IrACEntity(i + "");
            entities.add(acEntity);
        }

        entities.get(selectedIndex).setSelect(true);
    }

    /**
     * Values 5 to 80, 76 entries; code is matched against the value, not the position, so code 20
     * marks "20" at position 15, and a code outside 5 to 80 marks nothing instead of throwing.
     */
    private void loadNumberItems() {
        for (int i = 5; i < 81; i++) {
            IrACEntity acEntity = new IrACEntity(String.valueOf(i), selectedIndex == i);
            entities.add(acEntity);
        }
    }

    /**
     * Position order is 自动, 高风, 中风, 低风, so code 1 marks 高风.
     */
    private void loadWindSpeedItems() {
        IrACEntity acEntity;

        acEntity = new IrACEntity("自动");
        entities.add(acEntity);

        acEntity = new IrACEntity("高风");
        entities.add(acEntity);

        acEntity = new IrACEntity("中风");

        entities.add(acEntity);

        acEntity = new IrACEntity("低风");
        entities.add(acEntity);

        entities.get(selectedIndex).setSelect(true);
    }

    private void loadCustomItems() {
        // With no names the list stays empty and nothing is marked. itemNames comes
        // only from the "items" extra that startWithItems adds.
        if (itemNames.size() > 0) {
            for (String name : itemNames) {
                IrACEntity acEntity = new IrACEntity(name);
                entities.add(acEntity);
            }

            entities.get(selectedIndex).setSelect(true);
        }
    }

    private void loadControlItems() {
        IrACEntity acEntity;

        acEntity = new IrACEntity("控制");
        entities.add(acEntity);

        acEntity = new IrACEntity("主题");
        entities.add(acEntity);

        entities.get(selectedIndex).setSelect(true);
    }

    private void loadSingleLightItem() {
        entities.add(new IrACEntity("白光"));
        entities.get(selectedIndex).setSelect(true);
    }

    private void loadLightItems() {
        entities.add(new IrACEntity("白光"));
        entities.add(new IrACEntity("彩光"));
        entities.add(new IrACEntity("自定义"));
        entities.get(selectedIndex).setSelect(true);
    }

    /**
     * Needs at least eight entries in LightSceneDataV2.sceneTitles; only the first eight are
     * shown, so code must be 0 to 7.
     */
    private void loadSceneItems() {
        List<String> sceneTitles = LightSceneDataV2.sceneTitles;
        entities.add(new IrACEntity(sceneTitles.get(0)));
        entities.add(new IrACEntity(sceneTitles.get(1)));
        entities.add(new IrACEntity(sceneTitles.get(2)));
        entities.add(new IrACEntity(sceneTitles.get(3)));
        entities.add(new IrACEntity(sceneTitles.get(4)));
        entities.add(new IrACEntity(sceneTitles.get(5)));
        entities.add(new IrACEntity(sceneTitles.get(6)));
        entities.add(new IrACEntity(sceneTitles.get(7)));
        entities.get(selectedIndex).setSelect(true);
    }

    /**
     * Five entries in a different order from loadModeItems, so the same code means a different
     * mode here: code 1 is 制热, not 除湿.
     */
    private void loadFullModeItems() {
        IrACEntity acEntity;

        acEntity = new IrACEntity("制冷");
        entities.add(acEntity);

        acEntity = new IrACEntity("制热");
        entities.add(acEntity);

        acEntity = new IrACEntity("自动");
        entities.add(acEntity);

        acEntity = new IrACEntity("送风");
        entities.add(acEntity);

        acEntity = new IrACEntity("除湿");
        entities.add(acEntity);

        entities.get(selectedIndex).setSelect(true);
    }

    private void loadAutoManualItems() {
        IrACEntity acEntity;

        acEntity = new IrACEntity("自动模式");
        entities.add(acEntity);

        acEntity = new IrACEntity("手动模式");
        entities.add(acEntity);

        entities.get(selectedIndex).setSelect(true);
    }

    private void loadPowerItems() {
        IrACEntity acEntity;

        acEntity = new IrACEntity("开");
        entities.add(acEntity);

        acEntity = new IrACEntity("关");
        entities.add(acEntity);

        entities.get(selectedIndex).setSelect(true);
    }

    private void loadFanSpeedItems() {
        IrACEntity acEntity;

        acEntity = new IrACEntity("自动");
        entities.add(acEntity);

        acEntity = new IrACEntity("低速");
        entities.add(acEntity);

        acEntity = new IrACEntity("中速");
        entities.add(acEntity);

        acEntity = new IrACEntity("高速");
        entities.add(acEntity);

        entities.get(selectedIndex).setSelect(true);
    }

    private void loadWindDirectionItems() {
        IrACEntity acEntity;

        acEntity = new IrACEntity("自动");
        entities.add(acEntity);

        acEntity = new IrACEntity("向上");
        entities.add(acEntity);

        acEntity = new IrACEntity("中间");
        entities.add(acEntity);

        acEntity = new IrACEntity("向下");
        entities.add(acEntity);

        entities.get(selectedIndex).setSelect(true);
    }

    private void loadWindSpeedLevels() {
        IrACEntity acEntity;

        acEntity = new IrACEntity("无风");
        entities.add(acEntity);

        acEntity = new IrACEntity("低风");
        entities.add(acEntity);

        acEntity = new IrACEntity("中风");
        entities.add(acEntity);

        acEntity = new IrACEntity("高风");
        entities.add(acEntity);

        entities.get(selectedIndex).setSelect(true);
    }

    // the incoming code is the temperature itself, so shift it back to a list position
    private void loadOffsetTempItems() {
        for (int i = 16; i <= 30; i++) {
            IrACEntity acEntity = new IrACEntity(i + "");
            entities.add(acEntity);
        }

        // Example: code 26 gives index 10, the entry "26"; a code below 16 or above 30 throws
        // IndexOutOfBoundsException.
        entities.get(selectedIndex - 16).setSelect(true);
    }

    /**
     * Chooses one loader by type; types 5 and 6 share the four wind levels, and an unknown type
     * leaves the list empty. Most loaders mark entities.get(code), so code must be a valid
     * position in that list, such as 0 to 3 for type 14, or the IndexOutOfBoundsException is
     * thrown out of onCreate.
     */
    private void getData() {
        switch (type) {
            case 14:
                loadModeItems();
                break;
            case 15:
                loadWindSpeedItems();
                break;
            case 16:
                loadTempItems();
                break;
            case 12:
                loadControlItems();
                break;
            case 13:
                loadCustomItems();
                break;
            case 11:
                loadSceneItems();
                break;
            case 10:
                loadLightItems();
                break;
            case 9:
                loadSingleLightItem();
                break;
            case 8:
                loadNumberItems();
                break;
            case 0:
                loadPowerItems();
                break;
            case 1:
                loadFullModeItems();
                break;
            case 2:
                loadFanSpeedItems();
                break;
            case 3:
                loadWindDirectionItems();
                break;
            case 4:
                loadOffsetTempItems();
                break;
            case 5:
            case 6:
                loadWindSpeedLevels();
                break;
            case 7:
                loadAutoManualItems();
                break;
            default:
        }
        // Runs even when nothing was added; adapter must already exist here, which is why onCreate
        // creates it before calling getData.
        adapter.notifyDataSetChanged();
    }

    /**
     * group and view are not used; the result depends only on the tapped entity's name and its
     * position.
     */
    private void returnSelection(ViewGroup group, View view, IrACEntity acEntity, Integer position) {
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.putExtra("name", acEntity.getName());
        // Type 4 lists 16 to 30 from position 0, so position 10 is returned as code 26, the form
        // loadOffsetTempItems takes back; every other type returns the raw position.
        if (type == 4) {
            intent.putExtra("code", 16 + position);
        } else {
            intent.putExtra("code", position);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The caller receives the result in onActivityResult under requestCode; no "items" extra is
     * added.
     */
    public static void startForResult(Activity activity, int requestCode, String categoryName, int type, int code) {
        Intent intent = new Intent(activity, KKACConfigActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("code", code);
        intent.putExtra("cname", categoryName);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Adds the "items" extra that loadCustomItems, used for type 13, turns into list entries.
     */
    public static void startWithItems(Activity activity, int requestCode, String categoryName, int type, int code, ArrayList<String> itemNames) {
        Intent intent = new Intent(activity, KKACConfigActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("code", code);
        intent.putExtra("cname", categoryName);
        intent.putExtra("items", itemNames);
        activity.startActivityForResult(intent, requestCode);
    }

    public boolean initIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return false;
        }
        // Bundle.getInt returns 0 for a missing key, so a missing type opens the power list and a
        // missing code marks the first entry; only an explicit -1 type fails.
        type = bundle.getInt("type");
        selectedIndex = bundle.getInt("code");
        categoryName = bundle.getString("cname");
        itemNames = bundle.getStringArrayList("items");
        return type != -1;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Returning right after finish skips setContentView and binding, so no view work runs
        // without usable extras.
        if (!initIntent()) {
            finish();
            return;
        }

        StatusBarHelper.setup(this);
        setContentView(R.layout.kk_ac_config);

        // Needs the inflated layout, so it follows setContentView and precedes every use of topBar
        // and recyclerView.
        ButterKnife.bind(this);
        topBar.addLeftImageButton(R.drawable.vector_ic_arrow_back_black3, R.id.qmui_topbar_left_back_black).setOnClickListener(v -> onBackPressed());
        // TextUtils.isEmpty treats null as empty, so a missing "cname" falls back to 设备.
        topBar.setTitle(TextUtils.isEmpty(categoryName) ? "设备" : categoryName);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new KKACConfigAdapter(R.layout.kk_ac_config_item, entities);
        recyclerView.setAdapter(adapter);
        // Every tap sets the result and finishes, so choosing an item also closes the screen.
        adapter.setOnItemClickListener((group, view, acEntity, position) -> returnSelection(group, view, acEntity, position));
        getData();
    }
}
