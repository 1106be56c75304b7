/*
 * Bottom-anchored dialog for a virtual unlock. show slides the content up and registers on the
 * bus, and a DoorLockSuccessEvent is then forwarded to the CallBack with hasCancel false. dismiss
 * reports a cancel to the CallBack, slides the content down, stops the spinning icon and
 * unregisters. setOpenLock, setOpenSuccess and setOpenFail switch the status text and icon,
 * starting or stopping the rotation, while isWaitActivation flips between the waiting panel and
 * that status panel. All view lookups happen in onCreate, so the setters need the dialog to have
 * been created first.
 */
package rsd.main.lib.virtual;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brirebex.smarthome.base.util.LogUtils;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.event.DoorLockSuccessEvent;

import util.DimenUtils;

import rsd.main.lib.R;

/**
 * 开锁中弹窗
 */
public class DoorLockVirtualDialog extends Dialog {

    private static final String TAG = "DoorLockVirtualDialog";

    /**
     * Length in milliseconds of the slide-down; animateUp uses the same 200 as a literal.
     */
    private static final int mAnimationDuration = 200;

    private TextView tip;
    private TextView time;
    private TextView title;
    private TextView close;

    private TextView stateTv;
    private ImageView stateIcon;

    private LinearLayout timeLayout;
    private LinearLayout stateLayout;

    private RotateAnimation rotate;

    /**
     * Root view of the content; every setContentView override stores it so both slide animations
     * have a target.
     */
    private View mContentView;
    /**
     * True while the slide-down runs, so repeated dismiss calls are ignored until it ends.
     */
    private boolean mIsAnimating = false;
    private CallBack callBack;

    public DoorLockVirtualDialog(Context context) {
        super(context, R.style.QMUI_BottomSheet);
    }

    /**
     * 底部滑出动画
     */
    private void animateDown() {
        if (mContentView == null) {
            return;
        }

        final Runnable action = new Runnable() {
            @Override
            public void run() {
                try {
                    DoorLockVirtualDialog.super.dismiss();
                } catch (Exception e) {
                    LogUtils.logDebug(TAG, "dismiss error\n" + Log.getStackTraceString(e));
                }
            }
        };

        // A view that was never laid out has height 0 and nothing to animate, so the dialog closes
        // immediately.
        if (mContentView.getHeight() == 0) {
            action.run();
            return;
        }

        // Moves down from its own position by its full height while fading to transparent;
        // fill-after keeps it hidden until the real dismiss.
        TranslateAnimation mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        AlphaAnimation alphaOut = new AlphaAnimation(1.0f, 0f);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(mHiddenAction);
        set.addAnimation(alphaOut);
        set.setInterpolator(new DecelerateInterpolator());
        set.setDuration(mAnimationDuration);
        set.setFillAfter(true);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mIsAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mIsAnimating = false;
                // Posting defers the real dismiss past the animation callback; errors from it are
                // only logged.
                mContentView.post(action);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        mContentView.startAnimation(set);
    }

    /**
     * 底部滑入动画
     */
    private void animateUp() {
        if (mContentView == null) {
            return;
        }

        // Mirror of the slide-down: starts one full height below and rises into place while fading
        // in.
        TranslateAnimation mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        AlphaAnimation alphaIn = new AlphaAnimation(0f, 1.0f);

        AnimationSet set = new AnimationSet(true);
        set.addAnimation(mShowAction);
        set.addAnimation(alphaIn);
        set.setInterpolator(new DecelerateInterpolator());
        set.setDuration(200);
        set.setFillAfter(true);

        mContentView.startAnimation(set);
    }


    private void initView() {
        tip = findViewById(R.id.tip);
        time = findViewById(R.id.time);
        title = findViewById(R.id.title);
        close = findViewById(R.id.close);

        stateTv = findViewById(R.id.stateTv);
        stateIcon = findViewById(R.id.stateIcon);

        timeLayout = findViewById(R.id.timeLayout);
        stateLayout = findViewById(R.id.stateLayout);

        close.setOnClickListener(v -> {
            this.dismiss();
        });
    }

    /**
     * 取消加载动画
     */
    public void cancelLoadingAnimation() {
        if (rotate != null) {
            rotate.cancel();
            // Clearing the field lets the next startLoadingAnimation build a fresh rotation.
            rotate = null;
        }
    }

    @Override
    public void dismiss() {

        // Ignored mid-animation so the callback and unregister do not run twice.
        if(mIsAnimating){
            return;
        }

        // An empty result with hasCancel true tells the listener the dialog closed, whether from
        // the close button or any other dismiss call.
        if(callBack!=null){
            callBack.callBack("",true);
        }

        animateDown();

        cancelLoadingAnimation();

        RxBusUtils.unregister2(this);

    }

    /**
     * 切换等待激活界面与开锁状态界面
     */
    public void isWaitActivation(boolean isWaitActivation) {
        // true shows tip, title and time and hides the status panel; false does the opposite.
        this.tip.setVisibility(isWaitActivation ? View.VISIBLE : View.GONE);
        this.title.setVisibility(isWaitActivation ? View.VISIBLE : View.GONE);
        this.timeLayout.setVisibility(isWaitActivation ? View.VISIBLE : View.GONE);
        this.stateLayout.setVisibility(isWaitActivation ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_door_lock_virtual);

        // Removing decor padding lets the content reach the screen edges.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

        int screenWidth = DimenUtils.getScreenWidth(getContext());
        int screenHeight = DimenUtils.getScreenHeight(getContext());
        // Width is the shorter screen side, so a 1080 by 2340 portrait screen and its 2340 by 1080
        // landscape form both give 1080.
        lp.width = screenWidth < screenHeight ? screenWidth : screenHeight;

        getWindow().setAttributes(lp);

        setCanceledOnTouchOutside(false);

        initView();
    }

    /**
     * 设置页面内容
     */
    @Override
    public void setContentView(int layoutResID) {
        // Inflated without a parent, so the root's own layout params are not applied.
        mContentView = LayoutInflater.from(getContext()).inflate(layoutResID, null);
        super.setContentView(mContentView);
    }

    public void setOpenFail() {
        this.stateTv.setText("开锁失败");
        cancelLoadingAnimation();
        stateIcon.setImageResource(R.drawable.icon_wifi_alarm_fail);
    }

    public void setOpenLock() {
        this.stateTv.setText("开锁中…");
        stateIcon.setImageResource(R.drawable.icon_wifi_alarm_refresh);
        startLoadingAnimation();
    }

    public void setOpenSuccess() {
        cancelLoadingAnimation();
        this.stateTv.setText("开锁成功");
        stateIcon.setImageResource(R.drawable.icon_wifi_alarm_success);
    }

    /**
     * 显示
     */
    @Override
    public void show() {
        super.show();
        animateUp();
        // Registration here pairs with unregister2 in dismiss.
        RxBusUtils.register2(this);

    }

    /**
     * 开始加载动画
     */
    public void startLoadingAnimation() {
        // Only one rotation about the icon's centre is created until cancelLoadingAnimation clears
        // it, so repeated setOpenLock calls do not stack animations.
        if (rotate == null) {
            rotate = new RotateAnimation(0, 360,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            LinearInterpolator lin = new LinearInterpolator();
            rotate.setInterpolator(lin);
            rotate.setDuration(2000);//设置动画持续周期
            rotate.setRepeatCount(Animation.INFINITE);//设置重复次数
            rotate.setFillAfter(false);//动画执行完后是否停留在执行完的状态
            stateIcon.setAnimation(rotate);
        }
    }

    @Override
    public void setContentView(@NonNull View view, ViewGroup.LayoutParams params) {
        mContentView = view;
        super.setContentView(view, params);
    }

    @Override
    public void setContentView(@NonNull View view) {
        mContentView = view;
        super.setContentView(view);
    }

    public View getContentView() {
        return mContentView;
    }

    @Subscribe
    public void onEvent(DoorLockSuccessEvent event) {
        if(callBack!=null){
            // Passes the event's openLock value on as the result.
            callBack.callBack(event.openLock,false);
        }
    }

    public interface CallBack{
        void callBack(String result,boolean hasCancel);
    }

    public void setCallBack(CallBack callBack){
        this.callBack = callBack;
    }

    @SuppressLint("SetTextI18n")
    public void setTime(long time){
        // The number is shown as is, so 30 becomes the text 30.
        this.time.setText(""+time);
    }

    public void setTip(String textTip){
        this.tip.setText(textTip);
    }

}
