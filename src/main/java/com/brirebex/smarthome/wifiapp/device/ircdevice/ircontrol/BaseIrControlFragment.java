/*
 * Base fragment for infrared remote control screens; subclasses supply the layout, the tap
 * handling and the key code bytes. onCreate reads intent and argument values first, then builds
 * the badge helper, the key lookup and the click listeners, and last injects the device presenter,
 * so later steps can rely on feedId, isAddScene and irType. In scene-adding mode, codeMap holds an
 * IrCommandEntity per button, keyed by the position from keyMapper.lookupIndex. It is filled by
 * the badge helper's key callback and by the delay dialog; a polling chain waits until the button
 * list is measured and then hands each entry to onIndexesChanged. Commands reach the device
 * through the injected presenter as a fixed prefix followed by the hex of the code bytes.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirebex.smarthome.base.AppContext;
import com.brirebex.smarthome.base.AppFragment;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.BusHelper;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.entity.scene.SceneTask;
import com.brirebex.smarthome.base.event.EmptyEvent2;
import com.brirebex.smarthome.base.ui.adapter.DataAdapter;
import com.brirebex.smarthome.base.ui.adapter.ItemAdapter;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.base.util.DrawableUtils;
import com.brirebex.smarthome.base.util.JsonUtils;
import com.brirebex.smarthome.base.util.ListUtils;
import com.brirebex.smarthome.base.notify.ViewUtils;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.base.util.HexUtils;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevCache;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevPresenter;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevicePresenterComponent;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcModule;
import com.brirebex.smarthome.wifiapp.device.ircdevice.VibrationClickListener;
import com.brirebex.smarthome.wifiapp.device.ircdevice.database.Database;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrBaseCmd;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrEntity;
import com.brirebex.smarthome.wifiapp.main.myscene.SceneCache;
import com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction.IrDelayDialog;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public abstract class BaseIrControlFragment extends AppFragment implements IrcDevCache.DevBaseView {

    protected IrButtonBadger viewBinder;
    protected IrCodeLookup keyMapper;
    public RemoteButtonsHolder holder;
    /**
     * Created only in initPresenters when isAddScene is true, so it stays null in plain control
     * mode. Keys are positions from keyMapper.lookupIndex(irType, keyIndex), not raw key indexes.
     */
    public ArrayMap<Integer, IrCommandEntity> codeMap;
    protected com.brirebex.smarthome.base.ui.adapter.ItemAdapter<IrEntity> adapter;

    protected VibrationClickListener clickListener;
    protected View.OnLongClickListener longClickListener;

    /**
     * Size of the first list item, recorded by measureAdapter; both stay 0 until a measured item
     * is found.
     */
    int itemWidth, itemHeight;

    protected String remoteName;

    protected IrcDevPresenter controller;

    public IrDelayDialog sceneActionHelper;
    public int irType;
    public String sceneId;
    public String sceneTaskId;
    protected boolean isEdit;

    protected boolean isAddScene;
    protected long feedId;
    String deviceUuid;


    /**
     * Writes the scene and edit flags into the fragment arguments that readIntent later reads. It
     * must run before the fragment is created, because readIntent calls getArguments without a
     * null check.
     */
    public static <T extends BaseIrControlFragment> void newInstance(T fragment, long feddId, boolean isEdit, boolean isAddScene) {
        Bundle bundle = new Bundle();
        bundle.putLong("feeid", feddId);
        bundle.putBoolean("isaddscene", isAddScene);
        bundle.putBoolean("isedit", isEdit);
        fragment.setArguments(bundle);
    }

    protected int lastPosition = -1;

    /**
     * Stays -1 until setRemoteInfo is called; sendCodeAt passes it to getCodeBytes.
     */
    protected int devType = -1;

    // Used to swallow clicks that arrive within 100 ms of the previous one
    private long lastClickTime = System.currentTimeMillis();

    protected abstract int getLayoutId();

    private void initViewHolder(View rootView) {
        holder = new RemoteButtonsHolder(rootView);
    }

    /**
     * deviceUuid stays null when feedId is not positive or the device manager has no info for it,
     * and the module is then built with that null value.
     */
    void initDevice() {
        if (feedId > 0) {
            DeviceUUIDInfo deviceUUIDInfo = getDeviceManager().getDeviceInfo(feedId);
            if (deviceUUIDInfo != null) {
                deviceUuid = deviceUUIDInfo.deviceInfo.uuid();
            }
        }
        IrcDevicePresenterComponent.builder()
                .setAppComponent(getAppComponent())
                .setPresenterModule(new IrcModule(this, feedId, deviceUuid))
                .build().injectIrControlView(this);
    }

    protected void initPresenters() {
        viewBinder = new IrButtonBadger();
        keyMapper = new IrCodeLookup();
        // Codes reported by the badge helper go into codeMap through putCode, and its completion
        // signal starts pollLearnedCode.
        viewBinder.setKeyCallback((position, code, data) -> this.putCode(position, code, data));
        viewBinder.setCompletionCallback(pollEnabled -> pollLearnedCode(pollEnabled));

        clickListener = new VibrationClickListener(getActivity()) {
            @Override
            public void onClick(View view) {
                // A tap less than 100 ms after lastClickTime is dropped and moves lastClickTime
                // forward. Any other tap records its time, runs the base vibration handler and
                // passes the view id to onIndexTapped.
                if (System.currentTimeMillis() - BaseIrControlFragment.this.lastClickTime < 100) {
                    BaseIrControlFragment.this.lastClickTime = System.currentTimeMillis();
                } else {
                    BaseIrControlFragment.this.lastClickTime = System.currentTimeMillis();
                    super.onClick(view);
                    onIndexTapped(view.getId());
                }
            }
        };
        // onItemLongClick returns false by default, so a long press is not consumed unless a
        // subclass overrides it.
        longClickListener = view -> onItemLongClick(view);
        if (isAddScene) {
            // The delay dialog exists only in scene-adding mode; updateSceneTask uses it, so
            // calling that method outside this mode fails.
            sceneActionHelper = new IrDelayDialog((BaseActivity) getActivity()).create(getString(R.string.device_ir_save_infrared_data));
            sceneActionHelper.setConfirmListener((keyIndex, code) -> learnCodeAt(keyIndex, code));
            codeMap = new ArrayMap<>();
        }
    }

    public ItemAdapter<IrEntity> createAdapter() {
        return new ItemAdapter.Builder<IrEntity>()
                .setDataAdapter(new DataAdapter<>())
                .setLayoutId(R.layout.device_item_ir_remote_ctl)
                .setBinder((viewHolder, irEntity) -> bindItem(viewHolder, irEntity));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A layout id of 0 or less falls back to the parent's view.
        if (getLayoutId() > 0) {
            return inflater.inflate(getLayoutId(), container, false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Acts as a gate for applyCodes: returns the adapter only when both item dimensions were
     * recorded, otherwise null.
     */
    ItemAdapter getReadyAdapter(Long poll) {
        boolean isReady = itemWidth > 0 && itemHeight > 0;
        if (isReady) {
            return adapter;
        }
        return null;
    }

    /**
     * Hook called once per codeMap entry by applyCodes; does nothing here.
     */
    protected void onIndexesChanged(int index, int position, int code) {
    }

    /**
     * Relies on learnCodeAt having already stored an entry at this position, because the entity is
     * read and changed without a null check. If getCodeBytes returns null (the default here),
     * nothing happens. Otherwise the entry's data becomes the prefixed hex string, and after 20 ms
     * an EmptyEvent2 is posted on the main thread unless the fragment is destroyed first.
     */
    void sendCodeAt(int position, Integer keyIndex) {
        byte[] bytes = getCodeBytes(keyIndex, devType);
        if (bytes != null) {
            String data = "fafbfcfe" + HexUtils.bytesToHex(bytes);
            IrCommandEntity entity = codeMap.get(position);
            entity.data = data;
            codeMap.put(position, entity);

            Observable.just((Void) null)
                    .delay(20, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.bindUntilDestroy())
                    .subscribe(
                            aVoid -> BusHelper.postEvent(new EmptyEvent2()),
                            throwable -> throwable.printStackTrace()
                    );
        }
    }

    public final void setRemoteInfo(int devType, String remoteName) {
        this.remoteName = remoteName;
        this.devType = devType;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // readIntent must come first: initPresenters checks isAddScene and initDevice uses feedId.
        readIntent(getActivity().getIntent());
        initPresenters();
        initDevice();
    }

    /**
     * The button holder is built only when the layout contains includeIrctlRL; otherwise holder
     * stays null.
     */
    protected void bindViews(View rootView) {
        View includeIrctlRL = ButterKnife.findById(rootView, R.id.includeIrctlRL);
        if (includeIrctlRL != null) {
            initViewHolder(includeIrctlRL);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }

    /**
     * A failure with an empty message shows nothing.
     */
    void showResponseError(DeviceControlResponse response) {
        if (!response.isSuccess() && !TextUtils.isEmpty(response.msg)) {
            showShortToast(response.msg);
        }
    }

    void bindItem(ViewHolder viewHolder, IrEntity entity) {
        LinearLayout itemLL = (LinearLayout) viewHolder.getView(R.id.itemLL);

        // The back key's label is blanked because its look comes from a background drawable
        // instead.
        viewHolder.setText(R.id.itemTv, TextUtils.equals(entity.keyString, "back")
                ? "" : entity.keyString);

        // An empty key string marks a blank slot: it gets a transparent background and no press
        // selector.
        if ("".equals(entity.keyString)) {
            ViewUtils.setBackgroundKeepPadding(itemLL, new ColorDrawable(0));
        } else {
            ViewUtils.setBackgroundKeepPadding(itemLL,
                    DrawableUtils.createSelector(AppContext.get(),
                            R.drawable.ir_remote_ctl_bg_press,
                            R.drawable.ir_remote_ctl_bg
                    ));

            if ("back".equals(entity.keyString)) {
                ViewUtils.setBackgroundResource(viewHolder.getView(R.id.itemTv),
                        R.drawable.ir_ctl_back_item_bg);
            } else {
                ViewUtils.setBackgroundKeepPadding(viewHolder.getView(R.id.itemTv), null);
            }
        }

        int irKey = entity.irKey;
        int position = keyMapper.lookupIndex(irType, irKey);

        // Buttons with no stored code, or screens outside scene-adding mode where codeMap is null,
        // get no badge.
        if (codeMap == null || codeMap.indexOfKey(position) < 0) {
            return;
        }
        int code = codeMap.get(position).delay;
        View view = viewHolder.getView(R.id.itemTv);
        // Tags the text view with the measured item size so the badge drawing can use it.
        view.setTag(R.id.externalWidth, itemWidth);
        view.setTag(R.id.externalHeight, itemHeight);

        // The stored delay is drawn as the badge text, so a delay of 3 shows "3"; the draw
        // callback paints the supplied drawable only on the back key.
        viewBinder.drawBadge(view, code + "", (view1, canvas, data) -> {
            if (data != null && "back".equals(entity.keyString)) {
                ((Drawable) data).draw((Canvas) canvas);
            }
        }, 0, 0);
    }

    /**
     * The adapter is used only as a readiness flag; null means the items were never measured, so
     * no entry is applied.
     */
    void applyCodes(ItemAdapter adapter) {
        if (adapter == null) return;

        for (Integer key : codeMap.keySet()) {
            IrCommandEntity entity = codeMap.get(key);
            onIndexesChanged(entity.index, entity.position, entity.delay);
        }
    }

    void pollLearnedCode(Boolean pollEnabled) {
        // Polls every 250 ms on the main thread until measureAdapter records a non-zero item
        // size; after 2 s the timeout error is only printed. After another 120 ms it applies codes
        // on the main thread. The irType 2 remotes and an empty or null codeMap skip this.
        if (pollEnabled && !ListUtils.isEmpty(codeMap) && irType != 2) {
            Observable.interval(250, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .takeFirst(poll -> measureAdapter(poll))
                    .timeout(2, TimeUnit.SECONDS)
                    .map(poll -> getReadyAdapter(poll))
                    .delay(120, TimeUnit.MILLISECONDS)
                    .compose(this.bindUntilDestroy())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(adapter -> applyCodes(adapter), throwable -> throwable.printStackTrace());
        }
    }

    /**
     * Overwrites any entry already stored at this position and stores -1 as the entity's second
     * constructor argument.
     */
    void putCode(Integer position, Integer code, String data) {
        IrCommandEntity entity = new IrCommandEntity(code, -1, position);
        entity.data = data;
        codeMap.put(position, entity);
    }

    /**
     * Called when the delay dialog is confirmed. The entry is stored before sendCodeAt runs,
     * because sendCodeAt reads it back.
     */
    void learnCodeAt(Integer keyIndex, Long code) {
        int position = keyMapper.lookupIndex(irType, keyIndex);

        codeMap.put(position, new IrCommandEntity(code.intValue(), keyIndex, position));
        // Without observeOn, the 25 ms delay runs on RxJava's computation scheduler, so sendCodeAt
        // runs off the main thread.
        Observable.just(keyIndex)
                .delay(25, TimeUnit.MILLISECONDS)
                .subscribe(keyMapped -> this.sendCodeAt(position, keyMapped), error -> error.printStackTrace());
    }

    void onSendError(Throwable throwable) {
        showError("-1", throwable.getMessage());
    }

    /**
     * Sends the bytes with the same prefix that sendCodeAt uses. Failed responses and errors are
     * reported through showResponseError and onSendError.
     */
    protected boolean sendBytes(byte[] buffer) {
        if (buffer == null) {
            return false;
        }

        controller.sendDeviceCommand(() -> new DeviceControlRequest.Command("sendcontrol1",
                        "fafbfcfe" + HexUtils.bytesToHex(buffer)),
                response -> showResponseError((DeviceControlResponse) response),
                throwable -> onSendError((Throwable) throwable));

        // True only means the command was handed to the presenter, not that the device accepted
        // it.
        return true;
    }

    /**
     * Subclasses override this to supply code bytes; with this default, sendCodeAt never sends.
     */
    public byte[] getCodeBytes(int keyIndex, int devType) {
        return null;
    }

    /**
     * Checks only the item at adapter position 0. It records the size only when that item is laid
     * out with a width above 0 and the list is not computing layout. If the width is 180 and the
     * height is 0, polling still stops, but getReadyAdapter then returns null and no codes are
     * applied.
     */
    Boolean measureAdapter(Long poll) {
        if (adapter != null && adapter.recyclerView != null
                && adapter.getItemCount() > 0) {
            boolean isComputingLayout = adapter.recyclerView.isComputingLayout();
            RecyclerView.ViewHolder viewHolder = adapter.recyclerView.findViewHolderForAdapterPosition(0);
            boolean hasWidth = viewHolder != null
                    && viewHolder.itemView.getWidth() > 0;
            boolean isReady = hasWidth && !isComputingLayout;
            if (isReady) {
                itemWidth = viewHolder.itemView.getWidth();
                itemHeight = viewHolder.itemView.getHeight();
            }
            return isReady;
        }
        return false;
    }

    /**
     * Emits the cmddata of the single matching row, or "" when no row matches. As a SQLBrite
     * query, it emits again whenever the table is notified of a change.
     */
    public Observable<String> queryCommand(int keyIndex, int devType) {
        return Database.getDatabase()
                .createQuery(IrBaseCmd.tableName(), "select cmddata from irbasecmd where devtype = ? and cmdindex = ?", devType + "", keyIndex + "")
                .mapToOneOrDefault((Cursor cursor) -> Database.getString(cursor, "cmddata"), "");
    }

    abstract void onIndexSelected(int index);

    /**
     * Every value keeps its current field value when the extra or argument is missing.
     */
    public void readIntent(Intent intent) {
        feedId = intent.getLongExtra("feedId", feedId);
        Bundle args = getArguments();
        isAddScene = args.getBoolean("isaddscene", isAddScene);
        isEdit = args.getBoolean("isedit", isEdit);
        sceneId = intent.getStringExtra("scene_id");
        sceneTaskId = intent.getStringExtra("scenetask_id");
        irType = intent.getIntExtra("irtype", irType);
    }

    /**
     * Hook for long presses on the remote buttons; returning false leaves the event unconsumed.
     */
    protected boolean onItemLongClick(View view) {
        return false;
    }

    protected void onKeyHeld(int keyIndex) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Existing scene data is loaded only when adding to a scene with a known task id.
        if (isAddScene && !TextUtils.isEmpty(sceneTaskId)) {
            viewBinder.subscribeScene(sceneId, sceneTaskId);
        }
    }


    /**
     * Receives the clicked view's id from clickListener, not a list index.
     */
    abstract protected void onIndexTapped(int index);

    protected int getRemoteIndex(int keyIndex) {
        return -1;
    }

    /**
     * Opens the delay dialog preset to the stored delay for this key's position, or 0 when there
     * is none, and adds the scene task's device name when it has one.
     */
    protected final void updateSceneTask(int keyIndex) {
        long _id = 0l;
        int position = keyMapper.lookupIndex(irType, keyIndex);
        if (codeMap.containsKey(position)) {
            IrCommandEntity entity = codeMap.get(position);
            if (entity != null) {
                _id = entity.delay;
            }
        }

        SceneTask sceneTask = SceneCache.getSceneTask(sceneId, sceneTaskId);
        if (sceneTask != null && !TextUtils.isEmpty(sceneTask.devicename)) {
            sceneActionHelper.showWithDelayAndText(keyIndex, (int) _id, sceneTask.devicename);
        } else {
            sceneActionHelper.showWithDelay(keyIndex, (int) _id);
        }

    }

    /**
     * With a scene task, the saved button list is compared to keyIndex + 1. Without one, an entry
     * found directly under keyIndex is enabled when its delay is not negative; a missing entry is
     * enabled only if codeMap is empty.
     */
    protected boolean isKeyEnabled(int keyIndex) {
        boolean result = true;

        SceneTask sceneTask = SceneCache.getSceneTask(sceneId, sceneTaskId);
        if (sceneTask != null) {
            //如果是编辑状态的场景，则对应的vrdevicebtn,里面就有选中的，
            List<Integer> btns = JsonUtils.listFromJson(Integer.class, sceneTask.vrdevicebtn);
            // For example, keyIndex 0 is enabled only if the list contains 1; unparseable JSON
            // that yields null disables the key.
            result = btns != null && btns.contains(keyIndex + 1);
        } else {
            if (codeMap.containsKey(keyIndex)) {
                result = codeMap.get(keyIndex).delay >= 0;
            } else {
                result = codeMap.size() == 0;
            }
        }
        return result;
    }

    /**
     * Holds the fixed direction, volume and channel buttons of the remote layout. clickListener
     * and longClickListener must already exist, which onCreate ensures before the view is created.
     */
    public class RemoteButtonsHolder {
        View itemView;
        ImageView volumeAdd, volumeMinus, channelMinus;
        public ImageView channelAdd;
        ImageView imgLeft, imgRight, imgTop, imgBottom;
        TextView imgCenter;

        RemoteButtonsHolder(View itemView) {
            this.itemView = itemView;
            volumeAdd = ButterKnife.findById(itemView, R.id.volume_add);
            volumeMinus = ButterKnife.findById(itemView, R.id.volume_minus);
            channelAdd = ButterKnife.findById(itemView, R.id.channel_add);
            channelMinus = ButterKnife.findById(itemView, R.id.channel_minus);

            imgTop = ButterKnife.findById(itemView, R.id.img_top);
            imgBottom = ButterKnife.findById(itemView, R.id.img_bottom);
            imgRight = ButterKnife.findById(itemView, R.id.img_right);
            imgLeft = ButterKnife.findById(itemView, R.id.img_left);
            imgCenter = ButterKnife.findById(itemView, R.id.img_center);
            // The same listeners go on all eight image buttons; clickListener tells them apart by
            // view id.
            List<ImageView> imageViews = Arrays.asList(volumeAdd, volumeMinus, channelAdd, channelMinus,
                    imgTop, imgBottom, imgLeft, imgRight);
            ButterKnife.apply(imageViews, new ButterKnife.Action<ImageView>() {
                @Override
                public void apply(ImageView view, int index) {
                    setListeners(view, index);
                }

                void setListeners(ImageView view, int index) {
                    view.setOnClickListener(clickListener);
                    view.setOnLongClickListener(longClickListener);
                }

            });

            // The centre button is a TextView, so it is wired separately from the image list.
            imgCenter.setOnClickListener(clickListener);
            imgCenter.setOnLongClickListener(longClickListener);
        }

    }

}
