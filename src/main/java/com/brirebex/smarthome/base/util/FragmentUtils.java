/*
 * Checks that both arguments are non-null, then calls a() on fragmentManager, passes frameId and
 * fragment to the returned object's a, and calls b() on it.
 */
package com.brirebex.smarthome.base.util;

import androidx.fragment.app.Fragment;

import static com.brirebex.smarthome.base.Preconditions.requireNonNull;

public class FragmentUtils {

    public static void replaceFragment(android.support.v4.app.p fragmentManager, Fragment fragment, int frameId) {
        requireNonNull(fragmentManager);
        requireNonNull(fragment);

        android.support.v4.app.u transaction = fragmentManager.a();
        transaction.a(frameId, fragment);
        transaction.b();
    }
}
