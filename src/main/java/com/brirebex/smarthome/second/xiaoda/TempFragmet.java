/*
 * Supplies a fragment whose view is just the fragment_temp layout, inflated with attachToRoot
 * false because the fragment host adds the returned view to the container itself.
 */
package com.brirebex.smarthome.second.xiaoda;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import rsd.main.lib.R;

public class TempFragmet extends Fragment {

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

    return inflater.inflate(R.layout.fragment_temp, container, false);
  }
}
