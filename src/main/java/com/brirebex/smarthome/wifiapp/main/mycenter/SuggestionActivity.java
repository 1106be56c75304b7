/*
 * Lets a logged-in user type feedback, shows how many characters are left out of 500, and submits
 * the text to the server. It also shows an entry to new replies when the server reports one.
 * onResume reloads the user from the application and then asks the server about new replies, so
 * returning from login or from the reply screen refreshes both. Submitting requires non-empty text
 * and a user, builds a SuggestRequest and clears the input on success. Network callbacks run on
 * the main thread and are bound to the activity until DESTROY.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.entity.User;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.SuggestIsNewReplyResponse;
import com.brirebex.smarthome.base.entity.http.SuggestRequest;
import com.brirebex.smarthome.wifiapp.user.login.LoginActivity;

import statusbar.StatusBarHelper;

import app.json.AppVersionHelper;

import rsd.main.lib.R;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import com.trello.rxlifecycle.android.ActivityEvent;

public class SuggestionActivity extends BaseActivity {
    @BindView(R.id.question_suggestion_et)
    EditText                   question_suggestion_et;
    @BindView(R.id.remain_number)
    TextView                   remain_number;
    @BindView(R.id.question_hint)
    TextView                   question_hint;
    @BindView(R.id.new_answer_lay)
    RelativeLayout             new_answer_lay;



    /**
     * The user cached by the last onResume. Null means not logged in, which blocks submitting and
     * skips the reply check.
     */
    private User   user;
    /**
     * The last text read for submission. It keeps its value after clearInput empties the field.
     */
    private String content;

    /**
     * Handles the submit button, the new-reply row and the back icon. The row opens
     * NewSuggestionMsgActivity with request code 1, and the back icon finishes the activity.
     */
    @OnClick({ R.id.commit_btn, R.id.new_answer_lay, R.id.back_icon })
    void onClick(View view) {
        int id = view.getId();
        if (id == R.id.commit_btn) {
            submitSuggestion();
        } else if (id == R.id.new_answer_lay) {
            startActivityForResult(new Intent(this, NewSuggestionMsgActivity.class), 1);
        } else if (id == R.id.back_icon) {
            finish();
        }
    }

    /**
     * The checks run in order: empty text first, then login, so an empty form never sends the user
     * to login. The request carries the user's mobile number as the name, the fixed "1", the text,
     * the app version code as a string and the user's email as contact.
     */
    private void submitSuggestion() {
        content = readText(question_suggestion_et);
        if (TextUtils.isEmpty(content)) {
            showLongToast(R.string.suggestion_content_hint);
            return;
        }
        if (user==null){
            showLongToast(R.string.pleas_login);
            LoginActivity.launch(this,null);
            return;
        }
        String userName =user.getMobilephone();
        String contactInformation =user.getEmail();
        int versionCode = AppVersionHelper.getVersionCode(this);
        SuggestRequest suggestRequest = new SuggestRequest(userName, "1", content, "" + versionCode,
                contactInformation);
        appComponent().getApiService().suggest(suggestRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(this::onSuggestResult, this::onSuggestError);
    }

    /**
     * Only the exact string "true" shows the row; null, "false" or any other value hides it with
     * GONE.
     */
    private void setNewAnswerVisible(String isNew) {
        if ("true".equals(isNew)) {
            new_answer_lay.setVisibility(View.VISIBLE);
        } else {
            new_answer_lay.setVisibility(View.GONE);
        }
    }

    /**
     * A parsed but unsuccessful reply gets the same failure toast as a network error. The typed
     * text is kept on failure so the user can send it again.
     */
    private void onSuggestResult(BaseResponse response) {
        if (response.isSuccess()) {
            Toast.makeText(this, R.string.suggestion_submit_success, Toast.LENGTH_SHORT)
                    .show();
            clearInput();
        } else {
            showLongToast(R.string.suggestion_submit_failed);
        }
    }

    private void onSuggestError(Throwable throwable) {
        showLongToast(R.string.suggestion_submit_failed);
    }

    /**
     * When the response is not successful, the row keeps whatever visibility it had.
     */
    private void onNewReplyResult(SuggestIsNewReplyResponse response) {
        if (response.isSuccess()) {
            setNewAnswerVisible(response.isNewReply);
        }
    }

    /**
     * Failures of the reply check are swallowed, leaving the row as it was.
     */
    private static void onNewReplyError(Throwable throwable) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.applyImmersive(this);
        setContentView(R.layout.suggestion);
        ButterKnife.bind(this);
        // Starts at the same value the counter shows for an empty field.
        remain_number.setText("500字");
        question_suggestion_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The hint is visible only while the field is empty. The counter is 500 minus the
                // current length; for example, 12 characters give "488字".
                if (TextUtils.isEmpty(charSequence)) {
                    question_hint.setVisibility(View.VISIBLE);
                } else {
                    question_hint.setVisibility(View.GONE);
                }
                remain_number.setText((500 - charSequence.length()) + "字");
            }
            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Runs on first start and on every return, so the user and the reply flag follow login changes
     * made on other screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadUser();
        checkNewReply();
    }

    /**
     * Starts the activity from the given context with no extras.
     */
    public static void launch(Context context){
        Intent intent = new Intent(context,SuggestionActivity.class);
        context.startActivity(intent);
    }

    public void loadUser() {
        user = appApplication().getUser();
    }

    /**
     * Sends no request when no user is loaded; otherwise the server is queried by the user's
     * mobile number.
     */
    public void checkNewReply() {
        if (user==null){
            return;
        }
        String userName =user.getMobilephone();
        appComponent().getApiService().suggestIsNewReply(userName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(this::onNewReplyResult, SuggestionActivity::onNewReplyError);
    }

    /**
     * Returns an empty string instead of null when the view is missing, so the emptiness check
     * covers both cases.
     */
    private String readText(EditText edit) {
        String text = "";
        if (edit != null)
            text = edit.getText()
                    .toString();
        return text;
    }

    private void clearInput() {
        question_suggestion_et.setText("");
    }
}
