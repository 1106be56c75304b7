// Part of the stand-in for the Fragmentation library (me.yokeyword, not served by any registry):
// the fragment transactions behind the delegates' navigation calls, on androidx's FragmentManager.
// Every added fragment is tagged with its class and identity, so it can be found again; started
// fragments go on the back stack under that tag.
package fragmentation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

final class Transactions {
    static final String ARG_REQUEST_CODE = "fragmentation_arg_request_code";
    static final String ARG_FROM_TAG = "fragmentation_arg_from_tag";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Transactions() {
    }

    static String tagOf(Fragment fragment) {
        return fragment.getClass().getName() + "#" + System.identityHashCode(fragment);
    }

    static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    static String loadRoot(FragmentManager fm, int containerId, ISupportFragment to, boolean addToBack) {
        Fragment fragment = (Fragment) to;
        String tag = tagOf(fragment);
        FragmentTransaction ft = fm.beginTransaction().add(containerId, fragment, tag);
        if (addToBack) {
            ft.addToBackStack(tag);
        }
        ft.commitAllowingStateLoss();
        return addToBack ? tag : null;
    }

    static void loadMultipleRoot(FragmentManager fm, int containerId, int showPosition, ISupportFragment... tos) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < tos.length; i++) {
            Fragment fragment = (Fragment) tos[i];
            ft.add(containerId, fragment, tagOf(fragment));
            if (i != showPosition) {
                ft.hide(fragment);
            }
        }
        ft.commitAllowingStateLoss();
    }

    /** Shows one fragment and hides the other, or with no other every other added fragment. */
    static void showHide(FragmentManager fm, ISupportFragment show, ISupportFragment hide) {
        if (show == hide) return;
        FragmentTransaction ft = fm.beginTransaction().show((Fragment) show);
        if (hide == null) {
            for (Fragment fragment : fm.getFragments()) {
                if (fragment != null && fragment != show && fragment instanceof ISupportFragment) {
                    ft.hide(fragment);
                }
            }
        } else {
            ft.hide((Fragment) hide);
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * Adds the fragment over from (in from's container, from hidden) on the back stack. SINGLETOP
     * and SINGLETASK hand the arguments to an existing instance instead (SINGLETASK first pops
     * what is above it). A request code of 0 or more records from, to receive the result.
     */
    static void start(FragmentManager fm, ISupportFragment from, ISupportFragment to, int requestCode, int launchMode) {
        Fragment toFragment = (Fragment) to;
        if (launchMode == ISupportFragment.SINGLETOP || launchMode == ISupportFragment.SINGLETASK) {
            ISupportFragment existing = SupportHelper.findFragment(fm, to.getClass());
            if (existing != null && (launchMode == ISupportFragment.SINGLETASK || existing == from)) {
                if (existing != from) {
                    popTo(fm, to.getClass(), false, null);
                }
                Bundle newBundle = to.getSupportDelegate().newBundle;
                existing.onNewBundle(newBundle != null ? newBundle : toFragment.getArguments());
                return;
            }
        }
        if (requestCode >= 0 && from != null) {
            Bundle args = toFragment.getArguments() == null ? new Bundle() : toFragment.getArguments();
            args.putInt(ARG_REQUEST_CODE, requestCode);
            args.putString(ARG_FROM_TAG, ((Fragment) from).getTag());
            toFragment.setArguments(args);
        }
        String tag = tagOf(toFragment);
        FragmentTransaction ft = fm.beginTransaction();
        if (from != null) {
            ft.add(((Fragment) from).getId(), toFragment, tag).hide((Fragment) from);
        } else {
            ft.add(android.R.id.content, toFragment, tag);
        }
        ft.addToBackStack(tag).commitAllowingStateLoss();
    }

    static void replace(FragmentManager fm, ISupportFragment from, ISupportFragment to, boolean addToBack) {
        if (from == null) return;
        Fragment toFragment = (Fragment) to;
        String tag = tagOf(toFragment);
        FragmentTransaction ft = fm.beginTransaction().replace(((Fragment) from).getId(), toFragment, tag);
        if (addToBack) {
            ft.addToBackStack(tag);
        }
        ft.commitAllowingStateLoss();
    }

    /** Starts the fragment in place of from: from leaves the back stack, or as a root is removed. */
    static void startWithPop(FragmentManager fm, ISupportFragment from, ISupportFragment to) {
        if (from == null) return;
        Fragment fromFragment = (Fragment) from;
        int count = fm.getBackStackEntryCount();
        if (count > 0 && fromFragment.getTag() != null
                && fromFragment.getTag().equals(fm.getBackStackEntryAt(count - 1).getName())) {
            int containerId = fromFragment.getId();
            fm.popBackStackImmediate();
            ISupportFragment top = SupportHelper.getTopFragment(fm);
            if (top != null) {
                start(fm, top, to, -1, ISupportFragment.STANDARD);
            } else {
                Fragment toFragment = (Fragment) to;
                String tag = tagOf(toFragment);
                fm.beginTransaction().add(containerId, toFragment, tag).addToBackStack(tag).commitAllowingStateLoss();
            }
        } else {
            Fragment toFragment = (Fragment) to;
            fm.beginTransaction().remove(fromFragment).add(fromFragment.getId(), toFragment, tagOf(toFragment))
                    .commitAllowingStateLoss();
        }
    }

    /** Pops the back stack down to the last fragment of the class (it too when include is set). */
    static void popTo(FragmentManager fm, Class<?> fragmentClass, boolean include, Runnable afterPop) {
        Fragment target = null;
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0 && target == null; i--) {
            if (fragments.get(i) != null && fragments.get(i).getClass() == fragmentClass) {
                target = fragments.get(i);
            }
        }
        if (target == null) return;
        boolean inStack = false;
        for (int i = 0; i < fm.getBackStackEntryCount(); i++) {
            if (target.getTag() != null && target.getTag().equals(fm.getBackStackEntryAt(i).getName())) {
                inStack = true;
            }
        }
        if (inStack) {
            fm.popBackStackImmediate(target.getTag(), include ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
        } else if (fm.getBackStackEntryCount() > 0) {
            // The target is a root below the back stack: everything started over it goes.
            fm.popBackStackImmediate(fm.getBackStackEntryAt(0).getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        if (afterPop != null) {
            afterPop.run();
        }
    }

    /** Offers the back press to the fragment's own top child first, then to the fragment. */
    static boolean dispatchBackPressed(ISupportFragment fragment) {
        if (fragment == null) return false;
        Fragment f = (Fragment) fragment;
        if (f.isAdded() && dispatchBackPressed(SupportHelper.getTopFragment(f.getChildFragmentManager()))) {
            return true;
        }
        return fragment.onBackPressedSupport();
    }
}
