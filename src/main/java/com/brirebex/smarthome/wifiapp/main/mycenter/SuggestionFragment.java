/*
 * Fragment form of the feedback screen. It inflates the suggestion layout, counts the characters
 * left out of 500, submits the text with the user's details, and shows a new-reply row when the
 * server reports one. Views are bound in onViewCreated. Each onResume reloads the user and repeats
 * the reply check. Requests go through the cached Rx API service, with results on the main thread,
 * bound until the fragment's DESTROY event. A title passed to newInstance is read into a field in
 * onCreate.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brirebex.smarthome.base.BaseFragment;
import com.brirebex.smarthome.base.entity.User;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.SuggestIsNewReplyResponse;
import com.brirebex.smarthome.base.entity.http.SuggestRequest;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.user.login.LoginActivity;

import app.json.AppVersionHelper;

import rsd.main.lib.R;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import com.trello.rxlifecycle.android.FragmentEvent;

public class SuggestionFragment extends BaseFragment {
    @BindView(R.id.question_suggestion_et)
    EditText                   question_suggestion_et;
    @BindView(R.id.remain_number)
    TextView                   remain_number;
    @BindView(R.id.question_hint)
    TextView                   question_hint;
    @BindView(R.id.new_answer_lay)
    RelativeLayout             new_answer_lay;

    /**
     * Bound so that a click listener can be registered; the click itself goes to onClick.
     */
    @BindView(R.id.commit_btn)
    TextView                   commit_btn;


    /**
     * Refreshed in every onResume. Null blocks submitting and skips the reply check.
     */
    private User   user;
    private String title;
    private String content;

    /**
     * Stores the title in the arguments bundle, which the framework keeps when the fragment is
     * re-created; onCreate reads it back from there.
     */
    public static SuggestionFragment newInstance(String title) {
        Bundle args = new Bundle();
        args.putString("title", title);
        SuggestionFragment fragment = new SuggestionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Handles only submit and the new-reply row. The row opens NewSuggestionMsgActivity for a
     * result with request code 1, started from the fragment.
     */
    @OnClick({ R.id.commit_btn, R.id.new_answer_lay})
    void onClick(View view) {
        int id = view.getId();
        if (id == R.id.commit_btn) {
            submitSuggestion();
        } else if (id == R.id.new_answer_lay) {
            startActivityForResult(new Intent(this.getActivity(), NewSuggestionMsgActivity.class), 1);
        }
    }

    /**
     * Empty text is rejected before the login check, so a blank form never opens login. The
     * version code comes from the hosting activity. The request fields are, in order: mobile
     * number, "1", text, version code as a string, and email.
     */
    private void submitSuggestion() {
        content = readText(question_suggestion_et);
        if (TextUtils.isEmpty(content)) {
            showLongToast(R.string.suggestion_content_hint);
            return;
        }
        if (user==null){
            showLongToast(R.string.pleas_login);
            LoginActivity.launch(getActivity(),null);
            return;
        }
        String userName =user.getMobilephone();
        String contactInformation =user.getEmail();
        int versionCode = AppVersionHelper.getVersionCode(getActivity());
        SuggestRequest suggestRequest = new SuggestRequest(userName, "1", content, "" + versionCode,
                contactInformation);
        baseAppComponent().getRxFromCachedApiService().suggest(suggestRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(this::onSuggestResult, this::onSuggestError);
    }

    /**
     * The row is visible only for the exact string "true"; any other value, including null, hides
     * it.
     */
    private void setNewAnswerVisible(String isNew) {
        if ("true".equals(isNew)) {
            new_answer_lay.setVisibility(View.VISIBLE);
        } else {
            new_answer_lay.setVisibility(View.GONE);
        }
    }

    /**
     * Both outcomes show short toasts on the host activity. The text is cleared only on success,
     * so a failed submission can be sent again.
     */
    private void onSuggestResult(BaseResponse response) {
        if (response.isSuccess()) {
            Toast.makeText(getActivity(), R.string.suggestion_submit_success, Toast.LENGTH_SHORT)
                    .show();
            clearInput();
        } else {
            Toast.makeText(getActivity(), R.string.suggestion_submit_failed, Toast.LENGTH_SHORT)
                    .show();
        }
    }

    private void onSuggestError(Throwable throwable) {
        Toast.makeText(getActivity(), R.string.suggestion_submit_failed, Toast.LENGTH_SHORT)
                .show();
    }

    /**
     * A response that is not successful leaves the row's visibility unchanged.
     */
    private void onNewReplyResult(SuggestIsNewReplyResponse response) {
        if (response.isSuccess()) {
            setNewAnswerVisible(response.isNewReply);
        }
    }

    /**
     * Reply-check failures are swallowed, leaving the row as it was.
     */
    private static void onNewReplyError(Throwable throwable) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are null when the fragment was created without newInstance, and title then
        // stays null.
        Bundle arguments = getArguments();
        if (arguments != null) {
            title = arguments.getString("title");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.suggestion, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadUser();
        checkNewReply();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding here, after onCreateView has returned the view, ensures the layout exists. The
        // counter starts at "500", the value for an empty field.
        ButterKnife.bind(this, view);
        remain_number.setText("500");
        question_suggestion_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (TextUtils.isEmpty(charSequence)) {
                    question_hint.setVisibility(View.VISIBLE);
                } else {
                    question_hint.setVisibility(View.GONE);
                }
                // Shows the number alone; for example, 500 minus 7 typed characters gives "493".
                remain_number.setText((500 - charSequence.length()) + "");
            }
            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Reads the user from the application singleton.
     */
    public void loadUser() {
        user = AppApplication.getInstance().getUser();
    }

    /**
     * Returns early when there is no user; otherwise asks the server by mobile number whether a
     * new reply exists.
     */
    public void checkNewReply() {
        if (user==null){
            return;
        }
        String userName =user.getMobilephone();
        baseAppComponent().getRxFromCachedApiService().suggestIsNewReply(userName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(this::onNewReplyResult, SuggestionFragment::onNewReplyError);
    }

    /**
     * Returns an empty string when the view is null, so the empty check in submitSuggestion covers
     * both cases.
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
