/*
 * Renames a device by joining building, unit and door number into one name and sending it with the
 * device id through the bindModify API. startForResult launches it with the id and uuid, and
 * onCreate closes at once unless both are present. Saving validates each field, then the request
 * runs on an io thread with its result handled on the main thread, bound to the activity's
 * lifetime. On success a DeviceRenameEvent is posted; success, server failure and error all end
 * with RESULT_OK and finish.
 */
package rsd.main.lib.ncov;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.BindModifyRequest;
import com.brirebex.smarthome.base.event.DeviceRenameEvent;

import toast.ToastUtils;

import rsd.main.lib.R;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DeviceRenameActivity extends BaseActivity {
    private EditText buildingEt;
    private EditText unitEt;
    private EditText doorNumberEt;

    private String deviceId;
    private String uuid;

    /**
     * Fields are checked in the order building, unit, door number, and the first one empty after
     * trimming shows its message and stops. Example: building "3 ", unit "2", door "101" gives the
     * name "32101", with no separator.
     */
    private void onRenameClick() {
        String building = buildingEt.getEditableText().toString();
        if (!TextUtils.isEmpty(building)) {
            building = building.trim();
        }
        if (TextUtils.isEmpty(building)) {
            ToastUtils.showToast(this, "楼栋号不能为空");
            return;
        }
        String unit = unitEt.getEditableText().toString();
        if (!TextUtils.isEmpty(unit)) {
            unit = unit.trim();
        }
        if (TextUtils.isEmpty(unit)) {
            ToastUtils.showToast(this, "单元不能为空");
            return;
        }
        String doorNumber = doorNumberEt.getEditableText().toString();
        if (!TextUtils.isEmpty(doorNumber)) {
            doorNumber = doorNumber.trim();
        }
        if (TextUtils.isEmpty(doorNumber)) {
            ToastUtils.showToast(this, "门牌号不能为空");
            return;
        }
        rename(building + unit + doorNumber);
    }

    /**
     * Returns false when the intent or its extras are missing, or either value is absent or empty.
     */
    private boolean praseIntent() {
        Intent intent = getIntent();
        if (intent == null) return false;
        Bundle bundle = intent.getExtras();
        if (bundle == null) return false;
        deviceId = bundle.getString(DEVICE_ID);
        uuid = bundle.getString(UUID);
        return !TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(uuid);
    }

    private void rename(final String newName) {
        String token = appApplication().getToken();
        // Without a login token nothing is sent and the screen stays open.
        if (TextUtils.isEmpty(token)) return;
        appComponent().getRxGsonCachedApiService().bindModify(token, new BindModifyRequest(deviceId, newName))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse>bindUntilDestoryEvent())
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        ToastUtils.showToast(DeviceRenameActivity.this, R.string.label_rename_success);
                        RxBusUtils.post(new DeviceRenameEvent(deviceId, newName));
                    } else {
                        // The server's message is preferred; the generic failure text is used only
                        // when that message is empty.
                        if (TextUtils.isEmpty(response.msg))
                            ToastUtils.showToast(DeviceRenameActivity.this, R.string.label_rename_failure);
                        else ToastUtils.showToast(DeviceRenameActivity.this, response.msg);
                    }
                    // The result code is the same on failure, so callers learn of a success from
                    // the posted event, not from the result.
                    setResult(RESULT_OK, new Intent());
                    finish();
                }, throwable -> {
                    ToastUtils.showToast(DeviceRenameActivity.this, R.string.label_rename_failure);
                    setResult(RESULT_OK, new Intent());
                    finish();
                });
    }

    /**
     * Extra keys shared by startForResult when writing and praseIntent when reading.
     */
    public static final String DEVICE_ID = "deviceId";
    public static final String UUID = "uuid";

    public static void startForResult(Activity activity, String deviceId, String uuid, int requestCode) {
        Intent i = new Intent(activity, DeviceRenameActivity.class);
        i.putExtra(DEVICE_ID, deviceId);
        i.putExtra(UUID, uuid);
        activity.startActivityForResult(i, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked before the layout is set, so a launch without both extras never shows the form.
        if (!praseIntent()) {
            finish();
            return;
        }
        setContentView(R.layout.activity_ncov_device_rename);
        buildingEt = findViewById(R.id.buildingEt);
        unitEt = findViewById(R.id.unitEt);
        doorNumberEt = findViewById(R.id.doorNumberEt);
        findViewById(R.id.saveTv).setOnClickListener(v -> {
            onRenameClick();
        });
    }
}
