/*
 * Displays three scene command labels as tags in a TagFlowLayout, each colored by whether it is
 * checked. feedId and uuid are read from the arguments that newInstance sets.
 */
package com.brirebex.smarthome.second.xiaoda;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.brirebex.smarthome.base.BaseFragment;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import rsd.main.lib.R;

public class XiaoDaSceneFragment extends BaseFragment {

    long feedId;

    String uuid;

    /**
     * A label text plus a checked flag, which selects the tag's text color.
     */
    public static class SceneItem {
        public String text;
        public boolean checked;

        public SceneItem(String text) {
            this(text, false);
        }

        public SceneItem(String text, boolean checked) {
            this.text = text;
            this.checked = checked;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_xiaoda_scene, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        feedId = getArguments().getLong("feedId", 0);
        uuid = getArguments().getString("uuid");
        TagFlowLayout tagFlowLayout = view.findViewById(R.id.id_flowlayout);
        // Each tag is inflated from item_text_label and cast to TextView, so that layout's root
        // must be a TextView. Checked items use color_text_page3 and the others use
        // color_text_page2.
        tagFlowLayout.setAdapter(new TagAdapter<SceneItem>(createItems()) {
            @Override
            public View getView(FlowLayout parent, int position, SceneItem s) {
                TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_text_label,
                        parent, false);
                tv.setText(s.text);
                if (s.checked) {
                    tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_text_page3));
                } else {
                    tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_text_page2));
                }
                return tv;
            }
        });
    }

    /**
     * Builds the three items in a fixed order. All of them use the one-argument constructor, so
     * every item starts unchecked.
     */
    private List<SceneItem> createItems() {
        List<SceneItem> samples = new ArrayList<>();
        SceneItem sceneItem = new SceneItem("打开回家模式");
        samples.add(sceneItem);

        samples.add(new SceneItem("打开起床模式"));

        samples.add(new SceneItem("打开娱乐模式"));

        return samples;
    }

    /**
     * Packs feedId and uuid into the arguments. onViewCreated reads them without a null check.
     */
    public static XiaoDaSceneFragment newInstance(long feedId, String uuid) {
        Bundle bundle = new Bundle();
        bundle.putLong("feedId", feedId);
        bundle.putString("uuid", uuid);
        XiaoDaSceneFragment fragment = new XiaoDaSceneFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
