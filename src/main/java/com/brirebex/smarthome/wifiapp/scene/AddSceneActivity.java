/*
 * Builds a new smart-home scene or edits an existing one, using one screen that lists trigger
 * conditions, an enable switch and device actions, then sends the scene to be saved. The outer
 * RecyclerView has a steps-guide header and five fixed sections, and each section's view type
 * comes from its position. The condition and action sections each host a nested RecyclerView
 * backed by condList and actionList. Those nested lists exist only after their sections are bound,
 * so a 100 ms timer polls for them and then loads an existing scene from SceneCache. RxBus events
 * replace or add list items, saveScene sends the result to SceneSaveCallback, and
 * SceneCache.currentScene is shared state that is cleared on destroy.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.BusHelper;
import com.brirebex.smarthome.base.CronDescriber;
import com.brirebex.smarthome.base.event.NewSceneEvent;
import com.brirebex.smarthome.base.event.SceneCondEvent;
import com.brirebex.smarthome.base.event.SceneTaskEvent;
import com.brirebex.smarthome.base.event.SceneTimeCondEvent;
import com.brirebex.smarthome.base.event.StringPairEvent;
import com.brirebex.smarthome.base.model.StreamInfo;
import com.brirebex.smarthome.base.ui.adapter.DataAdapter;
import com.brirebex.smarthome.base.ui.adapter.ItemAdapter;
import com.brirebex.smarthome.base.ui.adapter.ItemViewProvider;
import com.brirebex.smarthome.base.ui.adapter.MultiTypeAdapter;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.base.util.ActivityJumper;
import com.brirebex.smarthome.base.util.ListUtils;
import com.brirebex.smarthome.base.util.decoration.DividerDecoration;
import com.brirebex.smarthome.base.notify.RxHelper;
import com.brirebex.smarthome.base.entity.User;
import com.brirebex.smarthome.base.entity.http.AddNewSceneRequest;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.scene.NewScene;
import com.brirebex.smarthome.base.entity.scene.SceneCond;
import com.brirebex.smarthome.base.entity.scene.SceneTask;
import com.brirebex.smarthome.base.entity.scene.SceneTimeCond;
import com.brirebex.smarthome.device.stream.EnvironmentStream;
import com.brirebex.smarthome.device.stream.StreamLookup;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.device.uuida.UUIDA;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template.InputDialogHelper;
import com.brirebex.smarthome.wifiapp.main.myscene.DaggerSceneComponent;
import com.brirebex.smarthome.wifiapp.main.myscene.ScenePresenterModule;
import com.brirebex.smarthome.wifiapp.main.myscene.SceneCache;
import com.brirebex.smarthome.wifiapp.main.myscene.SceneEditPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func2;

public class AddSceneActivity extends BaseActivity {

    /**
     * sceneId comes from the "scene_id" extra, and null or empty means a new scene; sceneName is
     * filled from a loaded scene or from the name dialog, and saveScene sends it.
     */
    String sceneName, sceneId;
    /**
     * isNewScene is computed once in onCreate, and sceneId is never reassigned in this class, so
     * isNewScene and TextUtils.isEmpty(sceneId) always agree.
     */
    boolean isNewScene;//是否是新建场景，否则为修改场景
    /**
     * The items of the outer adapter are the section indices 0 to 4 held in headerList, and
     * getItemViewType turns each one into a section type.
     */
    MultiTypeAdapter<Integer> mainAdapter;
    DataAdapter<Integer> headerList;
    /**
     * Holds mixed items: a String cron expression for timed execution, a SceneTimeCond date/time
     * window, and SceneCond device conditions. Callers pick these apart with itemsOf and findFirst
     * by class. The list stays null until setupCondAdapter first runs.
     */
    DataAdapter<Object> condList;
    /**
     * Holds SceneTask items and stays null until setupActionAdapter first runs; the submit button,
     * the delete menu and collectDeviceIds all read its size.
     */
    DataAdapter<Object> actionList;
    ProgressDialog loadingDialog;
    @BindView(R.id.addsceneRV)
    RecyclerView addsceneRV;
    @BindView(R.id.submitTV)
    TextView mSubmitTV;
    SceneEditPresenter sceneRepository;
    SceneTaskHelper vrConfigurator;
    InputDialogHelper nameDialog;
    /**
     * The polling subscription started in setupViews; onTimerTick unsubscribes it and sets it to
     * null once both nested lists have been found.
     */
    Subscription timerSubscription;
    /**
     * Inflated without a parent and given full-width layout params before mainAdapter adds it as a
     * header view.
     */
    ViewGroup stepsGuideView;
    /**
     * Mirrors the String cron item in condList; removing that item empties it, and it is copied
     * into SceneCache.currentScene and into the saved scene.
     */
    String timePointExec;//定时执行

    //主列表的条目类型
    final int SECTION_HEADER = 0x00;

    /**
     * Each section constant is one more than the data position that getItemViewType maps to it,
     * and the view-holder getters below pass the constants directly as adapter positions.
     */
    final int SECTION_COND_TITLE = 0x01;//条件标题
    final int SECTION_CONDS = 0x02;//条件

    final int SECTION_OPEN = 0x03;//启用开关

    final int SECTION_ACTION_TITLE = 0x04;//动作标题
    final int SECTION_ACTIONS = 0x05;//动作


    /**
     * Opens the screen with no scene id, which puts it in new-scene mode.
     */
    public static void start(Activity callingActivity) {
        startForScene(callingActivity, null);
    }

    public static void startForScene(Activity callingActivity, String sceneId) {
        new ActivityJumper()
                .setActivity(callingActivity)
                .setTargetClass(AddSceneActivity.class)
                .start(intent -> {
                    // The extra is added only for a non-empty id, so both null and "" open the
                    // screen in new-scene mode.
                    if (!TextUtils.isEmpty(sceneId)) {
                        intent.putExtra("scene_id", sceneId);
                    }
                });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addscene);
        ButterKnife.bind(this);
        // Registration here pairs with the unregister in onDestroy, and the @Subscribe methods
        // receive events only between the two.
        RxBus.get().register(this);

        // This helper handles tasks that carry a vrdeviceid in onActionItemClick, and onDestroy
        // unregisters and drops it.
        vrConfigurator = new SceneTaskHelper(this);
        sceneId = getIntent().getStringExtra("scene_id");
        isNewScene = TextUtils.isEmpty(sceneId);

        headerList = new DataAdapter<>();
        // items(null) is passed here because the rows come from headerList, which is filled with
        // the five section indices further down.
        mainAdapter = new MultiTypeAdapter.Builder<Integer>()
                .items(null)
                .dataAdapter(headerList)
                .viewProvider(new ItemViewProvider<Integer>() {
                    @Override
                    public int getItemViewType(int position, Integer object) {
                        // Positions past 4 return -1, for which getLayoutId finds no case and
                        // returns layout 0.
                        int sectionType = -1;
                        switch (position) {
                            case 0:
                                sectionType = SECTION_COND_TITLE;
                                break;
                            case 1:
                                sectionType = SECTION_CONDS;
                                break;
                            case 2:
                                sectionType = SECTION_OPEN;
                                break;
                            case 3:
                                sectionType = SECTION_ACTION_TITLE;
                                break;
                            case 4:
                                sectionType = SECTION_ACTIONS;
                                break;

                        }

                        return sectionType;
                    }

                    @Override
                    public int getLayoutId(int itemType) {
                        // The two title sections share one layout, and bindSection gives them
                        // different text and click targets; the two list sections share the nested
                        // RecyclerView layout.
                        int resLayout = 0;
                        switch (itemType) {
                            case SECTION_COND_TITLE:
                            case SECTION_ACTION_TITLE:
                                resLayout = R.layout.main_add_scene_cond_title;
                                break;
                            case SECTION_CONDS:
                            case SECTION_ACTIONS:
                                resLayout = R.layout.main_add_scene_recyclerview;
                                break;
                            case SECTION_OPEN:
                                resLayout = R.layout.main_add_scene_open;
                                break;
                        }
                        return resLayout;
                    }

                })
                .action(this::bindSection);

        //增加头部
        stepsGuideView = (ViewGroup) getLayoutInflater().inflate(R.layout.include_addscene_stepsguide, null, false);
        // A view inflated with a null parent has no layout params, so explicit
        // MATCH_PARENT/WRAP_CONTENT params are set before the view is added to the RecyclerView.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        stepsGuideView.setLayoutParams(params);
        mainAdapter.addHeaderView(stepsGuideView);


        addsceneRV.setLayoutManager(new LinearLayoutManager(this));
        addsceneRV.setAdapter(mainAdapter);

        // Five entries 0 to 4 produce the five sections; getItemViewType uses only their position,
        // not their value.
        headerList.add(0);
        headerList.add(1);
        headerList.add(2);
        headerList.add(3);
        headerList.add(4);

        // The component is built with a SceneSaveCallback in ScenePresenterModule, so save results
        // for this activity come back through onSaveResult.
        DaggerSceneComponent.builder()
                .scenePresenterModule(new ScenePresenterModule(new SceneSaveCallback()))
                .appComponent(AppApplication.getInstance().getAppComponent()).build()
                .injectActivity(this);

        // setupViews starts the polling timer before the name dialog opens. The timer later loads
        // scene data once the nested lists have been laid out.
        setupViews();
        showSceneNameDialog();


    }

    /**
     * 异步添加保存结果
     */
    public class SceneSaveCallback extends SceneCache.SceneSaveListener {

        /**
         * Treats a save as successful only when isSuccess is true and newScene is not null. A
         * success flag with a null scene falls through both branches and does nothing. Failures
         * choose the add or update message from isNewScene.
         */
        @Override
        public void onSaveResult(boolean isSuccess, NewScene newScene) {

            if (newScene != null && isSuccess) {

                if (isNewScene) {
                    showAppToast(getString(R.string.main_add_a_scene_success));
                } else {
                    showAppToast(getString(R.string.main_update_a_scene_success));
                }

                // Other screens get the saved scene through NewSceneEvent. Both edit modes are
                // then switched off before the activity finishes.
                RxBus.get().post(new NewSceneEvent(newScene));
                setActionEditMode(false);
                setCondEditMode(false);
                finish();
            } else if (!isSuccess) {
                if (isNewScene) {
                    showAppToast(getString(R.string.main_add_a_scene_failed));
                } else {
                    String lastErrorMsg = null;
                    // On a failed update with exactly one action, an extra hint is appended to the
                    // failure message; any other action count shows the plain message.
                    if (actionList != null && actionList.size() == 1) {
                        lastErrorMsg = "请添加场景执行动作的设备";
                    }
                    if (!TextUtils.isEmpty(lastErrorMsg)) {
                        showAppToast(getString(R.string.main_update_a_scene_failed) + lastErrorMsg);
                    } else {
                        showAppToast(getString(R.string.main_update_a_scene_failed));
                    }
                }
            }
        }

        /**
         * Delegates to the activity, so whatever the presenter binds with this transformer stops
         * when the activity is destroyed.
         */
        @Override
        public <T> com.trello.rxlifecycle.LifecycleTransformer<T> bindUntilDestroy() {
            return AddSceneActivity.this.bindUntilDestroy();
        }

    }



    /**
     * Gathers the device ids of conditions and actions for the condition-selection screen, and
     * keeps duplicates. Example: humidity on device A, a switch condition on B and an action on C
     * give count 1, so A is removed and the result is [B, C]. Temperature conditions on A and D
     * give count 2, nothing is removed, and the result is [A, D, C].
     */
    private ArrayList<String> collectDeviceIds() {

        ArrayList<String> deviceIds = new ArrayList<>();

        // Reads condList.size() directly, so condList must already have been created by
        // setupCondAdapter.
        if (condList.size() > 0) {

            List<SceneCond> conditions = condList.itemsOf(SceneCond.class);

            if (ListUtils.isNotEmpty(conditions)) {

                // Only these two environment streams are counted when deciding which condition
                // devices to drop.
                String humidityStreamId = EnvironmentStream.HUMIDITY.streamid();
                String temperatureStreamId = EnvironmentStream.TEMPERATURE.streamid();
                List<String> deviceIds2 = new ArrayList<>();
                int count = 0;

                for (SceneCond c : conditions) {

                    if (TextUtils.equals(c.streamId, humidityStreamId) ||
                            TextUtils.equals(c.streamId, temperatureStreamId)) {
                        count++;
                        deviceIds2.add(c.deviceId);
                    }

                    deviceIds.add(c.deviceId);
                }

                //如果只有一个温湿度条件，不排除其设备
                if (count == 1) {
                    // removeAll drops every occurrence of those ids, including another condition
                    // on the same device. Action ids are added afterwards, so none of them is
                    // affected.
                    deviceIds.removeAll(deviceIds2);
                }
            }
        }

        if (actionList.size() > 0) {
            for (SceneTask task : actionList.itemsOf(SceneTask.class)) {
                deviceIds.add(task.deviceid);
            }
        }

        return deviceIds;
    }

    /**
     * 动作和条件设备的uuid。
     */
    private ArrayList<String> collectUuids() {

        // Stays null when there are no actions and no condition device resolves to a uuid, and
        // openCondSelect passes that null on as the exclusion list.
        ArrayList<String> uuids = null;


        //动作
        if (actionList.size() > 0) {
            uuids = new ArrayList<>();

            for (SceneTask task : actionList.itemsOf(SceneTask.class)) {

                String uuid = task.uuid;

                //排除ATARW2A1的uuid。
                if (!TextUtils.isEmpty(uuid)
                        && !uuid.startsWith(UUIDA.ATARW2A1.prefix)) {
                    // Action uuids are kept only when non-empty and not starting with the ATARW2A1
                    // prefix; condition uuids below pass no such filter.
                    uuids.add(uuid);
                }
            }
        }

        //条件设备。
        if (condList != null) {

            List<SceneCond> conditions = condList.itemsOf(SceneCond.class);

            if (ListUtils.isNotEmpty(conditions)) {

                for (SceneCond c : conditions) {

                    // Looks up each condition's device in the stream store, and devices missing
                    // there or without uuidaInfo add nothing.
                    DeviceUUIDInfo devInfo = getStreamStore().getDeviceByDeviceId(c.deviceId);

                    //检测相关设备的uuid，添加到结果列表
                    if (devInfo != null) {
                        if (devInfo.uuidaInfo != null) {
                            String uuid = devInfo.uuidaInfo.uuid();
                            // The list is created on first need, because the action branch may not
                            // have run.
                            if (uuids == null) {
                                uuids = new ArrayList<>();
                            }
                            uuids.add(uuid);
                        }
                    }
                }
            }
        }

        return uuids;
    }


    /**
     * The dialog opens on every screen start with a no-op input callback. OnClick and the
     * edit-name menu later set the real callback and show it again with setShowing.
     */
    private void showSceneNameDialog() {
        nameDialog = new InputDialogHelper(this);
        nameDialog.show(BaseContext.getString3(R.string.dialog_set_scene_name),
                BaseContext.getString3(R.string.main_addscene_input_scenename),
                s -> {
                });
        // Dismissing the dialog cancels it, and the non-null check covers a dismiss callback that
        // passes no dialog.
        nameDialog.setDismissCallback(dialog -> {
            if (dialog != null) {
                dialog.cancel();
            }
        });
    }


    @SuppressLint("InflateParams")
    private void setupViews() {

        // Divider offsets for the outer list come from getSectionState, which removes the gap for
        // an empty condition section.
        RecyclerView.ItemDecoration decoration = new DividerDecoration.Builder(this)
                .setOffsetProvider(this::getSectionState).build();
        addsceneRV.addItemDecoration(decoration);


        // The submit label and title both follow isNewScene: save/add for a new scene, update for
        // an existing one.
        mSubmitTV.setText(isNewScene ? R.string.add_sharedevice_save : R.string.add_sharedevice_update);
        if (!isNewScene) {
            setTitle(R.string.main_addscene_update);
        }

        //等待条件和动作列表创建完成
        timerSubscription = Observable.interval(100, TimeUnit.MILLISECONDS)
                .compose(bindUntilDestroy())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTimerTick, throwable -> {
                });

        // When conditions exist, the holder handed to this action gets its contentLL placeholder
        // hidden; when condList is null or empty, contentLL is shown.
        mainAdapter.setAction(this::updateContentVisibility);
    }


    /**
     * Edit mode is stored as a Boolean tag on the nested action RecyclerView, so a missing view or
     * a missing tag both read as false.
     */
    private boolean isActionEditMode() {
        RecyclerView recyclerView = getActionRecyclerView();
        if (recyclerView != null) {
            Object tag = recyclerView.getTag(R.id.editMode);
            if (tag instanceof Boolean) {
                return (boolean) tag;
            }
        }
        return false;
    }

    /**
     * Same tag lookup as isActionEditMode, but on the nested condition RecyclerView.
     */
    private boolean isCondEditMode() {
        RecyclerView recyclerView = getCondRecyclerView();
        if (recyclerView != null) {
            Object tag = recyclerView.getTag(R.id.editMode);
            if (tag instanceof Boolean) {
                return (boolean) tag;
            }
        }
        return false;
    }

    /**
     * Reads the edit-mode tag from the given view (the nested RecyclerView passed in by the bind
     * methods). In edit mode it inflates the delete icon into the row the first time, then only
     * toggles its visibility on later binds.
     */
    private void updateDeleteIcon(View view, ViewHolder viewHolder) {

        Object tag = view.getTag(R.id.editMode);

        boolean isEditMode = false;
        if (tag instanceof Boolean) {
            isEditMode = (boolean) tag;
        }

        if (isEditMode) {
            ViewGroup parent = (ViewGroup) viewHolder.itemView;
            // A null lookup means the include layout has not been added to this row yet, so it is
            // attached to the item view.
            if (viewHolder.getView(R.id.sceneDelIv) == null) {
                LayoutInflater.from(view.getContext()).inflate(R.layout.include_main_addscene_delete, parent, true);
            } else {
                viewHolder.setVisible(R.id.sceneDelIv, true);
            }
        } else {
            viewHolder.setVisible(R.id.sceneDelIv, false);
        }
    }

    /**
     * Rotates the arrow 180 degrees from its current angle over 250 ms, with linear timing.
     * Example: a rotation of 540 gives r = 180, so the arrow animates from 180 to 360. isAnimating
     * is set for the whole run.
     */
    private void animateExpand(ImageView view, Action0 viewAction) {

        //标记：动画过半时的动作尚未执行
        view.setTag(0);
        // Taking the rotation modulo 360 keeps the start angle from growing without limit after
        // repeated toggles.
        float r = view.getRotation() % 360;
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ROTATION, r, 180 + r).setDuration(250);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isAnimating = false;
            }
        });
        animator.addUpdateListener(animation -> {
            // Update callbacks fire many times past the halfway point. The tag flips from 0 to 1
            // after the first one, so viewAction runs exactly once per animation.
            if (animation.getAnimatedFraction() >= 0.5F) {
                Object tag = view.getTag();
                if (tag != null && tag instanceof Integer && (Integer) tag == 0) {
                    if (viewAction != null) {
                        viewAction.call();
                    }
                    view.setTag(1);
                }
            }
        });
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    /**
     * Rebinding every row through notifyDataSetChanged lets updateDeleteIcon read the new tag and
     * show or hide each delete icon.
     */
    private void setActionEditMode(boolean editMode) {
        RecyclerView recyclerView = getActionRecyclerView();
        if (recyclerView != null) {
            recyclerView.setTag(R.id.editMode, editMode);
        }
        if (recyclerView != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Same as setActionEditMode, but for the nested condition list.
     */
    private void setCondEditMode(boolean editMode) {
        RecyclerView recyclerView = getCondRecyclerView();
        if (recyclerView != null) {
            recyclerView.setTag(R.id.editMode, editMode);
        }
        if (recyclerView != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the menu that holds the deleteScene and editSceneName items handled in
        // onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.main_menu_scene_add, menu);
        return true;
    }

    /**
     * 载入已有场景的动作
     */
    public void showNoUpdate() {
        // Runs once from onTimerTick after the action list appears, and fills actions from the
        // cached scene for existing scenes only.
        if (!TextUtils.isEmpty(sceneId)) {
            NewScene sceneWithActions = SceneCache.getScene(sceneId);
            if (sceneWithActions != null) {
                //填充动作
                fillScene(sceneWithActions);
            }
        }
    }

    /**
     * 载入已有场景的条件
     */
    public void loadSceneHeader() {

        // Runs once from onTimerTick after the condition list appears. An existing scene has its
        // conditions filled from the cache. A new scene shows the contentLL placeholder instead.
        if (!TextUtils.isEmpty(sceneId)) {

            NewScene currentScene = SceneCache.getScene(sceneId);

            if (currentScene != null) {
                updateSceneSelection(currentScene);
            }

        } else {

            //父类容器是ViewHolder
            ViewHolder parent = (ViewHolder) addsceneRV.findViewHolderForAdapterPosition(0);
            // The holder at adapter position 0 may not be attached yet, in which case the
            // placeholder is left unchanged.
            if (parent != null) {
                //LinearLayout 设置显示区域。
                parent.setVisible(R.id.contentLL, true);
            }

        }

    }

    /**
     * 填充场景的动作
     *
     * @param newScene
     */
    void fillScene(NewScene newScene) {

        // Does nothing until the nested action list exists. An empty task list shows a hint toast
        // and leaves sceneName unset.
        RecyclerView recyclerView = getActionRecyclerView();
        if (recyclerView != null) {

            List<SceneTask> actions = newScene.scenetasks;

            // sceneName is taken from the cached scene only when it has tasks, so an existing
            // scene without tasks leaves the name empty for the rename dialog.
            if (ListUtils.isEmpty(actions)) {
                showAppToast(getString(R.string.main_addscene_add_a_scenedevice));
            } else {
                sceneName = newScene.name;
                actionList.addAll(actions);
            }

        }

    }

    /**
     * 主列表的各项绑定
     *
     * @param parentHolder
     * @param position
     */
    void bindSection(ViewHolder parentHolder, Integer position) {
        // Dispatches on the view type chosen in getItemViewType, so each of the five sections gets
        // its own wiring here.
        switch (parentHolder.getItemViewType()) {
            case SECTION_COND_TITLE: {
                // Recomputes conditionType from the title text on every bind. Example: with titles
                // [a, b] and "b" shown, selectIndex becomes 1, so conditionType becomes 1. Text
                // that matches no title keeps index 0.
                String[] titles = BaseContext.getResources().getStringArray(R.array.condSelectTitle);
                parentHolder.setOnClickListener(R.id.title, view -> showConditionTypeDialog(parentHolder, titles, view));
                String currentTitle = parentHolder.getText(R.id.title).toString();
                int selectIndex = 0;
                int index = 0;
                for (String title : titles) {
                    if (TextUtils.equals(title, currentTitle)) {
                        selectIndex = index;
                    }
                    index++;
                }
                if (selectIndex == 0) {
                    conditionType = 0;
                } else {
                    conditionType = 1;
                }
                // The condition title's add button opens condition selection, which addCondition
                // limits to three conditions.
                parentHolder.setOnClickListener(R.id.addCondIv, this::addCondition);
                break;
            }
            case SECTION_CONDS:
                setupCondAdapter(parentHolder);
                break;
            case SECTION_OPEN: {
                SwitchCompat sceneSwitch = (SwitchCompat) parentHolder.getView(R.id.sceneSwitch);
                // The switch shows the cached scene's enabled state; with no cached scene it keeps
                // its layout default.
                NewScene scene = SceneCache.getScene(sceneId);
                if (scene != null) {
                    sceneSwitch.setChecked(scene.isSceneEnable());
                }
                break;
            }
            case SECTION_ACTION_TITLE: {
                ImageView arrowView = (ImageView) parentHolder.getView(R.id.expandArrowIv);
                if (arrowView != null) {
                    // Each bind subscribes to arrow clicks, and errors from the click stream are
                    // ignored.
                    com.jakewharton.rxbinding.view.RxView.clicks(arrowView).subscribe(aVoid -> animateExpandClick(arrowView, aVoid), throwable -> {
                    });
                }
                parentHolder.setText(R.id.title, R.string.main_scene_commit_action);
                // The action title reuses the addCondIv button, here to open device selection for
                // actions.
                parentHolder.setOnClickListener(R.id.addCondIv, this::openCondSelect);
                break;
            }
            case SECTION_ACTIONS:
                // The action section gets a white background, and its nested list is then wired.
                parentHolder.itemView.setBackgroundColor(Color.WHITE);
                setupActionAdapter(parentHolder);
                break;
            default:
                break;
        }
    }

    /**
     * 设置条件列表。
     *
     * @param parentHolder
     */
    void setupCondAdapter(ViewHolder parentHolder) {

            // Builds a new nested adapter on each bind around the same condList instance, so items
            // survive rebinding. Returns early when the layout has no RecyclerView at
            // recyclerView.
            View viewParent = parentHolder.getView(R.id.recyclerView);

            if (!(viewParent instanceof RecyclerView)) {
                return;
            }
            RecyclerView recyclerView = (RecyclerView) viewParent;

            // An existing condList is kept across binds, as setupActionAdapter keeps actionList.
            if (condList == null) {
                // Created only on the first bind, so conditions added earlier are not lost when
                // the section rebinds.
                condList = new DataAdapter<>();
            }

            // Rows are bound by bindHeaderItem with the nested RecyclerView, whose edit-mode tag
            // controls the delete icons.
            MultiTypeAdapter<Object> itemAdapter = new MultiTypeAdapter.Builder<Object>()
                    .dataAdapter(condList)
                    .viewProvider(new ItemViewProvider<Object>() {
                        @Override
                        public int getLayoutId(int itemType) {
                            return itemType == 0 ? R.layout.main_item_addscene_condtime_item
                                    : R.layout.main_item_addscene_conditem;
                        }

                        @Override
                        public int getItemViewType(int position, Object object) {
                            // Strings (cron) and SceneTimeCond items get type 0 and the time-row
                            // layout; anything else, such as a SceneCond, gets type 1 and the
                            // device-row layout.
                            return !(object instanceof CharSequence) && !(object instanceof SceneTimeCond) ? 1 : 0;
                        }
                    })
                    .action((holder, item) -> bindHeaderItem(recyclerView, holder, item));

            //显示
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(itemAdapter);
            // The nested divider offset is 0 while the list has no children and 2 otherwise.
            recyclerView.addItemDecoration(new DividerDecoration.Builder(this)
                    .setOffsetProvider((position, rv) -> rv.getChildCount() == 0 ? 0 : 2).build());

            // Clicking a row opens the editor that matches the item's class, through
            // onCondItemClick.
            itemAdapter.setOnItemClickListener(this::onCondItemClick);

    }


    /**
     * 设置执行列表。
     *
     * @param parentHolder
     */
    void setupActionAdapter(ViewHolder parentHolder) {

            // Returns early when the section layout has no RecyclerView; otherwise it wraps the
            // shared actionList in a single-layout adapter.
            View parentView = parentHolder.getView(R.id.recyclerView);

            if (!(parentView instanceof RecyclerView)) {
                return;
            }
            RecyclerView recyclerView = (RecyclerView) parentView;

            // Created once and then reused, so actions loaded or added earlier remain when the
            // section is rebound.
            if (actionList == null) {
                actionList = new DataAdapter<>();
            }

            //内容
            ItemAdapter<Object> itemAdapter = new ItemAdapter.Builder<Object>()
                    .dataAdapter(actionList)
                    .layout(R.layout.main_item_addscene_actionitem_device)
                    .bindAction((holder, item) -> bindActionItem(parentView, recyclerView, holder, item));

            // 容器
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(itemAdapter);

            // Clicking a row opens task configuration through onActionItemClick.
            itemAdapter.setOnItemClickListener(this::onActionItemClick);

    }

    /**
     * 选择条件类型
     *
     * @param parentHolder
     * @param titles
     */
    void showConditionTypeDialog(ViewHolder parentHolder, String[] titles, View titleView) {

        // Lists the same condSelectTitle array that bindSection uses to read conditionType back
        // from the title.
        androidx.appcompat.app.AlertDialog.Builder builder =
                new androidx.appcompat.app.AlertDialog.Builder(this);

        builder.setItems(R.array.condSelectTitle,
                (dialog, which) -> onConditionTypeSelected(parentHolder, titles, dialog, which));

        builder.show();
    }

    /**
     * @param parentHolder
     * @param titles
     * @param selectIndex
     */
    void onConditionTypeSelected(ViewHolder parentHolder, String[] titles, DialogInterface dialog, int selectIndex) {
        // Writing the chosen title into the view lets a later rebind of this section derive the
        // same conditionType from the text.
        parentHolder.setText(R.id.title, titles[selectIndex]);

        if (selectIndex == 0) {
            conditionType = 0;
        } else {
            conditionType = 1;
        }

    }

    /**
     * 等待条件和动作列表创建后载入数据。
     *
     * @param aLong
     */
    void onTimerTick(Long aLong) {

        // Each list loads at most once: its flag is set and its loader runs the first time its
        // RecyclerView is found. The timer ticks every 100 ms on the main thread, ends with the
        // activity, and ignores errors.
        if (!actionViewBound) {
            if (getActionRecyclerView() != null) {
                boundViewCount++;
                actionViewBound = true;
                showNoUpdate();
            }
        }
        if (!condViewBound) {
            if (getCondRecyclerView() != null) {
                boundViewCount++;
                condViewBound = true;
                loadSceneHeader();
            }
        }

        // Once both lists have been found the count reaches 2 and polling stops. Until then the
        // timer keeps running.
        if (boundViewCount >= 2) {
            if (timerSubscription != null
                    && !timerSubscription.isUnsubscribed()) {
                timerSubscription.unsubscribe();
                timerSubscription = null;
            }
        }
    }

    /**
     * 移除动作
     *
     * @param item
     * @param recyclerView
     * @param viewParent
     */
    void removeAction(Object item, RecyclerView recyclerView, View viewParent) {
        // The last remaining action cannot be removed; with one action only a toast is shown.
        if (actionList.size() == 1) {
            showAppToast(BaseContext.getString3(R.string.msg_contain_a_sence_action));
        } else {
            actionList.remove(item);
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * 移除条件
     */
    void removeCondition(Object item, View viewParent) {

        // A String item is the cron trigger, so its mirror field is cleared together with it.
        if (item instanceof CharSequence) {
            timePointExec = "";
        }

        condList.remove(item);

        // After each removal the remaining device conditions are saved to SceneCache under this
        // scene id.
        List<SceneCond> sceneConds = condList.itemsOf(SceneCond.class);
        SceneCache.saveConditions(sceneId, sceneConds);

        // The shared currentScene may not exist yet; when it does, only the field that matches the
        // removed item's type is cleared.
        if (SceneCache.currentScene == null) {
            return;
        }

        if (item instanceof CharSequence) {
            SceneCache.currentScene.timepointexec = "";
        }else if (item instanceof SceneTimeCond) {
            SceneCache.currentScene.setTimeCond(null);
        }

    }

    /**
     * 列表项的间隔
     *
     * @param sectionIndex
     * @return
     */
    int getSectionState(int sectionIndex, RecyclerView recyclerView) {

        // The default gap is 2 for every section. Only the condition section can drop to 0.
        int sectionState = 2;

        //条件列表为空或高度为0时不留间隔
        if (sectionIndex == SECTION_CONDS) {

            ViewHolder viewHolder = (ViewHolder) recyclerView.findViewHolderForAdapterPosition(SECTION_CONDS);

            // A null condList does not count as empty, so before the section is bound only the
            // height check can remove the gap.
            boolean noCond = condList != null && condList.size() == 0;

            boolean condHeightBelowZero = (viewHolder != null) && (viewHolder.itemView.getHeight() <= 0);


            if (condHeightBelowZero || noCond) {
                sectionState = 0;
            }

        }

        return sectionState;
    }

    /**
     * 点击
     *
     * @param view
     */
    void addCondition(View view) {

        //最多允许3个条件
        if (condList.size() >= 3) {
            // Three or more items in condList block adding, and time items count toward the limit.
            showAppToast(BaseContext.getString3(R.string.msg_over_max_conds));
        } else {
            // Copies the current cron, device conditions and first SceneTimeCond into the shared
            // SceneCache.currentScene, creating it when absent, before the selection screen
            // starts.
            if (SceneCache.currentScene == null) {
                SceneCache.currentScene = new NewScene();
            }
            SceneCache.currentScene.timepointexec = timePointExec;
            SceneCache.currentScene.scenecondits = condList.itemsOf(SceneCond.class);
            // Uses an exact class match, so only an item whose runtime class is SceneTimeCond
            // itself is picked.
            SceneCache.currentScene.setTimeCond((SceneTimeCond) condList.findFirst(new Func2<Object, Class, Boolean>() {
                @Override
                public Boolean call(Object object, Class aClass) {
                    return object.getClass().equals(aClass);
                }
            }, SceneTimeCond.class));

            // Device ids from collectDeviceIds go to the selection screen together with the
            // current conditionType.
            ArrayList<String> deviceIds = collectDeviceIds();

                    SceneCondSelectActivity.startForConditionType(this,
                            sceneId, conditionType, deviceIds);

        }
    }

    /**
     * Hides the contentLL placeholder when at least one condition exists and shows it otherwise,
     * including when condList is still null.
     */
    void updateContentVisibility(ViewHolder parentHolder) {
        if (condList != null && condList.size() > 0) {
            parentHolder.setVisible(R.id.contentLL, false);
        } else {
            parentHolder.setVisible(R.id.contentLL, true);
        }
    }

    /**
     * Applies the same visibility rule as updateContentVisibility; onEvent(SceneCondEvent) passes
     * it to mainAdapter.update.
     */
    void refreshContentVisibility(ViewHolder parentHolder) {
        if (condList != null && condList.size() > 0) {
            parentHolder.setVisible(R.id.contentLL, false);
        } else {
            parentHolder.setVisible(R.id.contentLL, true);
        }
    }

    /**
     * Unlike the two methods above, a null condList hides the placeholder here; an empty list
     * shows it.
     */
    void updateEmptyVisibility(ViewHolder parentHolder) {
        if (condList != null) {
            parentHolder.setVisible(R.id.contentLL, condList.size() <= 0);
        } else {
            parentHolder.setVisible(R.id.contentLL, false);
        }
    }


    /**
     * 填充场景的条件。
     *
     * @param newScene
     */
    void updateSceneSelection(NewScene newScene) {


        // Fills conditions only once the nested list exists, and hasCond tracks whether any
        // trigger was found so the placeholder can follow.
        if (getCondRecyclerView() != null) {

            boolean hasCond = false;

            // 1. 定时执行
            if (!TextUtils.isEmpty(newScene.timepointexec)) {
                // The cron string is kept in timePointExec and written to index 1 of condList.
                timePointExec = newScene.timepointexec;
                condList.set(1, newScene.timepointexec);
                hasCond = true;
            }

            // 2. 时间条件
            SceneTimeCond timeCond = newScene.getTimeCond();
            if (!hasCond) {
                hasCond = timeCond != null;
            }
            condList.set(0, timeCond);


            // Device conditions are appended after the two fixed slots and saved to SceneCache
            // under this scene id.
            if (!ListUtils.isEmpty(newScene.scenecondits)) {
                condList.addAll(newScene.scenecondits);
                SceneCache.saveConditions(sceneId, newScene.scenecondits);
                hasCond = true;
            }

            //父类容器是ViewHolder
            ViewHolder parent = (ViewHolder) addsceneRV.findViewHolderForAdapterPosition(0);
            // The placeholder in the holder at adapter position 0 is shown only when none of the
            // three kinds of condition was found.
            if (parent != null) {
                //LinearLayout 设置显示区域。
                parent.setVisible(R.id.contentLL, !hasCond);
            }

        }
    }

    void onCondItemClick(ViewGroup v, View recyclerViewParent, Object item, Integer position) {

        // Routes by item class: a cron string, a date/time window and a device condition each open
        // their own editor.
        if (item instanceof CharSequence) {
            SceneTimeSetSelctActivity.start(this, (String) item);
        } else if (item instanceof SceneTimeCond) {
            SceneTimeCondSelctActivity.launch(this, (SceneTimeCond) item);
        } else if (item instanceof SceneCond) {
            SceneCond sceneCond = (SceneCond) item;
            DeviceUUIDInfo devInfo = getStreamStore().getDeviceByDeviceId(sceneCond.deviceId);
            if (devInfo != null) {
                // A condition that already has an id is passed by id; otherwise the whole
                // SceneCond object goes in the intent.
                SceneDeviceConfigCondActivity.start(this, devInfo.deviceInfo.uuid(), sceneId, intent -> {
                    if (!TextUtils.isEmpty(sceneCond.id)) {
                        intent.putExtra("conditonid", sceneCond.id);
                    } else {
                        intent.putExtra("sceneCond", sceneCond);
                    }
                });
            }
        }
    }

    /**
     * 设置场景名并保存
     *
     * @param celemt
     */
    void setSceneName(CharSequence celemt) {

        // Called by the name dialog for new scenes; it stores the entered text and then saves at
        // once.
        sceneName = celemt.toString();

        saveScene();
    }

    /**
     * 保存
     */
    void saveScene() {

        // Hides the name dialog first, so a duplicate-name toast leaves it closed.
        nameDialog.setShowing(false);

        String token = appApplication().getToken();
        User user = appApplication().getUser();

        // A duplicate name stops the save; otherwise a complete NewScene is built from the screen
        // state.
        if (sceneRepository.isSceneNameDuplicate(sceneId, sceneName)) {
            showAppToast(BaseContext.getString3(R.string.is_scenename_exist));
        } else {
            NewScene newScene = new NewScene();
            newScene.name = sceneName;

            //场景id
            if (!isNewScene) {
                // Only updates carry the scene id, so the save path can tell an update from a new
                // scene.
                if (!TextUtils.isEmpty(sceneId)) {
                    newScene.id = sceneId;
                }
            }

            // Both creator and owner are set to the logged-in user's id, so getUser must return a
            // user here.
            newScene.creater = user.getId();
            newScene.owner = user.getId();
            // An empty or null cron is sent as "" rather than null.
            if (!TextUtils.isEmpty(timePointExec)) {
                newScene.timepointexec = timePointExec;
            } else {
                newScene.timepointexec = "";
            }

            //时间条件
            SceneTimeCond dateTimeStore = (SceneTimeCond) condList.findFirst(new Func2<Object, Class, Boolean>() {
                @Override
                public Boolean call(Object object, Class aClass) {
                    return object.getClass().equals(aClass);
                }
            }, SceneTimeCond.class);

            // With no time window every time field is sent as "" and weekvalid as 0.
            if (dateTimeStore != null) {
                newScene.timebegin = dateTimeStore.timebegin;
                newScene.timeend = dateTimeStore.timeend;
                newScene.datebeg = dateTimeStore.datebeg;
                newScene.dateend = dateTimeStore.dateend;
                newScene.weekvalid = dateTimeStore.weekvalid;
            } else {
                newScene.timebegin = "";
                newScene.timeend = "";
                newScene.datebeg = "";
                newScene.dateend = "";
                newScene.weekvalid = 0;
            }

            List<SceneTask> actions = actionList.itemsOf(SceneTask.class);

            //动作
            if (!ListUtils.isEmpty(actions)) {
                // The new list holds the same SceneTask objects as actionList, so the sort values
                // written below also change the on-screen items.
                newScene.scenetasks = new ArrayList<>(actions);
                for (int i = 0; i < newScene.scenetasks.size(); i++) {
                    SceneTask task = newScene.scenetasks.get(i);
                    // sort follows list order. Example: three actions get sort 0, 1 and 2, and
                    // actioncounts becomes "3".
                    task.sort = i;
                    task.checkId();
                }
                newScene.actioncounts = newScene.scenetasks.size() + "";
            }

            //条件
            List<SceneCond> sceneConds = condList.itemsOf(SceneCond.class);
            // Only SceneCond items are sent as conditions; the cron and time window travel in
            // their own fields above.
            newScene.scenecondits = sceneConds;
            newScene.conditiontype = conditionType;

            //状态
            SwitchCompat sceneSwitch = getSceneSwitch();
            // doflag is 1 only when the switch row is bound and checked, so an unbound switch
            // sends 0.
            newScene.doflag = (sceneSwitch != null
                    && sceneSwitch.isChecked()) ? 1 : 0;


            //请求
            AddNewSceneRequest request = new AddNewSceneRequest(token, newScene);
            // The presenter gets callbacks to show and dismiss the loading dialog around the
            // request, and the result arrives in SceneSaveCallback.
            sceneRepository.addSceneWithCountdown(token, request, this::showLoadingDialog, this::dismissLoadingDialog);

        }
    }

    /**
     * 更新缓存
     */
    void updateSceneTasks() {
        // Only existing scenes have tasks cached by id; new scenes keep theirs in
        // SceneCache.currentScene instead.
        if (!TextUtils.isEmpty(sceneId)) {
            List<SceneTask> taskActions = actionList.itemsOf(SceneTask.class);
            SceneCache.saveTasks(sceneId, taskActions);
        }
    }

    /**
     * Safe to call before the dialog has ever been created, because a null dialog is skipped.
     */
    void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    void showLoadingDialog() {
        // The message is chosen once, when the dialog is created, and a second show is skipped
        // while it is still visible.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            if (TextUtils.isEmpty(sceneId)) {
                loadingDialog.setMessage(BaseContext.getString3(R.string.scene_new_loading));
            } else {
                loadingDialog.setMessage(BaseContext.getString3(R.string.scene_update_loading));
            }
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }


    /**
     * The submit flow: with no actions a toast is shown. A new scene first asks for a name through
     * the dialog. An existing scene is saved straight away.
     */
    @OnClick(R.id.submitTV)
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.submitTV:

                if (actionList.size() == 0) {
                    //如果动作列表是空的
                    //弹出提示没有动作
                    showAppToast(BaseContext.getString3(R.string.add_scene_actionlist_empty));
                } else if (TextUtils.isEmpty(sceneId)) {
                    //如果scenetid是空的
                    //就弹出一对话框让用户输入场景名字
                    if (!TextUtils.isEmpty(sceneName)) {
                        // A known name is prefilled with the cursor placed after its last
                        // character.
                        nameDialog.editText.setText(sceneName);
                        nameDialog.editText.setSelection(sceneName.length());
                    }

                    // The dialog's callback is swapped to setSceneName, so confirming the dialog
                    // saves the whole scene.
                    nameDialog.setInputCallback(this::setSceneName);
                    nameDialog.setShowing(true);

                } else {
                    //其它就是修改场景
                    saveScene();
                }
                break;
        }
    }


    /**
     * Renames an existing scene through runSceneAction instead of saveScene, and the result goes
     * to onSceneSaved.
     */
    void onSceneNameSaved(CharSequence text) {

        sceneName = text.toString();

        // A duplicate name only shows a toast. The dialog stays in whatever state it was in.
        if (sceneRepository != null
                && sceneRepository.isSceneNameDuplicate(sceneId, sceneName)) {
            showAppToast(BaseContext.getString3(R.string.is_scenename_exist));
        } else {

            sceneRepository.runSceneAction(sceneName,
                    sceneId,
                    AppApplication.getInstance().getToken(),
                    this::onSceneSaved);
        }
    }

    /**
     * @param base
     */
    void onSceneSaved(BaseResponse base) {

        // The dialog closes on every response. Only success shows a toast and posts the id/name
        // pair on the bus.
        nameDialog.setShowing(false);

        if (base.isSuccess()) {
            showAppToast(BaseContext.getString3(R.string.modify_success));

            //发送一个通知
            BusHelper.postEvent(new StringPairEvent(sceneId, sceneName));
        }
    }


    /**
     * Back first leaves edit mode when the action list is in it, turning off both modes and
     * redrawing the menu. If only the condition list is in edit mode, back closes the screen.
     */
    @Override
    public void onBackPressed() {

        if (isActionEditMode()) {
            setActionEditMode(false);
            setCondEditMode(false);
            this.invalidateOptionsMenu();
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Set while the arrow animation runs, so animateExpandClick ignores clicks until the animation
     * ends.
     */
    boolean isAnimating = false;

    /**
     * Counts how many of the two nested lists onTimerTick has found, and polling stops when it
     * reaches 2.
     */
    int boundViewCount = 0;

    /**
     * 条件列表已载入
     */
    boolean condViewBound;

    /**
     * 动作列表已载入
     */
    boolean actionViewBound;

    /**
     * @param actionItem
     * @param actionItemView
     * @param object
     * @param integer
     */
    void onActionItemClick(ViewGroup actionItem, View actionItemView, Object object, Integer integer) {

        // Only SceneTask rows react. Tasks whose device is not found in the stream store are
        // ignored.
        if (object instanceof SceneTask) {
            // 进入场景参数的设置配置界面
            SceneTask sceneTask = (SceneTask) object;
            DeviceUUIDInfo devInfo = findTaskDeviceInfo(sceneTask);

            if (devInfo != null) {

                // Tasks with a vrdeviceid are handed to vrConfigurator; all others open the action
                // configuration screen with the task id.
                if (!TextUtils.isEmpty(sceneTask.vrdeviceid)) {
                    //绑定虚拟设备动作序列
                    vrConfigurator.bindTask(devInfo.deviceInfo.uuid(), sceneId, sceneTask);
                } else {
                    SceneDeviceConfigActionActivity.startWithIds(this, devInfo.deviceInfo.uuid(),
                            sceneId,
                            true,
                            sceneTask.id
                    );
                }
            }
        }

    }

    /**
     * A task with a uuid is looked up by uuid; a task without one falls back to its feedid.
     */
    DeviceUUIDInfo findTaskDeviceInfo(SceneTask sceneTask) {
        String uuid = sceneTask.uuid;
        DeviceUUIDInfo devInfo = TextUtils.isEmpty(uuid) ? getStreamStore().getDeviceById(sceneTask.feedid)
                : getStreamStore().getDeviceByUuid(uuid);
        return devInfo;
    }


    void bindHeaderItem(RecyclerView recyclerView, ViewHolder viewHolder, Object object) {

        //触发器
        if (object instanceof CharSequence) {
            // Cron triggers are shown as text generated by CronDescriber, and time windows through
            // WeekdayHelper.
            viewHolder.setText(R.id.condNameTv, CronDescriber.describeCron((String) object));
        } else if (object instanceof SceneTimeCond) {
            SceneTimeCond timeCond = (SceneTimeCond) object;
            viewHolder.setText(R.id.condNameTv, WeekdayHelper.describeTimeCond(timeCond));
        } else if (object instanceof SceneCond) {
            SceneCond sceneCond = (SceneCond) object;
            // Device conditions whose device is not in the stream store keep whatever text the
            // recycled row already had.
            DeviceUUIDInfo devInfo = getStreamStore().getDeviceByDeviceId(sceneCond.deviceId);
            if (devInfo != null) {

                //图标
                int iconId = devInfo.uuidaInfo.uuida.sceneIconResId;
                // An icon is set only for a positive resource id, and the row layout default stays
                // otherwise.
                if (iconId > 0) {
                    viewHolder.setImageResource(R.id.deviceIv, iconId);
                }

                //设备的名称
                String deviceName = devInfo.deviceInfo.deviceName();
                String uuid = devInfo.deviceInfo.uuid();
                if (!TextUtils.isEmpty(deviceName)) {
                    //设备的名称
                    viewHolder.setText(R.id.condNameTv, devInfo.deviceInfo.deviceName());
                }

                StreamInfo streamInfo = StreamLookup
                        .findStream(devInfo.deviceInfo.uuid(), sceneCond.streamId);
                if (streamInfo != null) {
                    String v = "";
                    // ATARZ8A1 conditions read as stream name, operator name, value and unit
                    // joined together.
                    if (devInfo.uuidaInfo.uuida == UUIDA.ATARZ8A1) {
                        v = streamInfo.streamname() + SceneCond.getOperationName(sceneCond.operation)
                                    + sceneCond.value + streamInfo.unitname();
                    }else {
                        // Other devices map the stored value to its label through the stream's
                        // key/value table. Example: {"1": "On"} with value "1" gives "On", and a
                        // multi-switch device gets "<stream name>On". An unmatched value leaves
                        // "".
                        Map<String, String> keyValues = streamInfo.keyvalue();

                        //查找条件值对应的名称
                        if (!ListUtils.isEmpty(keyValues)) {
                            for (String key : keyValues.keySet()) {
                                if (TextUtils.equals(sceneCond.value, key)) {
                                    v = keyValues.get(key);
                                    break;
                                }
                            }
                        }
                        if (UUIDA.isMultiSwitch(UUIDA.getUUIDA(uuid))) {
                            v = streamInfo.streamname() + v;
                        }
                    }
                    //描述
                    viewHolder.setText(R.id.condTv, v);
                }

            }
        }

        //编辑模式
        updateDeleteIcon(recyclerView, viewHolder);

        // The delete icon's listener is reset on every bind so it always removes the item this row
        // currently shows.
        viewHolder.setOnClickListener(R.id.sceneDelIv, view -> removeCondition(object, view));
    }


    /**
     * 选择执行动作的设备，排除已选的设备
     *
     * @param v
     */
    void openCondSelect(View v) {

        // Already-used devices are passed as uuids to exclude, and the list may be null when
        // nothing is collected.
        ArrayList<String> uuids = collectUuids();

        SceneCondSelectActivity.startWithExcludedUuids(this,
                getString(R.string.main_scene_commit_action), uuids);

    }


    /**
     * @param actionItem
     *
     */
    void bindActionItem(View actionItem, RecyclerView parent, ViewHolder viewHolder, Object object) {

        // Divider lines follow the adapter position. Example: with three actions, row 0 hides its
        // top line and row 2 hides its bottom line.
        int position = viewHolder.getAdapterPosition();

        //分隔线
        viewHolder.setVisible(R.id.topLineV, position != 0);
        viewHolder.setVisible(R.id.bottomLineV, (position + 1) != actionList.size());

        // SceneTask
        if (object instanceof SceneTask) {
            SceneTask sceneTask = (SceneTask) object;
            viewHolder.setText(R.id.condNameTv, sceneTask.devicename);

            DeviceUUIDInfo devInfo = findTaskDeviceInfo(sceneTask);

            if (devInfo != null) {
                int iconId = devInfo.uuidaInfo.uuida.sceneIconResId;
                if (iconId > 0) {
                    viewHolder.setImageResource(R.id.deviceIv, iconId);
                }
            }
        }

        //edit button
        updateDeleteIcon(actionItem, viewHolder);

        // Deleting passes the nested RecyclerView so removeAction can refresh it, and removeAction
        // keeps at least one action.
        viewHolder.setOnClickListener(R.id.sceneDelIv, view -> removeAction(object, parent, view));
    }


    /**
     * Clicks during an animation are dropped, so each rotation toggles the list exactly once.
     */
    void animateExpandClick(ImageView imageView, Void aVoid) {
        if (!isAnimating) {
            animateExpand(imageView, this::toggleActionVisibility);
        }
    }

    /**
     * Flips the nested action list between VISIBLE and GONE, and runs halfway through the arrow
     * rotation.
     */
    void toggleActionVisibility() {

        RecyclerView recyclerView = getActionRecyclerView();

        if (recyclerView != null) {
            boolean actionVisible = recyclerView.getVisibility() == View.VISIBLE;
            int visibility = actionVisible ? View.GONE : View.VISIBLE;
            recyclerView.setVisibility(visibility);
        }
    }


    /**
     * Returns null until the action section's holder is attached. The same pattern is used for the
     * switch and the condition list.
     */
    RecyclerView getActionRecyclerView() {

        RecyclerView actionRecyclerView = null;

        // SECTION_ACTIONS is used as the adapter position, and the cast assumes R.id.recyclerView
        // in that row is a RecyclerView.
        RecyclerView.ViewHolder actionViewHolder = addsceneRV.findViewHolderForAdapterPosition(SECTION_ACTIONS);
        if (actionViewHolder instanceof ViewHolder) {

            actionRecyclerView = (RecyclerView) ((ViewHolder) actionViewHolder).getView(R.id.recyclerView);
        }

        return actionRecyclerView;
    }

    /**
     * Returns null while the switch row is not attached, which saveScene turns into doflag 0.
     */
    SwitchCompat getSceneSwitch() {

        SwitchCompat sceneSwitch = null;

        RecyclerView.ViewHolder v = addsceneRV.findViewHolderForAdapterPosition(SECTION_OPEN);
        if (v instanceof ViewHolder) {
            sceneSwitch = (SwitchCompat) ((ViewHolder) v).getView(R.id.sceneSwitch);
        }

        return sceneSwitch;
    }

    /**
     * Returns null while the condition section is not attached; onTimerTick polls this until it
     * returns a list.
     */
    RecyclerView getCondRecyclerView() {

        RecyclerView conditionRecyclerView = null;

        RecyclerView.ViewHolder condViewHolder = addsceneRV.findViewHolderForAdapterPosition(SECTION_CONDS);
        if (condViewHolder instanceof ViewHolder) {

            conditionRecyclerView = (RecyclerView) ((ViewHolder) condViewHolder).getView(R.id.recyclerView);
        }

        return conditionRecyclerView;
    }


    /**
     * 0 when the first condition title is selected and 1 for any other title; it goes to condition
     * selection and into the saved scene.
     */
    int conditionType;



    /**
     * Destruction unregisters from the bus, releases the virtual-device helper and clears the
     * shared SceneCache.currentScene.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);

        if (vrConfigurator != null) {
            vrConfigurator.unregister();
            vrConfigurator = null;
        }

        SceneCache.currentScene = null;

    }

    @Subscribe
    public void onEvent(SceneTaskEvent sceneTaskEvent) {
        // Each task delivered on the bus is merged into actionList, and new scenes also record it
        // in the shared cache.
        SceneTask task = sceneTaskEvent.content();

        //创建新场景时记录到缓存场景
        if (isNewScene) {
            // Without a scene id there is no cache entry, so new tasks are collected in
            // SceneCache.currentScene.
            if (TextUtils.isEmpty(sceneId)) {
                if (SceneCache.currentScene == null) {
                    SceneCache.currentScene = new NewScene();
                }
                SceneCache.currentScene.addSceneTask(task);
            }
        }

        //已有同一动作则替换，否则添加
        int index = actionList.findIndex((item, newTask) -> {
            // Replaces an existing task only when the deviceid matches and the incoming id is
            // non-empty and equal. Example: a task with an empty id is always appended.
            if (item instanceof SceneTask) {
                SceneTask oldTask = (SceneTask) item;
                return TextUtils.equals(oldTask.deviceid, newTask.deviceid) && !TextUtils.isEmpty(newTask.id)
                        && TextUtils.equals(oldTask.id, newTask.id);
            }
            return false;
        }, task);

        if (index >= 0) {
            actionList.set(index, task);
        } else {
            actionList.add(task);
        }

        // The cache for an existing scene is updated after a 120 ms delay rather than at once.
        RxHelper.runDelayed(120, this::updateSceneTasks);

    }


    @Subscribe
    public void onEvent(SceneCondEvent sceneCondEvent) {
        if (sceneCondEvent != null && sceneCondEvent.condition != null) {
            SceneCond sceneCond = sceneCondEvent.condition;
            // The incoming condition is tagged with this scene id before being stored.
            sceneCond.sceneId = sceneId;
            // If the condition section was never bound, the list is taken from the nested adapter.
            if (condList == null) {
                condList = ((ItemAdapter) getCondRecyclerView().getAdapter()).getDataAdapter();
            }
            //替换同一设备的条件
            condList.replace((item, cond) -> item instanceof SceneCond
                    ? TextUtils.equals(((SceneCond) item).deviceId, cond.deviceId) : false, sceneCond);
            // Device conditions are keyed by deviceId, so one device has one condition. The full
            // set is saved to the cache, and the placeholder is then refreshed.
            List<SceneCond> sceneConds = condList.itemsOf(SceneCond.class);
            SceneCache.saveConditions(sceneId, sceneConds);
            //更新
            mainAdapter.update(this::refreshContentVisibility);
        }
    }

    /**
     * @param sceneCondEvent
     */
    @Subscribe
    public void onEvent(SceneTimeCondEvent sceneCondEvent) {

        // A time event with a non-empty cron replaces the String item and updates timePointExec;
        // without a cron it replaces the SceneTimeCond item.
        if (sceneCondEvent != null && sceneCondEvent.timeCondition != null) {

            SceneTimeCond sceneCond = sceneCondEvent.timeCondition;
            String cron = sceneCondEvent.timeCondition.timepointexec;

            ItemAdapter itemAdapter = (ItemAdapter) getCondRecyclerView().getAdapter();
            if (itemAdapter != null) {
                DataAdapter dataAdapter = itemAdapter.getDataAdapter();
                //替换
                if (!TextUtils.isEmpty(cron)) {
                    dataAdapter.replace((item, value) -> item instanceof String, cron);
                    timePointExec = cron;
                } else {
                    dataAdapter.replace((item, value) -> item instanceof SceneTimeCond, sceneCond);

                }
            }
            //更新
            mainAdapter.update(this::updateEmptyVisibility);

        }
    }

    /**
     * The delete item toggles edit modes, and the rename item works only for existing scenes.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.deleteScene: {

                // Condition edit mode toggles only when conditions exist. Action edit mode needs
                // more than one action, in line with removeAction keeping one.
                int condCount = condList.size();
                int actionCount = actionList.size();

                if (condCount > 0) {
                    setCondEditMode(!isCondEditMode());
                } else {
                    setCondEditMode(false);
                }

                //多于一个动作时才可删除
                if (actionCount > 1) {
                    setActionEditMode(!isActionEditMode());
                } else {
                    setActionEditMode(false);
                }

                // The delete icon is shown only when neither list is in edit mode, and cleared
                // while either one is.
                if (!isActionEditMode() && !isCondEditMode()) {
                    item.setIcon(R.drawable.main_scene_delete);
                } else {
                    item.setIcon(null);
                }

                break;
            }
            case R.id.editSceneName:

                // For an existing scene the dialog is prefilled and its callback switched to the
                // rename path in onSceneNameSaved.
                if (!TextUtils.isEmpty(sceneId)) {
                    if (!TextUtils.isEmpty(sceneName)) {
                        nameDialog.editText.setText(sceneName);
                        nameDialog.editText.setSelection(sceneName.length());
                    }

                    nameDialog.setInputCallback(this::onSceneNameSaved);
                    nameDialog.setShowing(true);

                    break;
                }

                // Returning false for a new scene skips the superclass handling of this item.
                return false;
        }

        return super.onOptionsItemSelected(item);
    }



}
