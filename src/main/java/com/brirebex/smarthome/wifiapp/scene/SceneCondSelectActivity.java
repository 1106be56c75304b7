/*
 * Hosts one selector fragment, chosen by the integer extra "SCENE_SELECTTYPE" that each of the
 * four static starters writes together with its own extras: scene id, title, condition type, or
 * excluded device ids or uuids. onCreate reads the type and the optional title, then installs the
 * matching fragment into the content container. The activity is registered on RxBus from onCreate
 * to onDestroy. While registered, an EmptyEvent6 posted under the tag "AddSceneActivity" finishes
 * it; SceneDeviceConfigActionActivity posts that event when a device action is submitted.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.event.EmptyEvent6;
import com.brirebex.smarthome.base.util.ActivityJumper;
import com.brirebex.smarthome.base.util.ListUtils;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.scene.fragment.selector.ActionDeviceSelectFragment;
import com.brirebex.smarthome.wifiapp.scene.fragment.selector.BaseSelectFragment;
import com.brirebex.smarthome.wifiapp.scene.fragment.selector.CondSelectFragment;
import com.brirebex.smarthome.wifiapp.scene.fragment.selector.SensorCondSelectFragment;
import com.brirebex.smarthome.wifiapp.scene.fragment.selector.UuidCondSelectFragment;

import java.util.ArrayList;

/***
 * Des:
 *     0 - 传名字，exclude uuid
 *     1 - 传场景id，条件类型，exclude devid
 *     2 - 传名字，场景id，exclude devid
 *     3 - 传名字，场景id，exclude devid
 */
public class SceneCondSelectActivity extends BaseActivity {

    /**
     * 1 按条件类型选择
     *
     * @param scenedid
     * @param onlycontional
     * @param excludeDevids
     */
    public static void startForConditionType(BaseActivity context, String scenedid, int onlycontional, ArrayList<String> excludeDevids) {
        // Type 1 always writes the exclude list, even when null or empty. The other starters add
        // their list only when ListUtils.isNotEmpty accepts it.
        new ActivityJumper().setActivity(context).setTargetClass(SceneCondSelectActivity.class).start(intent -> {
            intent.putExtra("scene_id", scenedid);
            intent.putExtra("conditiontype", onlycontional);
            intent.putExtra("SCENE_SELECTTYPE", 1);
            intent.putExtra("exclude_devids_list", excludeDevids);
        });

    }

    /**
     * 3
     *
     * @param sceneid
     * @param title
     * @param excludeDevids
     */
    public static void startWithTitle(BaseActivity context, String sceneid, String title, ArrayList<String> excludeDevids) {
        new ActivityJumper().setActivity(context).setTargetClass(SceneCondSelectActivity.class).start(intent -> {
            intent.putExtra("scene_id", sceneid);
            intent.putExtra("SCENE_SELECTTYPE", 3);
            intent.putExtra("title", title);
            if (ListUtils.isNotEmpty(excludeDevids)) {
                intent.putExtra("exclude_devids_list", excludeDevids);
            }
        });
    }

    /**
     * 0
     *
     * @param title
     * @param context
     * @param excludeUuids
     */
    public static void startWithExcludedUuids(BaseActivity context, String title, ArrayList<String> excludeUuids) {
        // Type 0 writes no scene id, only the title and the excluded uuids.
        new ActivityJumper().setActivity(context).setTargetClass(SceneCondSelectActivity.class).start(intent -> {
            intent.putExtra("SCENE_SELECTTYPE", 0);
            intent.putExtra("title", title);
            if (ListUtils.isNotEmpty(excludeUuids)) {
                intent.putExtra("exclude_uuids_list", excludeUuids);
            }
        });
    }

    /**
     * 2
     *
     * @param sceneid
     * @param context
     * @param excludedDevids
     */
    public static void startWithExcludedDevIds(BaseActivity context, String sceneid, String title, ArrayList<String> excludedDevids) {
        new ActivityJumper().setActivity(context).setTargetClass(SceneCondSelectActivity.class).start(intent -> {
            intent.putExtra("scene_id", sceneid);
            intent.putExtra("SCENE_SELECTTYPE", 2);
            intent.putExtra("title", title);
            if (ListUtils.isNotEmpty(excludedDevids)) {
                intent.putExtra("exclude_devids_list", excludedDevids);
            }
        });
    }

    /**
     * Defaults to 0, so a launch without "SCENE_SELECTTYPE" shows ActionDeviceSelectFragment.
     */
    private int selectType = 0;
    private int conditionType;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_scene_slectcond);
        RxBus.get().register(this);
        Intent intent = getIntent();
        selectType = intent.getIntExtra("SCENE_SELECTTYPE", selectType);
        conditionType = intent.getIntExtra("conditiontype", conditionType);
        // A null title leaves the toolbar title as it is.
        title = getIntent().getStringExtra("title");
        if (title != null) {
            setToolbarTitle((CharSequence) title);
        }

        BaseSelectFragment baseSelectFragment = null;
        // A type outside 0 to 3 leaves the fragment null, so nothing is installed and the
        // container stays empty.
        switch (selectType) {
            case 0:
                baseSelectFragment = new ActionDeviceSelectFragment();
                break;

            case 1:
                baseSelectFragment = new CondSelectFragment();
                break;
            case 2:
                baseSelectFragment = new SensorCondSelectFragment();
                break;
            case 3:
                baseSelectFragment = new UuidCondSelectFragment();
                break;
        }
        if (baseSelectFragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // replace keeps a single selector in contentFL, including when onCreate runs again
            // after the activity is recreated.
            transaction.replace(R.id.contentFL, baseSelectFragment);
            transaction.commit();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    @Subscribe(tags = {
            @Tag("AddSceneActivity")
    })
    public void onEvent(EmptyEvent6 event) {
        if (event != null) {
            finish();
        }
    }
}
