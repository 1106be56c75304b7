/*
 * Shows eight scene images in a horizontal strip with a large preview, and keeps both in step with
 * a selector taken from the host activity. Taps in the strip update the preview and pass the index
 * to the selector. setSelectedScene lets the selector push a choice back into the view. The
 * selector is assigned only at the end of onCreateView, after the strip has started on scene 0.
 */
package com.brirebex.smarthome.wifiapp.device.tylight.scene;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brirebex.smarthome.wifiapp.databinding.TyLightSceneFragmentBinding;
import com.brirebex.smarthome.wifiapp.model.ty.LightSceneDataV2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rsd.main.lib.R;
import rsd.ui.base.RsdRxSupportFragment;

import ssh.aar.tuya.view.MyHorizontalScrollView;

import widget.SceneImageAdapter;

public class TYLightSceneFragment extends RsdRxSupportFragment implements SceneBridge.SceneView2 {

    public static TYLightSceneFragment newInstance() {
        Bundle args = new Bundle();
        TYLightSceneFragment fragment = new TYLightSceneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The position in this list is the scene index used by the strip, the preview,
     * setSelectedScene and onSceneSelected.
     */
    private List<Integer> sceneImages  = new ArrayList<>(Arrays.asList(
            R.drawable.light_scene_01,
            R.drawable.light_scene_02,
            R.drawable.light_scene_03,
            R.drawable.light_scene_04,
            R.drawable.light_scene_05,
            R.drawable.light_scene_06,
            R.drawable.light_scene_07,
            R.drawable.light_scene_08
    ));

    private SceneBridge.SceneSelector selector;

    TyLightSceneFragmentBinding binding;

    @Override
    public void setSelectedScene(int sceneIndex) {
        // Indexes outside 0..7 are ignored. The binding must already exist, so this works only
        // after onCreateView has run.
        if (sceneIndex >= 0 && sceneIndex < sceneImages.size()) {
            binding.scrollView.setItemSelected(sceneIndex);
            binding.imageView.setImageResource(sceneImages.get(sceneIndex));
        }
    }

    private SceneImageAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = TyLightSceneFragmentBinding.inflate(inflater, container, false);

        binding.setLifecycleOwner(this);

        // The adapter pairs each image with the title at the same position in sceneTitles.
        adapter = new SceneImageAdapter(getContext(), sceneImages, LightSceneDataV2.sceneTitles);
        binding.scrollView.setAdapter(adapter);
        binding.scrollView.setOnItemClickListener(new MyHorizontalScrollView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only positions inside the image list change the preview and are passed to the
                // selector.
                if (position >= 0 && position < sceneImages.size()) {
                    binding.imageView.setImageResource(sceneImages.get(position));
                    selector.onSceneSelected(position);
                }
            }
        });

        binding.scrollView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });

        // Starts with scene 0 highlighted and previewed. This runs before the selector is assigned
        // below.
        binding.scrollView.setItemSelected(0);
        binding.imageView.setImageResource(sceneImages.get(0));

        selector = SceneBridge.create(getActivity(), this);

        return binding.getRoot();
    }
}
