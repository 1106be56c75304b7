/*
 * Sends the typed text, with the session token, to the speechNativeControl endpoint when the
 * button is tapped, and logs the response or the error.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.entity.http.BaseResponse;

import statusbar.StatusBarHelper;

import rsd.main.lib.R;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import com.trello.rxlifecycle.android.ActivityEvent;

public class TestVoiceActivity extends BaseActivity {

    @BindView(R.id.activity_test_voice_inputEt)
    AppCompatEditText inputEt;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.applyImmersive(this);
        setContentView(R.layout.activity_test_voice);
        ButterKnife.bind(this);

    }

    /**
     * Returns without feedback when there is no token, when the text is empty, or when it is
     * longer than 16 characters; for example, a 17-character entry sends nothing. The request runs
     * on the io scheduler and is bound to the activity until DESTROY.
     */
    @OnClick(R.id.activity_test_voice_btn)
    public void onViewClicked() {

        String token = appApplication().getToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }
        String text = inputEt.getText()
                .toString();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if(text.length()>16){
            return;
        }
        appComponent().getRxGsonCachedApiService().speechNativeControl(token, text)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(TestVoiceActivity::onSpeechResult, TestVoiceActivity::onSpeechError);
    }

    /**
     * Both callbacks only log at error level under the same tag; nothing is shown to the user.
     */
    private static void onSpeechError(Throwable throwable) {
        Log.e("speechNativeControl", "", throwable);
    }

    private static void onSpeechResult(BaseResponse response) {
        Log.e("speechNativeControl", "response = " + response);
    }
}
