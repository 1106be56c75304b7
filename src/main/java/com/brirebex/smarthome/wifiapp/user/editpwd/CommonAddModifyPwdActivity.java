/*
 * Screen that handles four password flows, chosen by an integer type read from the launching
 * Intent: changing the account password, adding a numeric security password, and two ways of
 * changing the security password. The type is resolved once in onCreate and drives the toolbar
 * title, the field hints and keyboards, the validation rules and which API request the submit
 * button sends. A submit click first validates the three fields in order and stops at the first
 * failure with a focused field and a toast; only then is a request built from the field text, sent
 * on an IO thread and handled on the main thread. Security-password results close the screen on
 * success, while an account-password success posts a logout event instead.
 */
package com.brirebex.smarthome.wifiapp.user.editpwd;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.ModifyPwdRequest;
import com.brirebex.smarthome.base.entity.http.SecondAddRequest;
import com.brirebex.smarthome.base.entity.http.SecondModifiyRequest;
import com.brirebex.smarthome.base.event.LogoutEvent;

import statusbar.StatusBarHelper;

import rsd.main.lib.R;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import com.trello.rxlifecycle.android.ActivityEvent;

public class CommonAddModifyPwdActivity extends BaseActivity {

    /**
     * Bundle key shared by start(), which writes the type, and initIntent(), which reads it back.
     */
    private final static String EXTRA_TYPE = "type";

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;


    @BindView(R.id.prePwdEdit)
    EditText prePwdEdit;
    @BindView(R.id.newPwdEdit)
    EditText newPwdEdit;
    @BindView(R.id.reNewPwdEdit)
    EditText reNewPwdEdit;

    /*
     * 密码类别 0修改账户密码
     * 1-添加安全密码
     * 2-修改旧的安全密码
     * 3-修改安全密码
     */
    private int pwdType = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarHelper.setup(this);

        // The type must be known before the layout is set up, because every step after binding
        // branches on it.
        initIntent();

        setContentView(R.layout.activity_common_add_modify_pwd);
        ButterKnife.bind(this);

        // Both calls run after ButterKnife.bind, since they write to the toolbar and the three
        // EditText fields it fills in.
        setTitleByType();
        initView();
    }

    /**
     * Types 2 and 3 get the same title; 0 and any other value fall to the account-password title.
     */
    private void setTitleByType() {
        switch (pwdType) {
            case 1:
                setToolbarTitle("添加安全密码");
                break;
            case 2:
                setToolbarTitle("修改安全密码");
                break;
            case 3:
                setToolbarTitle("修改安全密码");
                break;
            default:
                setToolbarTitle("更改密码");
                break;

        }
    }

    /**
     * Falls back to type 0 when there is no Intent, no extras, or a value outside 1..3; for
     * example an extra of 7 becomes 0, so an unknown type behaves as an account-password change.
     */
    public void initIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            pwdType = 0;
            return;
        }
        if (intent.getExtras() == null) {
            pwdType = 0;
            return;
        }

        int addModifyType = intent.getIntExtra(EXTRA_TYPE, 0);

        if (addModifyType == 1 || addModifyType == 2 || addModifyType == 3) {
            pwdType = addModifyType;
        } else {
            pwdType = 0;
        }

    }

    /**
     * Runs only after all three field checks pass; type 2 and type 3 share one request method and
     * differ only in the flag passed.
     */
    @OnClick(R.id.btnSubmit)
    public void onClick() {
        if (validateInputs() == false) {
            return;
        }
        switch (pwdType) {
            case 1:
                submitSecondAdd();
                break;
            case 2:
                submitSecondModify(true);
                break;
            case 3:
                submitSecondModify(false);

                break;
            case 0:
            default:
                submitModifyAccountPwd();
                break;
        }

    }

    /**
     * Returns silently when not logged in. The request sends the new-password and old-field text;
     * the loading dialog appears when the call is subscribed and is dismissed in whichever handler
     * runs.
     */
    private void submitSecondAdd() {
        if (appApplication().isLoggedIn() == false) return;
        String newPwdStr = newPwdEdit.getText().toString();
        String prePwdStr = prePwdEdit.getText().toString();
        final String userName = appApplication().getLoginName();
        SecondAddRequest request = new SecondAddRequest(newPwdStr, prePwdStr);
        appComponent().getApiService().secondAdd(appApplication().getToken(), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .compose(bindUntilDestoryEvent())
                .subscribe(this::onSecondAddResult, this::onSecondAddError);
    }

    /**
     * A server-side failure keeps the screen open and shows the base failure text combined with
     * the response code and message.
     */
    private void onSecondAddResult(BaseResponse response) {
        dismissLoading();
        if (response.isSuccess()) {
            showShortToast(R.string.set_second_password_succ);
            finish();
        } else {
            String baseErrorString = getResources().getString(R.string.set_second_password_failure);
            showShortToast(getHttpResponseError(baseErrorString, response.code, response.msg));
        }
    }

    private void onSecondAddError(Throwable throwable) {
        dismissLoading();
        String baseErrorString = getResources().getString(R.string.set_second_password_failure);
        toastHttpExceptionError(baseErrorString);
    }

    /**
     * The same handler pair serves both modify types; only the mode string in the request differs.
     */
    private void submitSecondModify(boolean isModifyOld) {
        if (appApplication().isLoggedIn() == false) return;
        String newPwdStr = newPwdEdit.getText().toString();
        String prePwdStr = prePwdEdit.getText().toString();
        final String userName = appApplication().getLoginName();

        // Type 2 sends "1" and type 3 sends "2"; for example, choosing the second row of the
        // selection screen gives type 3 and mode "2".
        SecondModifiyRequest request = new SecondModifiyRequest(isModifyOld ? "1" : "2", prePwdStr, newPwdStr);

        appComponent().getApiService()
                .secondModifiy(appApplication().getToken(), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .compose(bindUntilDestoryEvent())
                .subscribe(this::onSecondModifyResult, this::onSecondModifyError);
    }

    private void onSecondModifyResult(BaseResponse response) {
        dismissLoading();
        if (response.isSuccess()) {
            showShortToast(R.string.modify_second_password_succ);
            finish();
        } else {
            String baseErrorString = getResources().getString(R.string.modify_second_password_failure);
            showShortToast(getHttpResponseError(baseErrorString, response.code, response.msg));
        }
    }

    private void onSecondModifyError(Throwable throwable) {
        dismissLoading();
        String baseErrorString = getResources().getString(R.string.modify_second_password_failure);
        toastHttpExceptionError(baseErrorString);
    }

    /**
     * 修改账号的密码
     */
    private void submitModifyAccountPwd() {
        // Unlike the security-password calls, this request carries the login name in its body
        // rather than a token argument.
        if (appApplication().isLoggedIn() == false) return;
        final String userName = appApplication().getLoginName();
        final String newPwdStr = newPwdEdit.getText().toString();
        final String prePwdStr = prePwdEdit.getText().toString();
        ModifyPwdRequest modifyPwdRequest = new ModifyPwdRequest(userName, prePwdStr, newPwdStr, "");
        appComponent().getApiService().modifyUserPwd(modifyPwdRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(response -> {
                    onAccountPwdResult(userName, response);
                }, this::onAccountPwdError);
    }

    /**
     * The && chain short-circuits, so only the first failing field gets focus and a toast; later
     * checks are not evaluated.
     */
    private boolean validateInputs() {
        return validatePrePwd() && validateNewPwd() && validateRepeatPwd();
    }

    /**
     * On success the screen stays open; the LogoutEvent tagged "app" carries the user name to
     * whatever listens on that tag.
     */
    private void onAccountPwdResult(String userName, BaseResponse response) {
        dismissLoading();
        if (response.isSuccess()) {
            showLongToast(R.string.change_password_succ);
            RxBusUtils.postTagged("app", new LogoutEvent(userName));
        } else {
            String baseErrorString = getResources().getString(R.string.change_password_failure);
            toastHttpResponseError(baseErrorString, response);
        }
    }

    private void onAccountPwdError(Throwable throwable) {
        String baseErrorString = getResources().getString(R.string.change_password_failure);
        toastHttpExceptionError(baseErrorString);
    }

    /**
     * Type 2 treats the first field as the old security password, so it must be 4 to 8 digits;
     * every other type only requires it to be non-empty.
     */
    private boolean validatePrePwd() {

        Editable prePwdEt = prePwdEdit.getText();

        if (pwdType == 2) {
            if (isNotEmpty(prePwdEt) == false) {
                showInputError(prePwdEdit, "旧的安全密码不能为空！");
                return false;
            }

            //安全密码只能4-8位数字
            if (TextUtils.isDigitsOnly(prePwdEt) == false || prePwdEt.length() > 8 || prePwdEt.length() < 4) {
                showInputError(prePwdEdit, "旧的安全密码错误！");
                return false;
            }

        } else {
            if (isNotEmpty(prePwdEt) == false) {
                showInputError(prePwdEdit, "账户密码不能为空！");
                return false;
            }

        }

        return true;
    }

    /**
     * Emptiness is checked first for every type, so the digit and length checks below never see an
     * empty string.
     */
    private boolean validateNewPwd() {
        Editable prePwdEt = prePwdEdit.getText();
        Editable newPwdEt = newPwdEdit.getText();
        if (isNotEmpty(newPwdEt) == false) {
            showInputError(newPwdEdit, "新密码输入不能为空！");
            return false;
        }

        // Types 1 and 3 compare nothing with the first field, since there it holds the account
        // password rather than a security password.
        if (pwdType == 1 || pwdType == 3) {

            //安全密码只能4-8位数字
            if (TextUtils.isDigitsOnly(newPwdEt) == false || newPwdEt.length() > 8 || newPwdEt.length() < 4) {
                showInputError(newPwdEdit, "新安全密码只能是4-8位数字!");
                return false;
            }

        } else if (pwdType == 2) {
            if (TextUtils.isDigitsOnly(newPwdEt) == false || newPwdEt.length() > 8 || newPwdEt.length() < 4) {
                showInputError(newPwdEdit, "安全密码只能是4-8位数字！");
                return false;
            }

            // Type 2 also rejects reusing the old security password, for example old "1234" and
            // new "1234".
            if (newPwdEt.toString().equals(prePwdEt.toString())) {
                showInputError(newPwdEdit, "新密码与原密码相同！");
                return false;
            }
        } else {
            // Account-password changes need only a non-empty new value that differs from the old
            // one.
            if (newPwdEt.toString().equals(prePwdEt.toString())) {
                showInputError(newPwdEdit, "新密码与原密码相同!");
                return false;
            }
        }
        return true;
    }

    /**
     * Plain string equality, so a trailing space in one field alone fails the check.
     */
    private boolean validateRepeatPwd() {
        Editable newPwdEt = newPwdEdit.getText();
        Editable reNewPwdEt = reNewPwdEdit.getText();
        if (reNewPwdEt.toString().equals(newPwdEt.toString()) == false) {
            showInputError(reNewPwdEdit, "两次密码输入不一致!");
            return false;
        }
        return true;
    }

    /**
     * Works on whichever field is passed in, despite the parameter name; the focus moves there so
     * the user can correct it directly.
     */
    private void showInputError(EditText prePwdEdit, String prompt) {
        prePwdEdit.requestFocus();
        showShortToast(prompt);
    }

    /**
     * A null Editable counts as empty.
     */
    private boolean isNotEmpty(Editable prePwdEditText) {
        return prePwdEditText != null ? !TextUtils.isEmpty(prePwdEditText.toString()) : false;
    }

    /**
     * Types 1 and 3 leave the first field with its layout input type, since it takes the account
     * password; only type 2 switches all three fields to a numeric password keyboard.
     */
    private void initView() {

        switch (pwdType) {
            case 1:
                setHintText(prePwdEdit, "请输入账号密码");
                setHintText(newPwdEdit, "输入新安全密码");
                setHintText(reNewPwdEdit, "请再次输入新安全密码");


                newPwdEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                reNewPwdEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                break;
            case 2:
                setHintText(prePwdEdit, "输入旧安全密码");
                setHintText(newPwdEdit, "输入新安全密码");
                setHintText(reNewPwdEdit, "请再次输入新安全密码");

                prePwdEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                newPwdEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                reNewPwdEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);


                break;
            case 3:
                setHintText(prePwdEdit, "请输入账号密码");
                setHintText(newPwdEdit, "输入新安全密码");
                setHintText(reNewPwdEdit, "请再次输入新安全密码");

                newPwdEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                reNewPwdEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);

                break;
            default:
            case 0:
                setHintText(prePwdEdit, "请输入原密码");
                setHintText(newPwdEdit, "请输入新密码");
                setHintText(reNewPwdEdit, "请再次输入新密码");

                break;
        }
    }

    private void setHintText(EditText editText, String string) {
        editText.setHint(string);
    }

    /**
     * Tries the support action bar first, then the bound toolbar, then the activity title, so a
     * title is set whether or not the toolbar was installed as the action bar.
     */
    @Override
    public void setToolbarTitle(CharSequence charSequence) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(charSequence);
        } else if (mToolbar != null) {
            mToolbar.setTitle(charSequence);
        } else {
            setTitle(charSequence);
        }
    }

    /**
     * Shared by showLoading and dismissLoading; holds the most recently created dialog.
     */
    ProgressDialog progressDialog;

    /**
     * Dismisses any previous dialog first, so repeated submits do not stack dialogs.
     */
    public void showLoading() {
        dismissLoading();

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.show();
    }

    /**
     * Does nothing when no dialog exists or it is already hidden, so handlers can call it
     * unconditionally.
     */
    public void dismissLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Each start helper maps to one type: 0 account password, 1 add, 2 modify old, 3 modify.
     */
    public static void startModifyAccountPwd(Context context) {
        start(context, 0);
    }

    public static void startAddSecurityPwd(Context context) {
        start(context, 1);
    }

    public static void startModifyOldSecurityPwd(Context context) {
        start(context, 2);
    }

    public static void startModifySecurityPwd(Context context) {
        start(context, 3);
    }

    /**
     * The type always travels in extras, so initIntent finds a non-null Bundle and reads it back.
     */
    public static void start(Context context, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_TYPE, type);
        context.startActivity(new Intent(context, CommonAddModifyPwdActivity.class).putExtras(bundle));
    }

}
