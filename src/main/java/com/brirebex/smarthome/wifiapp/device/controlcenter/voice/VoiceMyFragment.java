/*
 * Shows the "我的" page with two rows, play history and collection, and opens VoiceMyMusicHistory
 * for either row using the feed id and uuid given to newInstance. onCreate reads the arguments,
 * onCreateView binds the rows, and the click handler uses the stored values, so the fragment must
 * be built through newInstance for a click to open anything.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.brirebex.smarthome.wifiapp.R;

/**
 * 我的
 */
public class VoiceMyFragment extends Fragment {
    /** Fragment managed Uuid */
    public static final String ARGUMENT_UUID        = "uuid";
    public static final String ARGUMENT_FEEDID        = "feedId";
    @BindView(R.id.ll_musichistory)
    LinearLayout musichistory;
    @BindView(R.id.ll_mycollect)
    LinearLayout mycollect;
    /**
     * Stays null when the fragment has no arguments; both values are read only when a row is
     * clicked.
     */
    private Long mFeedId;
    private String mUuid;

    public static VoiceMyFragment newInstance(long feedid, String uuid) {
        VoiceMyFragment fragment = new VoiceMyFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(ARGUMENT_FEEDID, feedid);
        bundle.putString(ARGUMENT_UUID, uuid);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RxBus.get().register(this);
        if (getArguments() != null) {
            mFeedId = getArguments().getLong(ARGUMENT_FEEDID);
            mUuid = getArguments().getString(ARGUMENT_UUID);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_music_my, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.get().unregister(this);
    }

    @OnClick({R.id.ll_musichistory, R.id.ll_mycollect})
    public void onClick(View view) {
        // The history row passes mode 2 and the collection row mode 1. Both pass hasPlay false, so
        // the opened page has no player bar or menu. launchActivity returns false and opens
        // nothing when the fragment is detached (null activity) or the uuid is empty.
        switch (view.getId()) {
            case R.id.ll_musichistory:
                VoiceMyMusicHistory.launchActivity(getActivity(),mFeedId,mUuid, 2,false);
                break;
            case R.id.ll_mycollect:
                VoiceMyMusicHistory.launchActivity(getActivity(),mFeedId,mUuid, 1,false);
                break;
        }
    }
}
