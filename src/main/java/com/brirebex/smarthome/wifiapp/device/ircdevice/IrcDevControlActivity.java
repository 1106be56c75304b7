/*
 * Hosts one infrared remote-control screen whose fragment is picked by the IR type in the launch
 * intent. It loads the saved command data for that type and command index from the local database
 * and passes it to the fragment. When adding a scene, saving posts an IrControlEvent with the
 * fragment's key map and closes the screen. In edit mode it asks for a device name, and leaving
 * shows that prompt again. The static currentDevice is shared through the event bus, which is
 * registered in onCreate and unregistered in onDestroy.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.BusHelper;
import com.brirebex.smarthome.base.event.IrControlEvent;
import com.brirebex.smarthome.base.event.MeldaDorEntityEvent;
import com.brirebex.smarthome.base.event.MeldaDorUpdatedEvent;
import com.brirebex.smarthome.base.event.IrEditDoneEvent;
import com.brirebex.smarthome.base.event.IrSaveEvent;
import com.brirebex.smarthome.base.util.ActivityJumper;
import com.brirebex.smarthome.base.util.ListUtils;
import com.brirebex.smarthome.base.notify.RxHelper;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.ircdevice.database.Database;
import com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol.AirMeldaDorControlFragment;
import com.eltezo.ir.etclass.AIR;
import com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol.BaseIrControlFragment;
import com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol.IrCodeLookup;
import com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol.IrCommandEntity;
import com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol.IrControlFragment;
import com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol.ProjectorIrFragment;
import com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol.StbIrFragment;
import com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template.InputDialogHelper;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrBaseCmd;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.MeldaDorEntity;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 1 遥控界面
 * 2 计划任务界面
 */
public class IrcDevControlActivity extends BaseActivity {

    /**
     * Static, so every instance shares it. onNameEntered renames and posts it, onBackPressed
     * checks it together with isEdit, and an IrEditDoneEvent clears it.
     */
    public static MeldaDorEntity currentDevice; //当前的自定义设备

    // The air conditioner's state, kept here so that a recreated AC fragment finds it again.
    private AIR air;

    public AIR loadAir() {
        return air;
    }

    public void saveAir(AIR air) {
        this.air = air;
    }

    /**
     * Returned by needCheckVaildAccessUUID, with an empty value reported as null.
     */
    String uuid;
    /**
     * Selects the fragment in onCreate: 1 generic, 2 air conditioner, 3 or 4 set-top box, 5
     * projector. Any other value leaves controlFragment null.
     */
    int irType;
    /**
     * Starts from the intent and is replaced with the stored index whenever applyCmd runs.
     */
    int cmdIndex;
    String cmdData;
    long feedId;
    /**
     * Set only by startForEntity; in edit mode an empty value makes onCreate open the name prompt.
     */
    String virtualId;
    String vrName;
    boolean isEdit; //是否为编辑模式
    boolean isAddScene = false; // 是否从添加场景调用进来

    /**
     * Set on back press; onNameEntered finishes the activity only when this is true.
     */
    boolean exiting = false; //是否正在退出

    IrCodeLookup controlHelper;

    BaseIrControlFragment controlFragment;

    InputDialogHelper studyTemplate; //如果是自定义界面, 需要输入设备名字

    /**
     * Holds the delayed re-show of the name prompt, which onBackPressed cancels.
     */
    Subscription saveSubscription;

    /**
     * Database query feeding applyCmd; cancelled in onDestroy.
     */
    Subscription cmdSubscription;

    public static void start(Activity from, String uuid, long feedId, int irType,
                             int cmdIndex, Action1<Intent> callback) {

        // Plain control screen, with neither edit nor scene mode.
        startWithOptions(from, uuid, feedId, irType, cmdIndex, false, false, callback);
    }

    /**
     * 开始修改或者创建自定义红外的遥控界面时调用
     */
    public static void startWithOptions(Activity from, String uuid, long feedId,
                                        int irType, int cmdIndex, boolean isEdit, boolean isAddScene,
                                        Action1<Intent> callback) {

        // Extra keys written here must match the keys onCreate reads. The callback runs after the
        // standard extras are set, so it can add or overwrite them.
        new ActivityJumper().setActivity(from)
                .setTargetClass(IrcDevControlActivity.class)
                .start(intent -> {
                    intent.putExtra("irtype", irType);
                    intent.putExtra("uuid", uuid);
                    intent.putExtra("cmdindex", cmdIndex);
                    intent.putExtra("feedId", feedId);
                    intent.putExtra("isedit", isEdit);
                    intent.putExtra("isaddscene", isAddScene);
                    if (callback != null) {
                        callback.call(intent);
                    }
                });
    }

    public static void startAddScene(Activity from, String uuid, long feedId, int irType,
                                     int cmdIndex, Action1<Intent> callback) {
        // Scene mode on and edit mode off, so the save menu shows and saving posts a control
        // event.
        startWithOptions(from, uuid, feedId, irType, cmdIndex, false, true, callback);
    }

    /**
     * Opens a scene's saved remote to pick its keys for the scene, with the remote's type, command
     * index and name; the result goes back to the caller under requestCode.
     */
    public static void startForEntity(Activity from, boolean isTest, String uuid, MeldaDorEntity entity, int requestCode) {
        Intent intent = new Intent(from, IrcDevControlActivity.class);
        intent.putExtra("istest", isTest);
        intent.putExtra("uuid", uuid);
        intent.putExtra("irtype", entity.devType);
        // An entity without a command passes -1, so the command query in onCreate searches for
        // cmdindex "-1".
        intent.putExtra("cmdindex", entity.cmd == null ? -1 : entity.cmd.cmdIndex);
        intent.putExtra("isaddscene", true);
        intent.putExtra("VIRTUAL_ID", entity.id);
        intent.putExtra("vrname", entity.devName);
        from.startActivityForResult(intent, requestCode);
    }

    public void saveControlEvent() {
        // Reads the fragment's key map and scene name. If the map is empty it returns before
        // posting or finishing, so the screen stays open.
        androidx.collection.ArrayMap<Integer, IrCommandEntity> map = controlFragment.codeMap;
        String sceneName = controlFragment.sceneActionHelper.getInputText();
        if (ListUtils.isEmpty(map)) { //键值对模板为空
            return;
        }
        IrControlEvent controlEvent = new IrControlEvent(virtualId, map);
        controlEvent.extraText3 = sceneName;

        controlEvent.extraText1 = controlFragment.sceneId;
        controlEvent.extraText2 = controlFragment.sceneTaskId;
        // A new scene task has no task id yet, so one is built from "addTaskId" plus the current
        // time in milliseconds.
        if (isAddScene && TextUtils.isEmpty(controlEvent.extraText2)) {
            // 添加场景时生成临时任务id
            controlEvent.extraText2 = "addTaskId" + System.currentTimeMillis();
        }

        BusHelper.postEvent(controlEvent);
        // Closes only after the event has been posted.
        finish();
    }


    /**
     * Only cmddata comes from the row; index and type come from the fields, which match the query
     * arguments.
     */
    IrBaseCmd readCmd(Cursor cursor) {

        String data = Database.getString(cursor, "cmddata");
        IrBaseCmd cmd = new IrBaseCmd(cmdIndex, data, irType);
        return cmd;
    }

    /**
     * Installed as the dialog's dismiss callback on exit, so closing the prompt also closes the
     * screen.
     */
    void dismissAndFinish(Dialog dlg) {
        if (dlg != null) {
            dlg.dismiss();
        }

        finish();
    }

    /**
     * Runs on each query emission. It stores the values first, so they survive when no fragment
     * exists.
     */
    void applyCmd(IrBaseCmd cmd) {

        this.cmdIndex = cmd.cmdIndex;
        this.cmdData = cmd.cmdData;
        if (controlFragment != null) {
            controlFragment.setRemoteInfo(cmdIndex, cmdData);
        }
    }

    void onNameEntered(CharSequence devName) {
        // Hides the prompt first. If there is no currentDevice, nothing is posted and the screen
        // stays open even while exiting.
        studyTemplate.setShowing(false);

        if (currentDevice != null) {
            currentDevice.devName = devName.toString();

            MeldaDorEntityEvent ev = new MeldaDorEntityEvent(currentDevice, false);
            ev.fromClazz = IrcDevControlActivity.class;
            BusHelper.postEvent(ev);

            // A second notice on the "rxbus_irdev" tag, separate from the entity event above.
            BusHelper.post2("rxbus_irdev", new MeldaDorUpdatedEvent());

            if (exiting) {
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Cancels the pending delayed show, so it cannot later replace the exit dismiss callback
        // with one that only dismisses.
        RxHelper.unsubscribeQuietly(saveSubscription);

        exiting = true;

        // While editing a device, back does not close at once. It shows the name prompt, and
        // dismissing that prompt finishes the activity.
        if (currentDevice != null && isEdit) { //自定义按键编辑完然后退出时
            showAppToast(getString(R.string.ir_match_save_msg));

            studyTemplate.setDismissCallback(this::dismissAndFinish);
            studyTemplate.setShowing(true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_irc_dev_ctl);

        Intent intent = getIntent();
        uuid = intent.getStringExtra("uuid");
        // Missing extras keep the field defaults: 0 for the numbers and false for the flags.
        irType = intent.getIntExtra("irtype", irType);
        cmdIndex = intent.getIntExtra("cmdindex", cmdIndex);
        feedId = intent.getLongExtra("feedId", feedId);
        isEdit = intent.getBooleanExtra("isedit", isEdit);
        isAddScene = intent.getBooleanExtra("isaddscene", isAddScene);
        virtualId = intent.getStringExtra("VIRTUAL_ID");
        vrName = intent.getStringExtra("vrname");


        controlFragment = null;
        switch (irType) {
            case 1:
                controlFragment = new IrControlFragment();
                break;
            case 2:
                controlFragment = new AirMeldaDorControlFragment();
                break;
            case 3:
            case 4:
                controlFragment = new StbIrFragment();
                break;
            case 5:
                controlFragment = new ProjectorIrFragment();
                break;
        }
        // Passes feedId and the edit and scene flags to the fragment before it is committed.
        BaseIrControlFragment.newInstance(controlFragment, feedId, isEdit, isAddScene);
        if (controlFragment != null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.content, controlFragment);
            fragmentTransaction.commit();
        }

        studyTemplate = new InputDialogHelper(this);

        controlHelper = new IrCodeLookup();
        // Arguments are string forms of the fields, for example irType 2 and cmdIndex 15 become
        // "2" and "15".
        cmdSubscription = Database.getDatabase().createQuery(IrBaseCmd.tableName(),
                "select cmddata from irbasecmd where devtype = ? and cmdindex = ?",
                "" + irType, "" + cmdIndex)
                .mapToOne(this::readCmd)
                .subscribe(this::applyCmd, Throwable::printStackTrace);

        // Only a new edit without a virtual id gets the prompt. It is shown at once, then after
        // 250 ms on the main thread it is shown again with a dismiss callback that only closes the
        // dialog.
        if (isEdit && TextUtils.isEmpty(virtualId)) {
            studyTemplate.show(getString(android.R.string.dialog_alert_title), getString(R.string.ir_match_save),
                    this::onNameEntered);

            saveSubscription = Observable.just(studyTemplate)
                    .delay(250L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(helper -> {
                        helper.setDismissCallback(dialog -> {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        });
                        helper.setShowing(true);
                    }, Throwable::printStackTrace);
        }
        if(!TextUtils.isEmpty(vrName)){
            setTitle(vrName);
        }
        // Registration is needed for the @Subscribe handlers below to receive IrSaveEvent and
        // IrEditDoneEvent.
        BusHelper.register2(this);//注册rxbus
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The save item appears only in scene mode; otherwise no menu is shown.
        if (isAddScene == true) {
            getMenuInflater().inflate(R.menu.menu_ir_key_save, menu);
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters from the bus first so no event arrives while teardown runs.
        BusHelper.unregister2(this);
        RxHelper.unsubscribeQuietly(cmdSubscription);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(IrSaveEvent ev) {
        if (ev != null) {
            // Uses the same save path as the menu item.
            saveControlEvent();
        }
    }

    @Subscribe
    public void onEvent(IrEditDoneEvent ev) {
        // Clearing both makes a later back press close the screen directly instead of prompting.
        currentDevice = null;
        isEdit = false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menuSave:
                // Saving may finish the activity, and the superclass is still called afterwards.
                saveControlEvent();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String needCheckVaildAccessUUID() {
        return TextUtils.isEmpty(uuid) ? null : uuid;
    }
}
