/*
 * Drives the voice screen: a chat list of messages, a tap-to-talk button with a running
 * elapsed-time display, keyboard input, and a flow of suggested commands. Text from a tag or the
 * input box goes to VoiceController.textUnderstander, and a tap on the voice icon calls
 * speechUnderstander; startListening, stopListening and addMessage are the public entry points for
 * the listening display and new messages. The bottom area switches between idle,
 * keyboard-with-tags and listening states by toggling visibility. The keyboard listener reads the
 * tagLayout and countdownLayout visibility to decide whether to reset. setCenterInterface must
 * come before user input, because the shared bottom-bar toggle and the timer both use
 * centerInterface.
 */
package com.brirebex.smarthome.second.center;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import app.device.DeviceListItem;
import util.ActivityModule;
import app.voice.VoiceController;

import input.FeedModuleFactory;

import scenes.SceneView2;
import scenes.TextItemA;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rsd.main.lib.R;
import rsd.main.lib.center.old.Center3VoiceCallback;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class SpeechView extends LinearLayout {

    private VoiceController understander;
    private SceneView2 centerInterface;
    private Center3VoiceCallback voiceCallback;

    private View tipView;

    private RecyclerView messageList;
    private SpeechAdapter speechAdapter;

    private View divider;
    private ImageView keyboardButton;
    private TextView actionButton;

    private AppCompatEditText inputEdit;
    private ImageView clearButton;
    private LinearLayout keyboardLayout;
    private LinearLayout countdownLayout;
    private TextView countdownLabel;
    private ImageView voiceIcon;
    private TextView timerText;

    /**
     * Seconds since startListening, zeroed there and incremented once per timer tick.
     */
    int elapsedSeconds;

    private TagFlowLayout tagLayout;
    /**
     * Tag texts shown in tagLayout. onTagClick reads this same list by position, so it must not
     * change while the adapter is set.
     */
    private List<String> suggestions = new ArrayList<>();

    /**
     * When true, addMessage speaks each non-empty TextItemA text.
     */
    public boolean autoPlay;

    public SpeechView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        setOrientation(LinearLayout.VERTICAL);
    }

    public void hideKeyboard() {
        if (inputEdit != null)
            FeedModuleFactory.hideSoftInput(inputEdit);
    }

    /**
     * Unsubscribes and clears the interval if one is running; a finished subscription is left in
     * place and ignored.
     */
    private void cancelTimer() {
        if (timerSubscription != null && !timerSubscription.isUnsubscribed()) {
            timerSubscription.unsubscribe();
            timerSubscription = null;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        initViews();
    }

    private void initViews() {
        QMUITopBarLayout topBarLayout = findViewById(R.id.topBarLayout);
        topBarLayout.setTitle("语音");

        messageList = findViewById(R.id.messageList);
        divider = findViewById(R.id.divider);
        tipView = findViewById(R.id.tipView);

        keyboardLayout = findViewById(R.id.keyboardLayout);
        inputEdit = findViewById(R.id.inputEdit);
        voiceIcon = findViewById(R.id.voiceIcon);

        actionButton = findViewById(R.id.actionButton);
        clearButton = findViewById(R.id.clearButton);

        countdownLayout = findViewById(R.id.countdownLayout);
        countdownLabel = findViewById(R.id.countdownLabel);
        timerText = findViewById(R.id.timerText);

        tagLayout = findViewById(R.id.tagLayout);

        suggestions.add("打开电视");
        suggestions.add("关闭空调");
        suggestions.add("执行回家场景");
        suggestions.add("今天天气");
        suggestions.add("将空调温度调高2度");
        suggestions.add("将空调调到25度");
        suggestions.add("电视静音");
        suggestions.add("将空调温度调到最小");
        suggestions.add("电视下一个频道");
        suggestions.add("关闭电视");
        suggestions.add("电视下一个频道");
        suggestions.add("打开窗帘");
        suggestions.add("关闭窗帘");
        suggestions.add("窗帘暂停");
        suggestions.add("空调制冷模式");
        suggestions.add("将电视音量调到最大");
        suggestions.add("打开电磁炉");
        suggestions.add("将电磁炉调到5档");

        // Each tag is inflated against tagLayout without being attached, and the flow layout adds
        // it.
        tagLayout.setAdapter(new TagAdapter<String>(suggestions) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_flowlayout_tv,
                        tagLayout, false);
                tv.setText(s);
                return tv;
            }
        });

        tagLayout.setOnTagClickListener(this::onTagClick);

        actionButton.setOnClickListener(this::onSendClick);

        keyboardButton = findViewById(R.id.keyboardButton);
        keyboardButton.setOnClickListener(this::onKeyboardClick);

        voiceIcon.setOnClickListener(this::onSpeechClick);

        clearButton.setOnClickListener(this::onInputToggleClick);

        speechAdapter = new SpeechAdapter(null);

        messageList.setLayoutManager(new LinearLayoutManager(getContext()));
        messageList.setAdapter(speechAdapter);


        inputEdit.setOnFocusChangeListener(this::onFocusChanged);
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The toggle icon follows the text: the voice icon when the box is empty, the
                // keyboard icon once it has text.
                if (TextUtils.isEmpty(s.toString())) {
                    //没有文字
                    clearButton.setImageResource(R.mipmap.chating_practical_voice);
                } else {
                    //有文字
                    clearButton.setImageResource(R.mipmap.chating_practical_keyboard);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Shows the tag text, sends it as a text command, then returns the bottom area to idle.
     * Returning true tells the tag layout that the click was handled.
     */
    private boolean onTagClick(View view, int position, FlowLayout flowLayout) {
        Toast.makeText(getContext().getApplicationContext(), suggestions.get(position), Toast.LENGTH_SHORT).show();
        String msg = suggestions.get(position);

        if (understander != null) {
            understander.textUnderstander(msg);
        }

        // This is the same visibility set as resetInputState: the idle bar with keyboard button
        // and tip, with tags and the action button hidden.
        keyboardButton.setVisibility(VISIBLE);
        divider.setVisibility(VISIBLE);
        tipView.setVisibility(VISIBLE);
        keyboardLayout.setVisibility(GONE);
        countdownLayout.setVisibility(GONE);
        countdownLabel.setVisibility(GONE);
        setBottomLayoutVisibleChange(true);

        tagLayout.setVisibility(GONE);
        actionButton.setVisibility(GONE);
        return true;
    }

    /**
     * Set once the input toggle is used; nothing here clears it.
     */
    public boolean keyboardUsed = false;

    private void onSendClick(View view) {
        String str = actionButton.getText().toString();
        // The action button only sends when it carries the done label, which onInputToggleClick
        // and onFocusChanged set. With the hint label, a click does nothing.
        if (str.equals("完成")) {
            // The panel is reset before the text is read, and the box is cleared and the soft
            // keyboard hidden before the command goes out.
            resetInputState();

            Editable text = inputEdit.getText();
            if (text == null) {
                return;
            }
            String msg = text.toString().trim();
            inputEdit.setText(null);
            hideKeyboard();

            if (understander != null) {
                understander.textUnderstander(msg);
            }
        }
    }

    /**
     * Opens keyboard mode with the tag list and hint label, and asks the host to hide its bottom
     * layout.
     */
    private void onKeyboardClick(View view) {
        setBottomLayoutVisibleChange(false);
        keyboardButton.setVisibility(GONE);
        keyboardLayout.setVisibility(VISIBLE);
        countdownLayout.setVisibility(GONE);
        countdownLabel.setVisibility(GONE);
        divider.setVisibility(GONE);
        tipView.setVisibility(GONE);

        tagLayout.setVisibility(VISIBLE);
        actionButton.setVisibility(VISIBLE);
        actionButton.setText("输入类似以下密令或直接点击发送密令");
        divider.setVisibility(GONE);
    }

    /**
     * Collapses the tags and starts speech input; the countdown row appears only when
     * startListening is called.
     */
    private void onSpeechClick(View view) {
        tagLayout.setVisibility(GONE);
        actionButton.setVisibility(GONE);
        divider.setVisibility(VISIBLE);
        tipView.setVisibility(VISIBLE);
        setBottomLayoutVisibleChange(true);

        if (understander != null) {
            understander.speechUnderstander();
        }
    }

    /**
     * Forwards to the host and, when set, to the voice callback; centerInterface must already be
     * set.
     */
    private void setBottomLayoutVisibleChange(boolean isShow) {
        centerInterface.toShowBottomLayout(isShow);
        if (voiceCallback != null) {
            voiceCallback.onBottomViewVisibleChange(isShow);
        }
    }

    private void setmKeyboardListener(Activity activity) {
        // Registers for soft-keyboard show and hide events on the host activity.
        new ActivityModule(activity).setOnKeyboardChangeListener(this::onKeyboardVisibilityChanged);
    }

    /**
     * 点击小键盘 toggle button
     */
    private void onInputToggleClick(View view) {//使用小键盘
        keyboardUsed = true;

        // Toggles between typing and picking. With tags shown, it hides them and opens the
        // keyboard with the done label; otherwise it closes the keyboard and brings the tags back
        // with the hint label.
        if (tagLayout.getVisibility() == VISIBLE) {
            //隐藏 tagLayout，显示键盘
            tagLayout.setVisibility(GONE);

            actionButton.setText("完成");

            FeedModuleFactory.showSoftInput(inputEdit, false);
        } else {
            //显示 tagLayout，隐藏键盘
            hideKeyboard();
            tagLayout.setVisibility(VISIBLE);
            actionButton.setVisibility(VISIBLE);
            actionButton.setText("输入类似以下密令或直接点击发送密令");

        }
    }

    /**
     * 聚焦 隐藏 tagLayout
     */
    private void onFocusChanged(View v, boolean hasFocus) {
        // Focusing the box switches to typing mode; losing focus changes nothing.
        if (hasFocus) {
            tagLayout.setVisibility(GONE);
            actionButton.setVisibility(VISIBLE);
            actionButton.setText("完成");
        }
    }

    private void onKeyboardVisibilityChanged(boolean isShow, int keyboardHeight) {
        Log.e("SpeechView", "isShow = " + isShow + ", keyboardHeight = " + keyboardHeight);

        // Only a keyboard hide resets the panel, and not while tags or the countdown are showing,
        // because in those states the keyboard is expected to be closed and the panel must stay as
        // it is.
        if (!isShow) {

            if (tagLayout.getVisibility() == VISIBLE) {
                return;
            }

            if (countdownLayout.getVisibility() == VISIBLE) {
                return;
            }

            resetInputState();
        }
    }

    /**
     * 键盘隐藏，重置
     */
    private void resetInputState() {
        // Idle state: keyboard button, divider and tip are shown; the keyboard row, countdown,
        // tags and action button are hidden; the host's bottom layout is shown again.
        keyboardButton.setVisibility(VISIBLE);
        divider.setVisibility(VISIBLE);
        tipView.setVisibility(VISIBLE);
        keyboardLayout.setVisibility(GONE);
        countdownLayout.setVisibility(GONE);
        countdownLabel.setVisibility(GONE);

        setBottomLayoutVisibleChange(true);

        tagLayout.setVisibility(GONE);
        actionButton.setVisibility(GONE);
    }

    //region 语音倒计时

    /**
     * 语音倒计时观察者
     */
    private Subscription timerSubscription;

    /**
     * The emitted value is ignored and the elapsed time is counted here, so a restart from
     * startListening begins at zero.
     */
    private void onTimerTick(Long aLong) {
        elapsedSeconds++;
        setTimerTv(elapsedSeconds);
    }

    /**
     * An error from the interval ends the timer with no change to the display.
     */
    private static void onTimerError(Throwable throwable) {

    }

    /**
     * Splits seconds into minutes and seconds; for example, 125 gives 2 and 5, shown as 02:05.
     * Minutes are not capped at 59.
     */
    private void setTimerTv(int elapsed) {
        int minutes = elapsed / 60;
        int seconds = elapsed % 60;
        timerText.setText(String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds));
    }
    //endregion

    /**
     * 添加一个消息
     */
    public void addMessage(DeviceListItem item) {
        // Dropped if the adapter has not been created yet.
        if (speechAdapter == null)
            return;
        speechAdapter.addData(item);
        speechAdapter.notifyDataSetChanged();

        // Scrolls to the end so the new message is visible.
        messageList.smoothScrollToPosition(speechAdapter.getItemCount());

        if (autoPlay && item instanceof TextItemA) {
            TextItemA textItemA = (TextItemA) item;
            if (!TextUtils.isEmpty(textItemA.text) && understander != null) {
                understander.ttsPlay(textItemA.text);
            }
        }
    }


    /**
     * 显示语音理解停止倒计时
     */
    public void stopListening() {
        // Back to idle without reshowing the host bottom layout; elapsedSeconds keeps the value it
        // stopped at.
        voiceIcon.setImageResource(R.mipmap.chating_practical_voice_off);

        keyboardButton.setVisibility(VISIBLE);
        divider.setVisibility(VISIBLE);
        tipView.setVisibility(VISIBLE);
        keyboardLayout.setVisibility(GONE);
        countdownLayout.setVisibility(GONE);
        countdownLabel.setVisibility(GONE);
        cancelTimer();
    }

    /**
     * 显示语音理解倒计时
     */
    public void startListening() {
        // Enters the listening state: the keyboard button is hidden and the countdown row is
        // shown.
        voiceIcon.setImageResource(R.mipmap.chating_practical_voice_on);

        keyboardButton.setVisibility(GONE);
        divider.setVisibility(VISIBLE);
        tipView.setVisibility(VISIBLE);
        keyboardLayout.setVisibility(GONE);
        countdownLayout.setVisibility(VISIBLE);
        countdownLabel.setVisibility(VISIBLE);
        elapsedSeconds = 0;

        setTimerTv(elapsedSeconds);

        // Any earlier interval is stopped first so only one ticks. Ticks arrive every second after
        // a one-second delay and are moved to the main thread because they update a TextView.
        cancelTimer();
        timerSubscription = Observable.interval(1, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(centerInterface.bindUntilDestoryEvent())
                .subscribe(this::onTimerTick, SpeechView::onTimerError);
    }

    /**
     * Hooks the keyboard listener onto the host activity; it must run after inflation because the
     * listener reads the views.
     */
    public void setCenterInterface(SceneView2 centerInterface, VoiceController understander) {
        this.centerInterface = centerInterface;
        setmKeyboardListener(centerInterface.getActivity());

        this.understander = understander;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    /**
     * Optional; setBottomLayoutVisibleChange skips it when null.
     */
    public void setCenter3VoiceCallback(Center3VoiceCallback voiceCallback) {
        this.voiceCallback = voiceCallback;
    }

}
