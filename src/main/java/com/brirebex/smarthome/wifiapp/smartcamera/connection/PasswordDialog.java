/*
 * Shows a dialog that changes a camera's viewing password in two stages: first on the camera
 * through its IotcCameraConnAction controller, then on the server through modifyDeviceActivat. A
 * confirm click runs validateInputs; submitChange then shows a progress dialog and sends the old
 * and new passwords to the camera. The camera's OnChangedListener result is passed to
 * requestModify, which posts the confirmed password to the server. On server success a
 * PasswordChangedEvent is posted, the dialog closes and the host activity finishes. Failure paths
 * close the progress dialog and show a toast, except when apiService is null.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.connection;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.brirebex.smarthome.api.service.MainService;
import com.brirebex.smarthome.base.BusHelper;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.DeviceActivatModifyRequest;
import com.brirebex.smarthome.base.event.PasswordChangedEvent;
import com.brirebex.smarthome.base.notify.RxHelper;
import com.brirebex.smarthome.base.notify.ToastUtils;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.smartcamera.camera.addcamera.HowResetActivity;
import com.brirebex.smarthome.wifiapp.smartcamera.camera.callbacks.IotcCameraConnAction;
import com.brirebex.smarthome.wifiapp.smartcamera.camera.listener.OnChangedListener;
import com.brirebex.smarthome.wifiapp.smartcamera.model.CameraModel;

import java.lang.ref.WeakReference;

import rx.functions.Action1;

/**
 * 修改摄像头密码对话框
 */

public class PasswordDialog implements View.OnClickListener {

    /**
     * The activity is held weakly, so getActivity and getContext return null once it has been
     * collected.
     */
    private WeakReference<Activity> activityRef;
    private String deviceId;
    private IotcCameraConnAction cameraController;
    private MainService apiService;
    private CameraModel cameraModel;


    private Button forgetButton, cancelButton, confirmButton;
    private EditText oldPasswordEdit,//旧密码
            newPasswordEdit,//新密码
            confirmPasswordEdit;//重复密码

    private Dialog dialog;

    /**
     * A new progress dialog is created on each submit, and dismissProgress closes only the latest
     * one.
     */
    private ProgressDialog progressDialog;

    public PasswordDialog(CameraModel model, Activity activity,String deviceId) {
        activityRef = new WeakReference<>(activity);
        this.deviceId = deviceId;
        this.cameraModel = model;
        // Controller is looked up once here; if it is null, sendPasswordChange closes the progress
        // dialog again and sends nothing.
        this.cameraController = IotcCameraConnAction.getInstance(model);
        this.apiService = AppApplication.getInstance().getAppComponent().mainService();
    }



    private String textOf(EditText editText) {
        // A null field yields empty text, so isEmpty treats a missing view as empty.
        return editText != null ? editText.getText().toString() : "";
    }


    /**
     * Must run before any click or validation, because validateInputs reads these fields directly.
     */
    private void bindViews(View rootView) {
        forgetButton = (Button) rootView.findViewById(R.id.forget_password_btn);
        cancelButton = (Button) rootView.findViewById(R.id.password_cancel_btn);
        confirmButton = (Button) rootView.findViewById(R.id.password_confirm_btn);
        oldPasswordEdit = (EditText) rootView.findViewById(R.id.editText);
        newPasswordEdit = (EditText) rootView.findViewById(R.id.password_editText);
        confirmPasswordEdit = (EditText) rootView.findViewById(R.id.password_confirm_editText);
        // All three buttons share onClick, which tells them apart by identity.
        forgetButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }



    private void sendPasswordChange(IotcCameraConnAction controller, OnChangedListener changedListener) {
        //提示修改密码等待框
        progressDialog = new ProgressDialog(getContext());
        // The progress dialog is shown before the controller null check; on the send path it stays
        // open until requestModify, or the server response, dismisses it.
        progressDialog.setMessage("正在更改，请稍后");
        progressDialog.show();

        if (controller != null) {
            String pwdOld = textOf(oldPasswordEdit);
            String pwdNew = textOf(newPasswordEdit);
            // The controller's callback reports whether the camera accepted the change, and that
            // result drives requestModify.
            controller.changePassword(pwdOld, pwdNew, changedListener);
        } else {
            ToastUtils.showToast("更改失败");
            dismissProgress();
        }
    }

    private boolean checkMinLength(EditText editText, int minLen, String error) {
        // With minLen 6, "12345" fails and "123456" passes; empty text fails before the length is
        // even checked.
        if (isEmpty(editText) || textOf(editText).length() < minLen) {
            editText.setError(error);
            editText.requestFocus();
            return true;
        }
        return false;
    }

    private boolean checkNotEmpty(EditText editText, String error) {
        if (isEmpty(editText)) {
            editText.setError(error);
            editText.requestFocus();
            return true;
        }
        return false;
    }

    /**
     * Unlike the check helpers, this tolerates a null field.
     */
    private void showError(EditText editText, String error) {
        if (editText != null) {
            editText.setError(error);
            editText.requestFocus();
        }
    }

    private boolean isEmpty(EditText editText) {
        return TextUtils.isEmpty(textOf(editText));
    }


    private Context getContext() {
        return getActivity();
    }

    private Activity getActivity() {
        return activityRef != null ? activityRef.get() : null;
    }



    private void submitChange() {
        sendPasswordChange(cameraController, new OnChangedListener() {
            @Override
            public void onChanged(boolean isUpdate) {
                requestModify(isUpdate);
            }
        });
    }



    private void dismissProgress() {
        if (progressDialog != null) progressDialog.dismiss();
    }

    public void dismissDialog() {
        dismissProgress();

        if (dialog != null) dialog.dismiss();
    }

    void onModifyResponse(BaseResponse baseResponse) {

        if (baseResponse.isSuccess()) {
            BusHelper.postEvent(new PasswordChangedEvent());
            if (dialog != null) dialog.dismiss();
            // Finishes the host activity only if it still exists and is not already finishing.
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().finish();
            }
        } else {
            ToastUtils.showToast("更改失败");
        }
        // The progress dialog is closed on both success and failure.
        dismissProgress();
    }

    void onModifyError(Throwable e) {
        e.printStackTrace();
        ToastUtils.showToast("更改失败");
        dismissProgress();
    }

    //摄像头密码修改成功后，将新密码提交到服务器
    void requestModify(boolean isUpdate) {
        // The server is contacted only after the camera reports success, so a camera failure
        // leaves the server record unchanged.
        if (!isUpdate) {
            ToastUtils.showToast("更改失败");
            dismissProgress();
            return;
        }

        DeviceActivatModifyRequest request = new DeviceActivatModifyRequest();
        request.deviceid = deviceId;
        // Sends the fixed user name "admin" with the confirmation field's text, which
        // validateInputs has already matched against the new password.
        request.directuser = "admin";
        request.directpwd = textOf(confirmPasswordEdit);
        request.token = AppApplication.getInstance().getToken();


        // Without a service the request is dropped; the progress dialog is closed but no toast is
        // shown.
        if (apiService == null) {
            dismissProgress();
            return;
        }

        // The raw Action1 callbacks cast the emitted object to BaseResponse and the error to
        // Throwable.
        apiService.modifyDeviceActivat(request)
                .compose(RxHelper.ioToMainTransformer())
                .subscribe(new Action1() {
                               @Override
                               public void call(Object o) {
                                   onModifyResponse((BaseResponse) o);
                               }
                           }
                        , new Action1() {
                            @Override
                            public void call(Object o) {
                                onModifyError((Throwable) o);
                            }
                        });
    }


    boolean validateInputs() {

        // Checks run in order and stop at the first failure, which marks and focuses that field.
        // The old password must equal the model's getViewPwdWithDef value, the new and confirm
        // fields must each have at least 6 characters, and the confirm field must match the new
        // one.
        if (checkNotEmpty(oldPasswordEdit, "请输入密码")) return false;

        //校验原密码
        if (!TextUtils.equals(oldPasswordEdit.getText().toString(), cameraModel.getViewPwdWithDef())) {
            oldPasswordEdit.setError("密码错误");
            oldPasswordEdit.requestFocus();
            return false;
        }


        if (checkMinLength(newPasswordEdit, 6, "请输入大于6位的密码")) return false;
        if (checkMinLength(confirmPasswordEdit, 6, "请输入大于6位的密码")) return false;

        if (checkNotEmpty(confirmPasswordEdit, "请输入密码")) return false;

        // TextUtils.equals compares the two field contents character by character; a mismatch
        // falls through to the final return of false.
        if (!TextUtils.equals(confirmPasswordEdit.getText(), newPasswordEdit.getText())) {
            showError(confirmPasswordEdit, "两次输入的密码不一致");
        } else {
            return true;
        }

        return false;
    }


    public void show() {
        // Without a model nothing is shown, although the constructor has already looked up the
        // controller.
        if (cameraModel == null) return;

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View rootView = inflater.inflate(R.layout.dialog_changepwd_layout, null);
        // The views are bound before the dialog exists, so the button fields are set by the time
        // any click can arrive.
        bindViews(rootView);
        builder.setView(rootView);

        dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onClick(View v) {

        //忘记密码
        if (v == forgetButton) {
            Intent intent = new Intent(getContext(), HowResetActivity.class);

            // The intent is built even if the activity is gone, but it is started only while the
            // activity exists; this dialog stays open.
            if (getActivity() != null) {
                getActivity().startActivity(intent);
            }

        } else if (v == cancelButton) {//取消
            if (dialog != null) {
                dialog.dismiss();
            }
        } else if (v == confirmButton) {//确定
            if (validateInputs()) {
                // Only input that passes validation is sent to the camera.
                submitChange();
            }
        }
    }


}
