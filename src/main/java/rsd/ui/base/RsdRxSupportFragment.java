/*
 * Base fragment that sends every Fragmentation call to one SupportFragmentDelegate and forwards
 * each framework lifecycle callback to it, so the delegate sees each state change. Setup hooks
 * (onAttach, onCreate, onActivityCreated, onResume, onPause, onHiddenChanged, setUserVisibleHint,
 * onSaveInstanceState) run the superclass first, and the teardown hooks onDestroy and
 * onDestroyView run the delegate first. Lookups without Child in their name read the fragment
 * manager that holds this fragment; the Child ones read its own child manager. It also hands out
 * two app-wide objects and the server-error text helper.
 */
package rsd.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.trello.rxlifecycle.components.support.RxFragment;

import app.di.AppComponent;
import app.di.MqttManager;

import me.yokeyword.fragmentation.ExtraTransaction;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragmentDelegate;
import me.yokeyword.fragmentation.SupportHelper;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

import app.anim.StringRes2;

public class RsdRxSupportFragment extends RxFragment implements ISupportFragment {

    /**
     * Created with the field, so it exists before onAttach; getSupportDelegate returns this same
     * instance.
     */
    final SupportFragmentDelegate mDelegate = new SupportFragmentDelegate(this);
    /**
     * Null until onAttach runs; this class never clears it, so after detach it still holds the
     * last host activity.
     */
    protected FragmentActivity _mActivity;

    /**
     * 返回错误提示
     *
     * @param serverErrorCode
     * @param serverErrorMsg
     * @return
     */
    public String getHttpResponseError(String serverErrorCode, String serverErrorMsg) {
        // Passing a null URL selects the wording without a URL.
        return getHttpResponseError(null, serverErrorCode, serverErrorMsg);
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        mDelegate.loadRootFragment(containerId, toFragment);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mDelegate.onActivityCreated(savedInstanceState);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mDelegate.onAttach();
        // Read only after mDelegate.onAttach, so the delegate has handled the attach before it
        // gives out the activity.
        _mActivity = mDelegate.getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDelegate.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        mDelegate.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        mDelegate.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mDelegate.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        mDelegate.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mDelegate.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mDelegate.onSaveInstanceState(outState);
    }

    public void popTo(Class<?> fragmentClass, boolean includeTargetFragment) {
        mDelegate.popTo(fragmentClass, includeTargetFragment);
    }

    public void popToChild(Class<?> fragmentClass, boolean includeTargetFragment) {
        mDelegate.popToChild(fragmentClass, includeTargetFragment);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mDelegate.setUserVisibleHint(isVisibleToUser);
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
        // Resolves text the same way as the activity base. A non-empty message is returned as it
        // is; otherwise a non-empty code is formatted, with the URL when one is given; with
        // neither, the generic text is used. For example, URL "/a", code "401" and message "" give
        // server_error_function_code_format filled with "/a" and "401".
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

    public void popToChild(Class<?> fragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable) {
        mDelegate.popToChild(fragmentClass, includeTargetFragment, afterPopTransactionRunnable);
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

    public void popToChild(Class<?> fragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable, int popAnim) {
        mDelegate.popToChild(fragmentClass, includeTargetFragment, afterPopTransactionRunnable, popAnim);
    }

    public AppComponent baseAppComponent() {
        // Reads the AppComponent held by MqttManager.getInstance(); the fragment keeps no copy of
        // it.
        return MqttManager.getInstance().getAppComponent();
    }

    public com.brirebex.smarthome.wifiapp.DeviceRepository baseAppDevicesInterface() {
        // Returns AppDevicesPresenter.getInstance() typed as the DeviceRepository interface, so
        // callers depend only on that interface.
        return com.brirebex.smarthome.wifiapp.AppDevicesPresenter.getInstance();
    }

    public ExtraTransaction extraTransaction() {
        return mDelegate.extraTransaction();
    }

    public <T extends ISupportFragment> T findChildFragment(Class<T> fragmentClass) {
        // Searches this fragment's child manager, which holds the fragments this one hosts.
        return SupportHelper.findFragment(getChildFragmentManager(), fragmentClass);
    }

    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        // Searches getFragmentManager, which holds this fragment and its siblings.
        return SupportHelper.findFragment(getFragmentManager(), fragmentClass);
    }

    public FragmentAnimator getFragmentAnimator() {
        return mDelegate.getFragmentAnimator();
    }

    public ISupportFragment getPreFragment() {
        return SupportHelper.getPreFragment(this);
    }

    @Override
    public SupportFragmentDelegate getSupportDelegate() {
        return mDelegate;
    }

    public ISupportFragment getTopChildFragment() {
        return SupportHelper.getTopFragment(getChildFragmentManager());
    }

    public ISupportFragment getTopFragment() {
        return SupportHelper.getTopFragment(getFragmentManager());
    }

    /**
     * Hide soft input method.
     */
    protected void hideSoftInput() {
        mDelegate.hideSoftInput();
    }

    @Override
    public final boolean isSupportVisible() {
        // Final, so visibility always comes from the delegate, which the forwarded lifecycle calls
        // keep current.
        return mDelegate.isSupportVisible();
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        mDelegate.loadMultipleRootFragment(containerId, showPosition, toFragments);
    }

    @Override
    public boolean onBackPressedSupport() {
        return mDelegate.onBackPressedSupport();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Uses the delegate's choice of animation in place of the framework default.
        return mDelegate.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return mDelegate.onCreateFragmentAnimator();
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        mDelegate.onEnterAnimationEnd(savedInstanceState);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        mDelegate.onFragmentResult(requestCode, resultCode, data);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        mDelegate.onLazyInitView(savedInstanceState);
    }

    @Override
    public void onNewBundle(Bundle args) {
        mDelegate.onNewBundle(args);

    }

    @Override
    public void onSupportInvisible() {
        mDelegate.onSupportInvisible();
    }

    @Override
    public void onSupportVisible() {
        mDelegate.onSupportVisible();
    }

    public void pop() {
        mDelegate.pop();
    }

    public void popChild() {
        mDelegate.popChild();
    }

    public void post(Runnable runnable) {
        mDelegate.post(runnable);
    }

    public void putNewBundle(Bundle newBundle) {
        mDelegate.putNewBundle(newBundle);
    }

    public void replaceFragment(ISupportFragment toFragment, boolean addToBack) {
        mDelegate.replaceFragment(toFragment, addToBack);
    }

    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        mDelegate.setFragmentAnimator(fragmentAnimator);
    }

    public void setFragmentResult(int resultCode, Bundle bundle) {
        mDelegate.setFragmentResult(resultCode, bundle);
    }

    /**
     * Show soft input method.
     */
    protected void showSoftInput(final View view) {
        mDelegate.showSoftInput(view);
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
