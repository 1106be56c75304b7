package com.brirebex.smarthome.wifiapp.share.deviceshare;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.DeviceShareRequest;
import com.brirebex.smarthome.base.event.AddShareListEvent;
import com.brirebex.smarthome.base.event.ShareToOtherEvent;
import com.brirebex.smarthome.wifiapp.AppApplication;

import java.util.ArrayList;

import rsd.main.lib.R;

/**
 * Shares devices with another user: the phone number is typed or picked from the contacts, the devices
 * (and their permissions) are chosen in AddShareDeviceActivity, which posts them back on the "addShare"
 * tag, and the share goes out through ShareDevicePresenter.
 */
public class AddShareActivity extends BaseActivity implements ShareDeviceView {

    /**
     * Both must be granted before the contacts can be read.
     */
    public static final String[] contactPermissions = ContactPhonePicker.PERMISSIONS;

    ShareDevicePresenter presenter;

    private EditText phoneEt;
    private TextView deviceTv;
    private Button shareBt;
    private ContactPhonePicker contactPicker;
    /**
     * The devices picked before this screen opened (from the home's edit mode); null for none.
     */
    private ArrayList<String> selectedUuids;
    private ArrayMap<String, DeviceShareRequest.InShareListBean> shareBeans;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AddShareActivity.class));
    }

    public static void startWithUuids(Context context, ArrayList<String> uuids) {
        Intent intent = new Intent(context, AddShareActivity.class);
        intent.putStringArrayListExtra("uuids", uuids);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_share);
        DaggerAddShareComponent.builder()
                .appComponent(AppApplication.getInstance().getApiComponent())
                .shareViewModule(new ShareViewModule(this))
                .build()
                .inject(this);
        selectedUuids = getIntent().getStringArrayListExtra("uuids");
        phoneEt = findViewById(R.id.phoneEt);
        deviceTv = findViewById(R.id.deviceTv);
        shareBt = findViewById(R.id.shareBt);
        contactPicker = new ContactPhonePicker(this, phoneEt::setText);
        findViewById(R.id.contactIv).setOnClickListener(v -> contactPicker.requestPermission());
        deviceTv.setOnClickListener(v -> AddShareDeviceActivity.start(this, selectedUuids));
        shareBt.setOnClickListener(v -> share());
        RxBusUtils.register2(this);
    }

    @Override
    protected void onDestroy() {
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        contactPicker.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The devices and their permissions, as chosen in AddShareDeviceActivity.
     */
    @Subscribe(tags = {@Tag("addShare")})
    public void onEvent(AddShareListEvent event) {
        shareBeans = event.inShareListmap;
        selectedUuids = new ArrayList<>(shareBeans.keySet());
        deviceTv.setText(getString(R.string.add_share_devices_count, shareBeans.size()));
    }

    private void share() {
        String phone = phoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showShortToast(R.string.please_choose_contact);
            return;
        }
        if (shareBeans == null || shareBeans.isEmpty()) {
            showShortToast(R.string.please_select_share_device);
            return;
        }
        presenter.shareDevice(appApplication().getToken(), phone, new ArrayList<>(shareBeans.values()));
    }

    @Override
    public void showShareError(String code, String msg) {
        showShortToast(getHttpResponseError(code, msg));
    }

    @Override
    public void onShareSuccess() {
        RxBusUtils.post2(new ShareToOtherEvent());
        finish();
    }

    @Override
    public void showLoading() {
        shareBt.setEnabled(false);
    }

    @Override
    public void dismissLoading() {
        shareBt.setEnabled(true);
    }
}
