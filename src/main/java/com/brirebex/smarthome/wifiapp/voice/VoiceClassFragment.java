/*
 * Shows the frag_voice_class layout, copies feedId and uuid from its arguments when created, and
 * stays registered on the shared RxBus while it exists.
 */
package com.brirebex.smarthome.wifiapp.voice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.hwangjr.rxbus.RxBus;
import com.brirebex.smarthome.wifiapp.R;

public class VoiceClassFragment extends Fragment {

    private Long feedId;
    private String uuid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration is undone in onDestroy, so the bus holds this fragment only between
        // those two callbacks.
        RxBus.get().register(this);

        Bundle arguments = getArguments();
        // Without arguments both fields stay null; with arguments but no "feedId" key, getLong
        // yields 0.
        if (arguments != null) {
            feedId = arguments.getLong("feedId");
            uuid = arguments.getString("uuid");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_voice_class, container, false);
    }
}
