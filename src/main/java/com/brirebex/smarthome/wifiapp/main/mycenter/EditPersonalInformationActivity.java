/*
 * Lets the user edit one profile field in a single text box and save it to the server. A caller
 * opens it through start, which packs the hint, current value, title, field key and length limit
 * into the intent, and onCreate reads them back to configure the box. Tapping the save menu item
 * runs checkInput and, only if that passes, submitUpdate. submitUpdate copies the cached user,
 * overwrites the one field named by userAttribute, and sends the request on the io scheduler. The
 * response is handled on the main thread; on success the edited copy replaces the cached user and
 * the screen closes.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.entity.User;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.UpdateUserInfoRequest;
import com.brirebex.smarthome.wifiapp.AppApplication;

import app.json.PhoneUtils;

import com.brirebex.smarthome.wifiapp.R;
import statusbar.StatusBarHelper;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import com.trello.rxlifecycle.android.ActivityEvent;

/**
 * 编辑个人信息
 */
public class EditPersonalInformationActivity extends BaseActivity {

    //编辑框
    @BindView(R.id.edit_info_text)
    EditText editText;
    //编辑框上面的标题
    @BindView(R.id.edit_info_notice)
    TextView noticeTV;
    private String value;  //属性值
    private String hint;   //提示内容
    private String notice;   //标题
    /**
     * Field key that decides both validation and which value is sent. Only "realname", "email" and
     * "address" change the request; any other key sends the cached values unchanged, and an empty
     * box then fails checkInput.
     */
    private String userAttribute;   //该输入框对应的字段属性
    /**
     * Comes from the intent, defaulting to 10 when the extra is absent, and becomes a
     * LengthFilter, so text typed or pasted past this many characters is cut off.
     */
    private int maxLength; //EDITEXT长度限制

    //验证输入的字符串是否符合要求
    private boolean checkInput() {
        // Rules by field key: empty text fails for every key except email, address and realname,
        // which may be left blank, and email text must also pass PhoneUtils.isEmail. For example,
        // key "address" with "" returns true, while key "email" with "a@b" depends on isEmail.
        String ret = editText.getText().toString();
        if ("".equals(ret) && !"email".equals(userAttribute) && !"address".equals(userAttribute) && !"realname".equals(userAttribute)) {
            // The error is shown on the box itself, and focus moves there so the user sees which
            // input was rejected.
            editText.setError("邮箱不能为空");
            editText.requestFocus();
            return false;
        } else if ("email".equals(userAttribute)) {
            boolean flag = PhoneUtils.isEmail(ret);
            // An empty email skips the format check, so the user can clear the address.
            if (!"".equals(ret) && !flag) {
                editText.setError("邮箱含有不合法字符");
                editText.requestFocus();
                return false;
            }
        }
        return true;
    }

    /**
     * Runs on the main thread because of observeOn. The cached user is replaced only after the
     * server reports success, so a rejected save leaves the app's copy as it was and keeps the
     * screen open.
     */
    private void handleUpdateResponse(AppApplication app, User userApp, BaseResponse response) {
        if (response.isSuccess()) {
            showShortToast(R.string.profile_update_success);
            //将更新后的数据存入AppApplication
            app.setUser(userApp);
            finish();
        } else {
            toastHttpResponseError(getResources().getString(R.string.profile_update_error), response);
        }
    }

    /**
     * Network or parsing failures arrive here; the throwable is not inspected, and only the
     * generic update error is shown.
     */
    private void handleUpdateError(Throwable e) {
        toastHttpExceptionError(getResources().getString(R.string.profile_update_error));
    }

    //更新选择后的个人信息内容
    private void submitUpdate() {
        // A fresh User is filled in rather than the cached one being edited, so the cached user
        // changes only once the server accepts the update.
        User userDest = new User();  //用来存储更新后的数据
        AppApplication app = AppApplication.from(this);
        // If the application object is unavailable, nothing is sent and the screen stays open with
        // no message.
        if (app != null) {
            User userApp = app.getUser();  //用来存储没有更新前的数据
            userDest.setId(userApp.getId());
            userDest.setIcon(userApp.getIcon());
            userDest.setRealname(userApp.getRealname());
            userDest.setAddress(userApp.getAddress());
            userDest.setEmail(userApp.getEmail());
            userDest.setLoginname(userApp.getLoginname());
            // Assumes a user is cached, since getUser() is used without a null check. Every field
            // is copied first so the fields not being edited keep their current values.
            userDest.setMobilephone(userApp.getMobilephone());
            //将用户新的输入框信息放到userDest中
            if ("realname".equals(userAttribute)) {
                // Only the field named by userAttribute is overwritten with the box text; the
                // other two branches work the same way for email and address.
                userDest.setRealname(editText.getText().toString());
            } else if ("email".equals(userAttribute)) {
                userDest.setEmail(editText.getText().toString());
            } else if ("address".equals(userAttribute)) {
                userDest.setAddress(editText.getText().toString());
            }
            //上传数据到后台
            String token = AppApplication.getInstance().getToken();
            // Without a token the request is not sent and the method returns silently.
            if (token == null) {
                return;
            }
            // Only realname, email, address and icon go into the request; id, login name and
            // mobile phone stay in the local copy.
            UpdateUserInfoRequest request = new UpdateUserInfoRequest(token, userDest.getRealname(),
                    userDest.getEmail(), userDest.getAddress(), userDest.getIcon());
            // bindUntilEvent(DESTROY) drops the subscription when the activity is destroyed, so a
            // late response does not reach a finished screen.
            appComponent().apiService().updateUserInfo(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(super.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(response -> handleUpdateResponse(app, userDest, response), e -> handleUpdateError(e));
        }
    }

    /**
     * The extra keys here must match the ones read in onCreate, and maxLength becomes the input
     * cap.
     */
    public static void start(Context context, String hint, String value, String notice, String userAttribute, int maxLength) {
        Intent intent = new Intent(context, EditPersonalInformationActivity.class);
        intent.putExtra("HINTEXTR", hint);
        intent.putExtra("VALUEEXTR", value);
        intent.putExtra("NOTICEEXTR", notice);
        intent.putExtra("USER_ATTRIBUTES", userAttribute);
        intent.putExtra("MAX_LENGTH", maxLength);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setup(this);
        setContentView(R.layout.activity_edit_personal_information);
        ButterKnife.bind(this);
        hint = getIntent().getStringExtra("HINTEXTR");
        //接收传递过来的字符串属性
        this.value = getIntent().getStringExtra("VALUEEXTR");
        notice = getIntent().getStringExtra("NOTICEEXTR");
        userAttribute = getIntent().getStringExtra("USER_ATTRIBUTES");
        maxLength = getIntent().getIntExtra("MAX_LENGTH", 10);

        //限制输入长度，默认为10
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        //如果传递过来的值不为空，则填充；为空，则hint
        if (value == null || "".equals(value)) {
            editText.setHint(hint);
        } else {
            editText.setText(value);
        }
        //设置提示信息
        noticeTV.setText(notice);
    }


    /**
     * Inflates the menu that holds the save action handled in onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_personal_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_personal_save) {
            // Validation runs before submitting. The item is consumed whether or not the check
            // passes, so a failed check just leaves the error showing on the box.
            if (checkInput()) {
                submitUpdate();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
