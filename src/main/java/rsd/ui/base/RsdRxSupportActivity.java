/*
 * Base activity that passes all Fragmentation navigation and back handling to one
 * SupportActivityDelegate, and adds a helper that turns server error fields into display text.
 * Each navigation method forwards its arguments to the delegate without change. Lifecycle hooks
 * call the delegate in a fixed order: onCreate and onPostCreate run the superclass first, while
 * onDestroy runs the delegate first. Every back press goes through the delegate, and fragment
 * lookups read the support fragment manager through SupportHelper.
 */
package rsd.ui.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import me.yokeyword.fragmentation.ExtraTransaction;
import me.yokeyword.fragmentation.ISupportActivity;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportActivityDelegate;
import me.yokeyword.fragmentation.SupportHelper;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

import app.anim.StringRes2;

public abstract class RsdRxSupportActivity extends RxAppCompatActivity implements ISupportActivity {

    /**
     * Created with the field, before onCreate, so it exists for every lifecycle call;
     * getSupportDelegate returns this same instance.
     */
    final SupportActivityDelegate mDelegate = new SupportActivityDelegate(this);

    /**
     * 返回错误提示
     *
     * @param serverErrorCode
     * @param serverErrorMsg
     * @return
     */
    public String getHttpResponseError(String serverErrorCode, String serverErrorMsg) {
        // The null URL sends the call down the no-URL branch of the three-argument form.
        return getHttpResponseError(null, serverErrorCode, serverErrorMsg);
    }

    public void loadRootFragment(int containerId, @NonNull ISupportFragment toFragment) {
        mDelegate.loadRootFragment(containerId, toFragment);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDelegate.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        mDelegate.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mDelegate.onPostCreate(savedInstanceState);
    }

    public void popTo(Class<?> fragmentClass, boolean includeTargetFragment) {
        mDelegate.popTo(fragmentClass, includeTargetFragment);
    }

    public void showHideFragment(ISupportFragment showFragment) {
        mDelegate.showHideFragment(showFragment);
    }

    public void start(ISupportFragment toFragment) {
        mDelegate.start(toFragment);
    }

    /**
     * 返回错误提示
     *
     * @param serverErrorUrl
     * @param serverErrorCode
     * @param serverErrorMsg
     * @return
     */
    public String getHttpResponseError(String serverErrorUrl, String serverErrorCode, String serverErrorMsg) {
        // A non-empty message always wins, and the URL only changes the fallback text. For
        // example, URL null, code "500" and message "" give server_error_code_format filled with
        // "500". URL "/x", code "" and message null give server_error_function_format filled with
        // "/x". TextUtils.isEmpty treats null and "" the same way.
        if (TextUtils.isEmpty(serverErrorUrl)) {
            if (!TextUtils.isEmpty(serverErrorMsg)) {
                return serverErrorMsg;
            } else if (!TextUtils.isEmpty(serverErrorCode)) {
                return getResources().getString(StringRes2.server_error_code_format, serverErrorCode);
            } else {
                return getResources().getString(StringRes2.server_error);
            }
        } else {
            if (!TextUtils.isEmpty(serverErrorMsg)) {
                return serverErrorMsg;
            } else if (!TextUtils.isEmpty(serverErrorCode)) {
                return getResources().getString(StringRes2.server_error_function_code_format, serverErrorUrl, serverErrorCode);
            } else {
                return getResources().getString(StringRes2.server_error_function_format, serverErrorUrl);
            }
        }
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment, boolean addToBack, boolean allowAnimation) {
        mDelegate.loadRootFragment(containerId, toFragment, addToBack, allowAnimation);
    }

    public void popTo(Class<?> fragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable) {
        mDelegate.popTo(fragmentClass, includeTargetFragment, afterPopTransactionRunnable);
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        mDelegate.showHideFragment(showFragment, hideFragment);
    }

    public void start(ISupportFragment toFragment, int launchMode) {
        mDelegate.start(toFragment, launchMode);
    }

    public void popTo(Class<?> fragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable, int popAnim) {
        mDelegate.popTo(fragmentClass, includeTargetFragment, afterPopTransactionRunnable, popAnim);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // If the delegate reports the event as consumed, the short-circuit || skips super, so the
        // window's views get no dispatch for that event.
        return mDelegate.dispatchTouchEvent(ev) || super.dispatchTouchEvent(ev);
    }

    public ExtraTransaction extraTransaction() {
        return mDelegate.extraTransaction();
    }

    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        // Searches getSupportFragmentManager, which holds the activity's top-level fragments, and
        // returns the match as type T.
        return SupportHelper.findFragment(getSupportFragmentManager(), fragmentClass);
    }

    @Override
    public FragmentAnimator getFragmentAnimator() {
        return mDelegate.getFragmentAnimator();
    }

    @Override
    public SupportActivityDelegate getSupportDelegate() {
        return mDelegate;
    }

    public ISupportFragment getTopFragment() {
        return SupportHelper.getTopFragment(getSupportFragmentManager());
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        mDelegate.loadMultipleRootFragment(containerId, showPosition, toFragments);
    }

    /**
     * System method(onBackPressed()) overwrite is disabled.
     * Use {@link #onBackPressedSupport()} instead.
     */
    @Override
    public final void onBackPressed() {
        // Final, so every back press reaches the delegate; subclasses cannot route around it here.
        mDelegate.onBackPressed();
    }

    @Override
    public void onBackPressedSupport() {
        mDelegate.onBackPressedSupport();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return mDelegate.onCreateFragmentAnimator();
    }

    public void pop() {
        mDelegate.pop();
    }

    public void post(Runnable runnable) {
        mDelegate.post(runnable);
    }

    public void replaceFragment(ISupportFragment toFragment, boolean addToBack) {
        mDelegate.replaceFragment(toFragment, addToBack);
    }

    public void setDefaultFragmentBackground(@DrawableRes int backgroundRes) {
        mDelegate.setDefaultFragmentBackground(backgroundRes);
    }

    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        mDelegate.setFragmentAnimator(fragmentAnimator);
    }

    public void startForResult(ISupportFragment toFragment, int requestCode) {
        mDelegate.startForResult(toFragment, requestCode);
    }

    public void startWithPop(ISupportFragment toFragment) {
        mDelegate.startWithPop(toFragment);
    }

    public void startWithPopTo(ISupportFragment toFragment, Class<?> targetFragmentClass, boolean includeTargetFragment) {
        mDelegate.startWithPopTo(toFragment, targetFragmentClass, includeTargetFragment);
    }
}
