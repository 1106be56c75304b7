/*
 * Adds a fragment to a container view in one committed transaction.
 */
package app.json;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Puts a screen's fragment into its container.
 */
public class FragmentHelper {

    public static void addFragment(FragmentManager fragmentManager, Fragment fragment, @IdRes int containerId) {
        // commit() schedules the transaction, so the fragment is not yet attached when this
        // returns.
        fragmentManager.beginTransaction().add(containerId, fragment).commit();
    }
}
