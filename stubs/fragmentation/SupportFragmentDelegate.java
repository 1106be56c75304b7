// Part of the stand-in for the Fragmentation library (me.yokeyword, not served by any registry):
// an ISupportFragment's visibility callbacks (onLazyInitView once, then onSupportVisible and
// onSupportInvisible as it is resumed, paused, shown and hidden), its results to the fragment that
// started it for one, and its navigation: start/pop in its own FragmentManager, root and
// show/hide in its child FragmentManager.
package fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportFragmentDelegate {
    private final ISupportFragment support;
    private final Fragment fragment;
    private FragmentActivity activity;
    private FragmentManager fragmentManager;
    private FragmentAnimator fragmentAnimator;
    private boolean visible;
    private boolean lazyInitDone;
    private boolean enterDone;
    private Bundle savedInstanceState;
    private int resultCode = ISupportFragment.RESULT_CANCELED;
    private Bundle resultData;
    Bundle newBundle;

    public SupportFragmentDelegate(ISupportFragment support) {
        this.support = support;
        this.fragment = (Fragment) support;
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    public void onAttach() {
        activity = fragment.getActivity();
        fragmentManager = fragment.getParentFragmentManager();
    }

    public void onCreate(Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        View view = fragment.getView();
        if (view == null) return;
        if (view.getBackground() == null && activity instanceof ISupportActivity) {
            int background = ((ISupportActivity) activity).getSupportDelegate().defaultFragmentBackground;
            if (background != 0) {
                view.setBackgroundResource(background);
            }
        }
        if (!enterDone) {
            enterDone = true;
            view.post(() -> support.onEnterAnimationEnd(savedInstanceState));
        }
    }

    public void onResume() {
        if (!fragment.isHidden() && fragment.getUserVisibleHint() && parentVisible()) {
            dispatchVisible(true);
        }
    }

    public void onPause() {
        dispatchVisible(false);
    }

    public void onHiddenChanged(boolean hidden) {
        if (fragment.isResumed()) {
            dispatchVisible(!hidden && parentVisible());
        }
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (fragment.isResumed()) {
            dispatchVisible(isVisibleToUser && !fragment.isHidden() && parentVisible());
        }
    }

    private boolean parentVisible() {
        Fragment parent = fragment.getParentFragment();
        return !(parent instanceof ISupportFragment) || ((ISupportFragment) parent).isSupportVisible();
    }

    private void dispatchVisible(boolean visible) {
        if (this.visible == visible) return;
        this.visible = visible;
        if (visible) {
            if (!lazyInitDone) {
                lazyInitDone = true;
                support.onLazyInitView(savedInstanceState);
            }
            support.onSupportVisible();
        } else {
            support.onSupportInvisible();
        }
        if (fragment.isAdded()) {
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                if (child instanceof ISupportFragment && child.isResumed() && !child.isHidden()) {
                    ((ISupportFragment) child).getSupportDelegate().dispatchVisible(visible);
                }
            }
        }
    }

    public boolean isSupportVisible() {
        return visible;
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroyView() {
        visible = false;
    }

    /** A fragment started for a result hands it to its starter when it goes. */
    public void onDestroy() {
        Bundle args = fragment.getArguments();
        if (args == null || !args.containsKey(Transactions.ARG_REQUEST_CODE) || fragmentManager == null) return;
        int requestCode = args.getInt(Transactions.ARG_REQUEST_CODE);
        Fragment from = fragmentManager.findFragmentByTag(args.getString(Transactions.ARG_FROM_TAG));
        int code = resultCode;
        Bundle data = resultData;
        if (from instanceof ISupportFragment) {
            Transactions.post(() -> ((ISupportFragment) from).onFragmentResult(requestCode, code, data));
        }
    }

    public void setFragmentResult(int resultCode, Bundle bundle) {
        this.resultCode = resultCode;
        this.resultData = bundle;
    }

    public void putNewBundle(Bundle newBundle) {
        this.newBundle = newBundle;
    }

    public boolean onBackPressedSupport() {
        return false;
    }

    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return null;
    }

    public FragmentAnimator onCreateFragmentAnimator() {
        if (activity instanceof ISupportActivity) {
            return ((ISupportActivity) activity).getFragmentAnimator();
        }
        return new FragmentAnimator();
    }

    public FragmentAnimator getFragmentAnimator() {
        if (fragmentAnimator == null) {
            fragmentAnimator = support.onCreateFragmentAnimator();
        }
        return fragmentAnimator;
    }

    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        this.fragmentAnimator = fragmentAnimator;
    }

    public void onEnterAnimationEnd(Bundle savedInstanceState) {
    }

    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    public void onLazyInitView(Bundle savedInstanceState) {
    }

    public void onNewBundle(Bundle args) {
    }

    public void onSupportInvisible() {
    }

    public void onSupportVisible() {
    }

    public void hideSoftInput() {
        View view = fragment.getView();
        if (activity == null || view == null) return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void showSoftInput(View view) {
        if (activity == null || view == null) return;
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public void post(Runnable runnable) {
        Transactions.post(runnable);
    }

    public ExtraTransaction extraTransaction() {
        return new ExtraTransaction();
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        loadRootFragment(containerId, toFragment, true, false);
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment, boolean addToBack, boolean allowAnimation) {
        Transactions.loadRoot(fragment.getChildFragmentManager(), containerId, toFragment, addToBack);
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        Transactions.loadMultipleRoot(fragment.getChildFragmentManager(), containerId, showPosition, toFragments);
    }

    public void showHideFragment(ISupportFragment showFragment) {
        showHideFragment(showFragment, null);
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        Transactions.showHide(fragment.getChildFragmentManager(), showFragment, hideFragment);
    }

    public void start(ISupportFragment toFragment) {
        start(toFragment, ISupportFragment.STANDARD);
    }

    public void start(ISupportFragment toFragment, int launchMode) {
        Transactions.start(fragment.getParentFragmentManager(), support, toFragment, -1, launchMode);
    }

    public void startForResult(ISupportFragment toFragment, int requestCode) {
        Transactions.start(fragment.getParentFragmentManager(), support, toFragment, requestCode, ISupportFragment.STANDARD);
    }

    public void startWithPop(ISupportFragment toFragment) {
        Transactions.startWithPop(fragment.getParentFragmentManager(), support, toFragment);
    }

    public void startWithPopTo(ISupportFragment toFragment, Class<?> targetFragmentClass, boolean includeTargetFragment) {
        FragmentManager fm = fragment.getParentFragmentManager();
        Transactions.popTo(fm, targetFragmentClass, includeTargetFragment, null);
        Transactions.start(fm, SupportHelper.getTopFragment(fm), toFragment, -1, ISupportFragment.STANDARD);
    }

    public void replaceFragment(ISupportFragment toFragment, boolean addToBack) {
        Transactions.replace(fragment.getParentFragmentManager(), support, toFragment, addToBack);
    }

    public void pop() {
        fragment.getParentFragmentManager().popBackStack();
    }

    public void popChild() {
        fragment.getChildFragmentManager().popBackStack();
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        popTo(targetFragmentClass, includeTargetFragment, null);
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable) {
        Transactions.popTo(fragment.getParentFragmentManager(), targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable);
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable, int popAnim) {
        popTo(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable);
    }

    public void popToChild(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        popToChild(targetFragmentClass, includeTargetFragment, null);
    }

    public void popToChild(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable) {
        Transactions.popTo(fragment.getChildFragmentManager(), targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable);
    }

    public void popToChild(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable, int popAnim) {
        popToChild(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable);
    }
}
