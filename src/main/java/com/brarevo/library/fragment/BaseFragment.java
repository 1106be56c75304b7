/*
 * A base fragment that keeps the host Context in a public field from attach until detach. Both
 * onAttach overloads set it and onDetach clears it. It also provides a shared log tag.
 */
package com.brarevo.library.fragment;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {

    public Context context;
    public String tag = "cxl";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
    }
}
