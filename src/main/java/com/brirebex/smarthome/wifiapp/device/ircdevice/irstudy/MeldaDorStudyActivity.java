/*
 * Hosts the infrared key-learning screen for one of four template layouts and hands the learned
 * keys back either as a bus event or as a scene action result. onCreate first fills the fields
 * from the intent through praseIntent, then builds a MeldaDorPresenter, binds it to the chosen
 * template fragment and commits that fragment after a short delay on the main thread. Saving
 * starts from the save menu item or from an IrDataSaveEvent; it gathers the key map and scene ids
 * and then, depending on studyType, finishes with a result intent or posts a
 * ReceiveIrkeyDataMapEvent. The static start methods write the extras that praseIntent reads back.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.BaseFragment;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.event.IrDataSaveEvent;
import com.brirebex.smarthome.base.event.ReceiveIrkeyDataMapEvent;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.second.model.SceneEditCell;
import com.brirebex.smarthome.second.scene.SceneActionInfraredActivity;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevListContract;
import com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol.IrControlBaseFragment;
import com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol.IrKeyData;
import com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template.BaseTemplateFragment;
import com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template.Template1Fragment;
import com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template.Template2Fragment;
import com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template.Template3Fragment;
import com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template.Template4Fragment;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.MeldaDorEntity;

import app.doorlock.RxUtils;
import app.device.DeviceInfoFinder;
import app.meldador.MeldaDorPresenter;
import app.meldador.MeldaDorView;
import statusbar.StatusBarHelper;
import app.json.ActivityIntentBuilder;
import app.json.CollectionUtils;

import java.util.concurrent.TimeUnit;

import rsd.main.lib.R;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MeldaDorStudyActivity extends BaseActivity {

    @BindView(R.id.fab)
    FloatingActionButton fab;

    String uuid;//当前产品的UUid
    String deviceId;//当前产品的id的id
    String productUuid;//逻辑UUid

    /**
     * Comes from the feeid extra in normal mode, falling back to IrcDevListContract.sortSeed when
     * that extra is absent; in scene modes it comes from the looked-up device info.
     */
    long feedId;
    /**
     * Selects the template: 0 to 3 map to Template1Fragment through Template4Fragment, and any
     * other value leaves no fragment at all.
     */
    int templateIndex;

    int studyType;//添加到情景类型 0普通新增编辑 1替换情景动作 2添加到情景
    /**
     * Set only in replace mode (type 1), and passed to buildDeviceAction as the action being
     * replaced.
     */
    SceneEditCell.DeviceAction deviceAction;
    /**
     * Read only in replace mode and returned in the result so the caller knows which position in
     * the scene to replace.
     */
    int arrayIndex;
    /**
     * In scene modes, picks DeviceInfoFinder instead of baseAppDevicesInterface for the device
     * lookup.
     */
    boolean isTest;

    String virtualId;
    boolean isEditMode = false;//添加或编辑
    /**
     * Holds the MeldaDorView wrapper until submitIrData swaps it for the inner template fragment.
     */
    BaseFragment currentFragment;

    /**
     * Decides whether the save menu item shows and whether submitIrData creates a scene task id;
     * scene modes force it to true.
     */
    boolean isAddToScene;
    String deviceName;
    DeviceUUIDInfo deviceUuidInfo;
    /**
     * Needed in scene modes, where it supplies templateIndex, virtualId and deviceName.
     */
    MeldaDorEntity meldaDorEntity;

    MeldaDorPresenter presenter;

    /**
     * Reports both a null and an empty uuid as null.
     */
    @Override
    public String needCheckVaildAccessUUID() {
        if (TextUtils.isEmpty(uuid)) {
            return null;
        } else return uuid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first, because the presenter and the fragment choice below read the fields it
        // sets; on failure the activity finishes without any layout.
        if (!praseIntent()) {
            finish();
            return;
        }

        StatusBarHelper.init(this);

        setContentView(R.layout.activity_ir_study);
        if(!TextUtils.isEmpty(deviceName)) setTitle(deviceName);

        // init receives feedId, productUuid and deviceId as set by praseIntent, and the virtual id
        // is added after init.
        presenter = new MeldaDorPresenter(this) {
        }.init(feedId, productUuid, deviceId);
        presenter.virtualDeviceId = virtualId;

        currentFragment = null;
        // For example, templateIndex 2 picks Template3Fragment; a value such as 5 leaves
        // currentFragment null, so the transaction below commits with nothing in it.
        switch (templateIndex) {
            case 0:
                currentFragment = Template1Fragment.newInstance();
                break;
            case 1:
                currentFragment = Template2Fragment.newInstance();
                break;
            case 2:
                currentFragment = Template3Fragment.newInstance();
                break;
            case 3:
                currentFragment = Template4Fragment.newInstance();
                break;
        }

        // The cast has no check, so every template fragment above must implement MeldaDorView.
        if(currentFragment != null) {
            ((MeldaDorView)currentFragment).bindPresenter(presenter);
            ((MeldaDorView)currentFragment).showProgress(isEditMode);
        }

        // Created now but committed only inside the delayed subscription below.
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        if (currentFragment != null) {
            transaction.replace(R.id.contentFrameLayout, currentFragment);
        }

        // Waits 50 ms and commits on the main thread; bindUntilDestoryEvent drops the emission if
        // the activity is destroyed first, so the fragment is never committed, and errors are only
        // printed.
        Observable.just(null)
                .delay(50L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilDestoryEvent())
                .subscribe(o -> commitFragmentTransaction(transaction, o),
                        Throwable::printStackTrace);

        // Subscribes onEvent to the bus; onDestroy undoes this with unregister2.
        RxBusUtils.register2(this);
    }

    /**
     * Once the fragment is committed, add mode (not edit) opens the add-key dialog, and the name
     * it reports sets the title 500 ms later.
     */
    private void commitFragmentTransaction(FragmentTransaction transaction, Object o) {
        transaction.commit();
        if (isEditMode) return;

        presenter.showAddKeyDialog(templateIndex, this::updateTitleDelayed);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_ir_study, menu);
        // The edit item shows only in edit mode, and the save item only when adding to a scene
        // outside edit mode; scene modes set both flags, so there the save item stays as the menu
        // resource defines it.
        if (isEditMode) {
            menu.findItem(R.id.action_edit).setVisible(true);
        }
        if (!isEditMode && isAddToScene) {//情景添加新的红外设备
            menu.findItem(R.id.action_save).setVisible(true);
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The edit branch checks presenter for null before opening the rename dialog, whose result
        // updates the title after a delay.
        if (id == R.id.action_save) {
            submitIrData();
        } else if (id == R.id.action_edit) {
            if (presenter != null)
                presenter.showEditNameDialog(virtualId, deviceName, this::updateTitleDelayedFromMenu);
        }

        // Returns the superclass result even when an item was handled here.
        return super.onOptionsItemSelected(item);
    }

    private void updateTitle(String deviceName) {
        setTitle(deviceName);
    }

    /**
     * Sets the title after 500 ms on the main thread, for the add-key dialog callback.
     */
    private void updateTitleDelayed(String deviceName) {
        RxUtils.runOnMainThread(500L, () -> updateTitle(deviceName));
    }

    private void updateTitleFromMenu(String deviceName) {
        setTitle(deviceName);
    }

    /**
     * Same 500 ms delayed title update, used by the rename dialog from the menu.
     */
    private void updateTitleDelayedFromMenu(String deviceName) {
        RxUtils.runOnMainThread(500L, () -> updateTitleFromMenu(deviceName));
    }

    @Subscribe
    public void onEvent(IrDataSaveEvent event) {
        // A save request from the bus runs the same path as the save menu item.
        if (event == null) {
            return;
        }
        submitIrData();
    }

    /**
     * 提交学习到的红外按键数据
     */
    private void submitIrData() {
        // The keys come from the template fragment that the MeldaDorView wrapper exposes; with no
        // wrapper or an empty map the method returns and the activity stays open.
        ArrayMap<Integer, IrKeyData> keyMap = null;
        if (currentFragment instanceof MeldaDorView) {
            keyMap = ((MeldaDorView) currentFragment).getTemplateFragment().keyMap;
        }
        if (CollectionUtils.isEmpty(keyMap)) return;

        // Built from the key map first; the scene fields and the name are filled in below.
        ReceiveIrkeyDataMapEvent event = new ReceiveIrkeyDataMapEvent(virtualId, deviceName, keyMap);
        String sceneId = null;
        String sceneTaskId = null;
        String irDataName = null;

        if (currentFragment instanceof MeldaDorView) {
            // From here on currentFragment points at the template fragment, not the wrapper that
            // implements MeldaDorView.
            currentFragment = ((MeldaDorView) currentFragment).getTemplateFragment();
        }

        // Reads the scene ids and the name typed into the dialog from whichever fragment type is
        // present; with neither type they stay null.
        if (currentFragment instanceof BaseTemplateFragment) {
            sceneId = ((BaseTemplateFragment)currentFragment).sceneId;
            sceneTaskId = ((BaseTemplateFragment)currentFragment).sceneTaskId;
            irDataName = ((BaseTemplateFragment)currentFragment).learnProgressDialog.getInputText();
        } else if (currentFragment instanceof IrControlBaseFragment) {
            sceneId = ((IrControlBaseFragment)currentFragment).sceneId;
            sceneTaskId = ((IrControlBaseFragment)currentFragment).sceneTaskId;
            irDataName = ((IrControlBaseFragment)currentFragment).loadingDialog.getInputText();
        }

        event.sceneId = sceneId;
        event.sceneTaskId = sceneTaskId;

        // When adding to a scene with no task id yet, creates one from "addTaskId" followed by the
        // current time in milliseconds.
        if (isAddToScene && TextUtils.isEmpty(sceneTaskId)) {
            event.sceneTaskId = "addTaskId" + System.currentTimeMillis();
        }

        // Replaces the event's name only when the dialog text is non-empty; otherwise the event
        // keeps the name it was built with.
        if (!TextUtils.isEmpty(irDataName)) {
            event.irDataName = irDataName;
        }

        //添加红外设备
        if (studyType == 2) {
            // Add-to-scene mode returns only the built action; if buildDeviceAction gives null,
            // nothing is returned or posted and the activity stays open.
            SceneEditCell.DeviceAction deviceAction = SceneActionInfraredActivity.buildDeviceAction(this.deviceAction, uuid, deviceUuidInfo, event, true);
            if (deviceAction != null) {
                Intent intent = new Intent();
                intent.putExtra("deviceAction", deviceAction);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
            return;
        }

        //替换动作
        if (studyType == 1) {
            // Replace mode also returns arrayIndex, so the caller can put the action back at the
            // same position.
            SceneEditCell.DeviceAction deviceAction = SceneActionInfraredActivity.buildDeviceAction(this.deviceAction, uuid, deviceUuidInfo, event, true);
            if (deviceAction != null) {
                Intent intent = new Intent();
                intent.putExtra("arrayIndex", arrayIndex);
                intent.putExtra("deviceAction", deviceAction);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
            return;
        }

        //广播红外数据事件
        RxBusUtils.post2(event);
        finish();

    }

    public static void startStudy(Activity activity, String uuid, int templateIndex) {
        // Defaults: no virtual id, a feed id of -1 (so no feeid extra is written and sortSeed is
        // used), not edit, not added to a scene, no callback.
        startStudyWithCallback(activity, uuid, templateIndex, null, -1L, false, false, null);
    }

    /**
     * 匹配 红外设备 用此方法
     *
     * @param uuid          红外产品的uuid
     * @param templateIndex 模版
     * @param callback      intent回调
     */
    public static void startStudyWithCallback(Activity activity, String uuid, int templateIndex, String virtualId, long feeId, boolean isEdit, boolean isAddToScene, Action1<Intent> callback) {
        new ActivityIntentBuilder().setActivity(activity)
                .setTargetActivityClass(MeldaDorStudyActivity.class)
                .startWith(intent -> putStudyExtras(templateIndex, isEdit, virtualId, uuid, feeId, isAddToScene, callback, intent));
    }

    private static void putStudyExtras(int templateIndex, boolean isEdit, String virtualId, String uuid, long feeId, boolean isAddToScene, Action1 callback, Intent intent) {
        // These keys must match the ones praseIntent reads in normal mode.
        intent.putExtra("TEMPLATE_INDEX", templateIndex);
        intent.putExtra("EDIT", isEdit);
        intent.putExtra("VIRTUAL_ID", virtualId);
        intent.putExtra("uuid", uuid);
        // -1 leaves the extra out, which makes praseIntent fall back to sortSeed.
        if (feeId != -1L)
            intent.putExtra("feeid", feeId);
        intent.putExtra("isaddscene", isAddToScene);
        // Runs last, so it can add extras or overwrite the ones above.
        if (callback != null)
            callback.call(intent);
    }

    /**
     * 添加红外情景设备
     */
    public static void startEditDeviceForResult(
            Activity activity,
            boolean isTest,
            String uuid,
            MeldaDorEntity meldaDorEntity,
            int requestCode) {
        // Starts add-to-scene mode (type 2); praseIntent also needs a uuid that resolves to a
        // device and a non-null entity, or the activity finishes at once.
        Intent intent = new Intent(activity, MeldaDorStudyActivity.class);
        intent.putExtra("istest", isTest);
        intent.putExtra("type", 2);//添加到情景
        intent.putExtra("uuid", uuid);
        intent.putExtra("irdeviceentity", meldaDorEntity);
        intent.putExtra("EDIT", true);
        intent.putExtra("isaddscene", true);
        activity.startActivityForResult(intent, requestCode);

    }

    /**
     * 替换情景其他项的动作
     *
     * @param deviceAction    动作对象
     * @param arrayIndex      动作在情景中的位置
     * @param uuid            设备的uuid
     */
    public static void startEditActionForResult(
            Activity activity,
            boolean isTest,
            String uuid,
            MeldaDorEntity meldaDorEntity,
            @NonNull SceneEditCell.DeviceAction deviceAction,
            int arrayIndex,
            int requestCode) {
        // Starts replace mode (type 1); without both deviceAction and arrayIndex, praseIntent
        // fails and the activity finishes.
        Intent intent = new Intent(activity, MeldaDorStudyActivity.class);
        intent.putExtra("istest", isTest);
        intent.putExtra("type", 1);//替换情景动作
        intent.putExtra("uuid", uuid);
        intent.putExtra("irdeviceentity", meldaDorEntity);
        intent.putExtra("arrayIndex", arrayIndex);
        intent.putExtra("deviceAction", deviceAction);
        intent.putExtra("EDIT", true);
        intent.putExtra("isaddscene", true);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Returns false when the intent, its extras, the device lookup or a required scene extra is
     * missing, which makes onCreate finish.
     */
    private boolean praseIntent() {
        Intent intent = getIntent();
        if (intent == null) return false;
        Bundle bundle = intent.getExtras();
        if (bundle == null) return false;

        // Any type other than 1 or 2, or no type at all, gives normal mode 0.
        if (bundle.containsKey("type")) {
            int type = bundle.getInt("type");//0默认模式，1替换模式，2新增设备
            if (type == 2) {//添加到情景的新增
                studyType = 2;
            } else if (type == 1) {//替换情景
                studyType = 1;
                if (!bundle.containsKey("deviceAction") || !bundle.containsKey("arrayIndex")) return false;
                deviceAction = bundle.getParcelable("deviceAction");
                arrayIndex = bundle.getInt("arrayIndex");
            } else {//普通新增编辑
                studyType = 0;
            }
        } else {
            studyType = 0;
        }

        //替换的情景
        if (studyType == 2 || studyType == 1) {
            // Scene modes take the device from the uuid extra and fail when it is empty.
            uuid = bundle.getString("uuid");
            if (TextUtils.isEmpty(uuid)) return false;//uuid 为空不是一个合格的红外替换设备

            isTest = bundle.getBoolean("istest", false);
            if (isTest) {
                deviceUuidInfo = DeviceInfoFinder.findByUuid(uuid);
            } else {
                deviceUuidInfo = baseAppDevicesInterface().findDeviceByUuid(uuid);
            }

            if (deviceUuidInfo == null) return false;
            if (deviceUuidInfo.deviceInfo == null) return false;

            // In scene modes the feed, product uuid and device id all come from the looked-up
            // device info, not from extras.
            feedId = deviceUuidInfo.deviceInfo.feedId();
            productUuid = deviceUuidInfo.deviceInfo.uuid();
            deviceId = deviceUuidInfo.deviceInfo.deviceId();
            // Forced in scene modes whatever the extras say, so the add-key dialog is skipped and
            // the edit menu item shows.
            isEditMode = true;
            isAddToScene = true;
            meldaDorEntity = bundle.getParcelable("irdeviceentity");
            if (meldaDorEntity == null) return false;
            templateIndex = meldaDorEntity.templateIndex;//对应配置的红外设备物模型
            virtualId = meldaDorEntity.id;//虚拟设备ID
            deviceName = meldaDorEntity.devName;//红外设备名称
        } else {

            // May be null in normal mode, and then needCheckVaildAccessUUID returns null.
            uuid = bundle.getString("uuid");

            // Read through getIntent rather than the bundle, from the same extras.
            long feeId = getIntent().getLongExtra("feeid", -1L);//红外设备的feed_id
            if (feeId == -1L) {
                this.feedId = IrcDevListContract.sortSeed;
            } else {
                this.feedId = feeId;
            }

            // Normal mode finds the device by feed id, not by uuid.
            DeviceUUIDInfo deviceInfo = baseAppDevicesInterface().findDeviceByFeedId(this.feedId);
            if (deviceInfo == null) return false;
            if (deviceInfo.deviceInfo == null) return false;
            productUuid = deviceInfo.deviceInfo.uuid();
            deviceId = deviceInfo.deviceInfo.deviceId();

            // Missing extras keep the field defaults (0 and false), so template 0, which is
            // Template1Fragment, is used, outside edit mode and not added to a scene.
            templateIndex = bundle.getInt("TEMPLATE_INDEX", templateIndex);
            virtualId = bundle.getString("VIRTUAL_ID");
            isEditMode = bundle.getBoolean("EDIT", isEditMode);
            isAddToScene = bundle.getBoolean("isaddscene", isAddToScene);
            deviceName = bundle.getString("vrname");
        }

        return true;
    }
}
