/*
 * Lets the user toggle alarm sound and vibration and pick a notification ringtone, keeping three
 * fields in step with local preferences and the server. onCreate seeds soundEnabled, shockEnabled
 * and noticeSound from preferences, builds a three-row list and fetches the server copy with
 * findMemberExt. Each change is applied to the fields first and sent through updateMemberExt2. A
 * successful reply writes the server's values back to the fields and preferences, while a failure
 * reloads them from preferences. bindItem draws every row from these fields, so the list is
 * redrawn after server values or restored preferences are applied.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.json.PreferenceUtils;
import app.shared.ResourceListHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.entity.http.UpdateMemberExtRequest;
import com.brirebex.smarthome.base.entity.http.UpdateMemberExtResponse;
import com.brirebex.smarthome.base.ui.adapter.BaseViewHolder;
import com.brirebex.smarthome.base.ui.adapter.MvpMultiItemAdapter;
import com.brirebex.smarthome.wifiapp.AppApplication;

import com.brirebex.smarthome.base.ui.adapter.ItemList;
import com.brirebex.smarthome.base.ui.adapter.ItemTypeResolver;

import com.brirebex.smarthome.wifiapp.R;
import statusbar.StatusBarHelper;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import com.trello.rxlifecycle.android.ActivityEvent;

public class SettingAlarmActivity extends BaseActivity {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Data is the id list from getStatusIds. Each id becomes its row's text, while the row's
     * position, not the id, decides its layout and click behaviour.
     */
    private MvpMultiItemAdapter<Integer> adapter;

    /**
     * Flags of 1 or 0 that match the server's issound and isshock. onCreate replaces these initial
     * values with the stored preferences, which also default to 1.
     */
    private int shockEnabled =1;
    private int soundEnabled =1;
    private MediaPlayer mediaPlayer;
    /**
     * Server key of the chosen ringtone. getRingtoneName turns it into the label shown in row 1,
     * and getRingtoneKey maps a picked label back.
     */
    private String noticeSound = "voicemail";
    /**
     * Replaced by a new dialog on every showDialog call.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setup(this);
        setContentView(R.layout.activity_setting_alarm);
        ButterKnife.bind(this);

        // The preferences hold the last values fetched or confirmed by the server;
        // handleUpdateError falls back to them.
        soundEnabled = (int) PreferenceUtils.get(SettingAlarmActivity.this, "isSound", 1);
        shockEnabled = (int) PreferenceUtils.get(SettingAlarmActivity.this, "isShock", 1);
        noticeSound = (String) PreferenceUtils.get(SettingAlarmActivity.this, "noticeSound", "三全音");

        ItemList<Integer> itemList = new ItemList<>();
        adapter = new MvpMultiItemAdapter.Builder<Integer>()
                .setData(ResourceListHelper.getStatusIds())
                .setItemList(itemList)
                .setItemTypeResolver(new ItemTypeResolver<Integer>() {
                    @Override
                    public int getItemViewType(int position, Integer item) {
                        // Position 0 gets type 2 (switch), 1 gets type 4 (ringtone) and 2 gets
                        // type 1 (last switch). Any later position gets -1, which getLayoutId
                        // sends to the plain text layout.
                        switch (position) {
                            case 0:
                                return 2;
                            case 1:
                                return 4;
                            case 2:
                                return 1;
                        }
                        return -1;
                    }

                    @Override
                    public int getLayoutId(int viewType) {
                        switch (viewType) {
                            case 1:
                                return R.layout.item_setting_alarm_switch_last;
                            case 2:
                                return R.layout.item_setting_alarm_switch;
                            case 4:
                                return R.layout.item_setting_alarm_ringtone;
                        }
                        return R.layout.item_setting_alarm_text;
                    }
                })
                .build(this::bindItem);
        adapter.setOnItemClickListener(this::onItemClick);

        //获取用户的扩展信息
        ((AppApplication) this.getApplication()).getApiComponent()
                .getRxGsonCachedApiService()
                .findMemberExt(((AppApplication) this.getApplication()).getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<UpdateMemberExtResponse>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(this::handleFindExtResponse, SettingAlarmActivity::ignoreFindError);



        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        // Closing the dialog here covers a request still pending at destroy, whose reply
        // bindUntilEvent would drop with the dialog left open.
        dismissDialog();
        super.onDestroy();
        if(mediaPlayer != null){
            mediaPlayer.stop();
            mediaPlayer = null;
        }
    }

    /**
     * The holder's layout position picks what to draw, so the order from getStatusIds must match
     * the roles of rows 0, 1 and 2 here and in onItemClick.
     */
    private void bindItem(BaseViewHolder baseViewHolder, Integer integer) {
        int position = baseViewHolder.getLayoutPosition();
        baseViewHolder.setTextRes(R.id.my_menu_item_text,integer);
        if(position ==0){
            // A flag of 0 draws the opened icon and any other value draws the closed one; row 2
            // uses the same mapping for shockEnabled.
            if(soundEnabled == 0){
                baseViewHolder.setDrawableRes(R.id.my_menu_item_icon, R.drawable.fenmeno_ic_opened);
            }else{
                baseViewHolder.setDrawableRes(R.id.my_menu_item_icon, R.drawable.fenmeno_ic_closed);
            }
        }else if(position == 1){
            baseViewHolder.setText(R.id.alarm_ringtone_value,getRingtoneName(noticeSound));
        }else if(position == 2){
            if(shockEnabled == 0){
                baseViewHolder.setDrawableRes(R.id.my_menu_item_icon, R.drawable.fenmeno_ic_opened);
            }else{
                baseViewHolder.setDrawableRes(R.id.my_menu_item_icon, R.drawable.fenmeno_ic_closed);
            }
        }
    }

    /*
     * 点击事件回调
     * */
    private void onItemClick(ViewGroup adapterView, View view, Integer item, Integer position) {
        // Rows 0 and 2 flip their flag between 0 and 1 and then send all three current values. Row
        // 1 opens the picker, which sends its own request, and returns early.
        if (position == 0) {
            showDialog();
            // The toggle is applied locally before the request. If the request fails, the
            // stored values are loaded back from preferences.
            if(soundEnabled == 0){
                soundEnabled = 1;
            }else {
                soundEnabled = 0;
            }
        } else if(position == 1){
            showRingtoneDialog();
            return;
        }else if (position == 2){
            showDialog();
            if(shockEnabled == 0){
                shockEnabled = 1;
            }else {
                shockEnabled = 0;
            }
        }
        // playMusic is false here, so toggling never plays a preview.
        UpdateMemberExtRequest request = new UpdateMemberExtRequest(0,0,soundEnabled,noticeSound,shockEnabled);
        updateMemberExt2(request,false);
    }



    /**
     * Maps the five known server keys to display labels; null and unknown keys fall back to 三全音.
     * For example, the preference default 三全音 is not a key, so it goes through default and still
     * shows 三全音.
     */
    private static String getRingtoneName(String key) {
        if(key == null) return "三全音";
        switch (key) {
            case "voicemail":
                return "三全音";
            case "sms-received5":
                return "铃声";
            case "tweet_sent":
                return "鸟叫声";
            case "sms-received3":
                return "玻璃声";
            case "sms-received2":
                return "风铃";
            default:
                return "三全音";
        }
    }

    /**
     * Maps the five labels offered by showRingtoneDialog back to their keys. name must not be
     * null, because switching on a null String throws NullPointerException.
     */
    public String getRingtoneKey(String name) {
        switch (name) {
            case "三全音":
                return "voicemail";
            case "玻璃声":
                return "sms-received3";
            case "铃声":
                return "sms-received5";
            case "风铃":
                return "sms-received2";
            case "鸟叫声":
                return "tweet_sent";
            default:
                return "三全音";
        }
    }
    /*
    * 处理获取用户的扩展信息
    * */
    private void handleFindExtResponse(UpdateMemberExtResponse updateMemberExtResponse) {
        // Only a successful reply with ext present changes anything. Otherwise the preference
        // values loaded in onCreate stay in use, and nothing is reported.
        if (updateMemberExtResponse.isSuccess()) {
            Log.i("=", updateMemberExtResponse.toString());
            if (updateMemberExtResponse.ext != null) {
                soundEnabled = updateMemberExtResponse.ext.issound;
                shockEnabled = updateMemberExtResponse.ext.isshock;
                noticeSound = updateMemberExtResponse.ext.noticesound;
                adapter.notifyDataSetChanged();
                //保存到本地
                PreferenceUtils.put(this, "isSound", soundEnabled);
                PreferenceUtils.put(this, "isShock", shockEnabled);
                PreferenceUtils.put(this, "noticeSound", noticeSound);
            }
        }
    }

    //更新扩展信息
    private void handleUpdateExtResponse(boolean playMusic,UpdateMemberExtResponse updateMemberExtResponse) {
        // The progress dialog is closed for every reply.
        dismissDialog();
        // When ext is present, the server's values replace the local toggle. A success without ext
        // keeps the toggled fields but never writes them to preferences.
        if (updateMemberExtResponse.isSuccess()) {
            Log.i("=", updateMemberExtResponse.toString());
            if (updateMemberExtResponse.ext != null) {
                soundEnabled = updateMemberExtResponse.ext.issound;
                shockEnabled = updateMemberExtResponse.ext.isshock;
                noticeSound = updateMemberExtResponse.ext.noticesound;
                //保存到本地
                PreferenceUtils.put(this, "isSound", soundEnabled);
                PreferenceUtils.put(this, "isShock", shockEnabled);
                PreferenceUtils.put(this, "noticeSound", noticeSound);
                adapter.notifyDataSetChanged();
                // The preview follows the key confirmed by the server. Each of the five known keys
                // maps to an android.resource URI built from the package name and a fixed resource
                // id; any other key leaves uristr null, so nothing plays.
                if(playMusic){
                    String uristr = null;
                    switch (noticeSound) {
                        case "voicemail":
                            uristr = "android.resource://" + AppApplication.getInstance().getPackageName() + "/2131820559";
                            break;
                        case "sms-received5":
                            uristr = "android.resource://" + AppApplication.getInstance().getPackageName() + "/2131820556";
                            break;
                        case "tweet_sent":
                            uristr = "android.resource://" + AppApplication.getInstance().getPackageName() + "/2131820557";
                            break;
                        case "sms-received3":
                            uristr = "android.resource://" + AppApplication.getInstance().getPackageName() + "/2131820555";
                            break;
                        case "sms-received2":
                            uristr = "android.resource://" + AppApplication.getInstance().getPackageName() + "/2131820554";
                            break;
                    }
                    if(uristr != null){
                        Uri uri = Uri.parse(uristr);
                        Ringtone rt = RingtoneManager.getRingtone(AppApplication.getInstance(), uri);
                        rt.play();
                    }
                }

            }
        }
    }


    /**
     * The labels are listed in a fixed order, and the tapped index picks one. For example, index 1
     * (玻璃声) sets noticeSound to sms-received3 before the request is sent with playMusic true. A
     * failed request restores the stored key.
     */
    public void showRingtoneDialog() {
        final String[] items = {"风铃", "玻璃声", "铃声", "三全音", "鸟叫声"};
        AlertDialog.Builder listDialog =
                new AlertDialog.Builder(this);
        listDialog.setTitle("请选择铃声：");
        listDialog.setItems(items, (dialogInterface, i) -> {
            noticeSound = getRingtoneKey(items[i]);
            dialogInterface.dismiss();
            showDialog();
            UpdateMemberExtRequest request = new UpdateMemberExtRequest(0,0,soundEnabled,noticeSound,shockEnabled);
            updateMemberExt2(request,true);
        });
        listDialog.show();
    }

    /**
     * Each call builds a new dialog and stores it in the field, so dismissDialog reaches only the
     * dialog created last.
     */
    public void showDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("设置中~");
        progressDialog.show();

    }

    /**
     * Does nothing when no dialog was created or it is no longer showing, so both reply paths and
     * onDestroy can call it unconditionally.
     */
    public void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Undoes the local change by reloading all three values from preferences, with the same
     * defaults as onCreate, then redraws; no message is shown.
     */
    private void handleUpdateError(Throwable throwable) {
        dismissDialog();
        soundEnabled = (int) PreferenceUtils.get(this, "isSound", 1);
        shockEnabled = (int) PreferenceUtils.get(this, "isShock", 1);
        noticeSound = (String) PreferenceUtils.get(this, "noticeSound", "三全音");
        adapter.notifyDataSetChanged();
    }

    /**
     * A failed fetch keeps the preference values already loaded in onCreate.
     */
    private static void ignoreFindError(Throwable throwable) {
        // errors are ignored
    }

    /**
     * Sends the request with the application's token. playMusic is carried by the lambda to
     * handleUpdateExtResponse, and failures go to handleUpdateError. Callers show the progress
     * dialog first, and both callbacks close it.
     */
    public void updateMemberExt2(UpdateMemberExtRequest updateMemberExtRequest,boolean playMusic) {
        ((AppApplication) this.getApplication()).getApiComponent()
                .getRxGsonCachedApiService()
                .updateMemberExt(((AppApplication) this.getApplication()).getToken(),updateMemberExtRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<UpdateMemberExtResponse>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(response ->handleUpdateExtResponse(playMusic,response), this::handleUpdateError);
    }


}
