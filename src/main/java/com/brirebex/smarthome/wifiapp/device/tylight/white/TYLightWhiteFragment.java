/*
 * Edits a light's white output with two controls: a picker scaled to the device's white level, and
 * a brightness seek bar shown as 0–100%. User changes are turned into device units and sent
 * through a controller from the host activity. Device reports come back through onWhitePercent and
 * onWhiteValue and are turned back into control values. All limits come from TyLightProtocol for
 * the uuid argument.
 */
package com.brirebex.smarthome.wifiapp.device.tylight.white;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brirebex.smarthome.wifiapp.databinding.TyLightWhiteFragmentBinding;

import app.stream.TyLightProtocol;

import com.brirebex.smarthome.device.uuida.UUIDA;
import rsd.ui.base.RsdRxSupportFragment;

public class TYLightWhiteFragment extends RsdRxSupportFragment implements WhiteBridge.WhiteView {

    public static TYLightWhiteFragment newInstance(String uuid) {
        Bundle args = new Bundle();
        args.putString("uuid", uuid);
        TYLightWhiteFragment fragment = new TYLightWhiteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private TyLightWhiteFragmentBinding binding;

    private UUIDA uuid;

    private WhiteBridge.WhiteController controller;

    private void onWhitePercentChanged(float orgPercent, float newPercent) {
        // Both callback arguments are ignored, and the picker's current fraction is read again and
        // scaled. For example, 0.25 with a maximum white level of 1000 gives 250.
        int whitePercent = Math.round(binding.picker.getWhitePercent() * TyLightProtocol.maxWhiteLevel(uuid));
        controller.setWhitePercent(whitePercent);
    }

    @Override
    public void onWhitePercent(int wp) {
        // Reverses the scaling above, turning a device level back into the picker's 0–1 fraction.
        float whitePercent = wp / (float) TyLightProtocol.maxWhiteLevel(uuid);
        binding.picker.setWhitePercent(whitePercent);
    }

    @Override
    public void onWhiteValue(int wv) {
        // Maps the range from brightnessStep to maxBrightness onto 0–100. With a step of 10 and a
        // maximum of 1000, 505 becomes round(495/990*100) = 50.
        int percent = Math.round((float) (wv - TyLightProtocol.brightnessStep(uuid)) / (TyLightProtocol.maxBrightness(uuid) - TyLightProtocol.brightnessStep(uuid)) * 100.0F);
        binding.picker.setWhiteVal(percent / 100f);
        // setProgress also fires onProgressChanged, which repeats the picker and text updates but
        // sends nothing to the device.
        binding.seekBar.setProgress(percent);
        binding.valueText.setText(percent + "%");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // newInstance stores the uuid under this key, and every protocol limit below depends
            // on it.
            uuid = UUIDA.getUuidA(arguments.getString("uuid"));
        }

        binding = TyLightWhiteFragmentBinding.inflate(inflater, container, false);

        binding.setLifecycleOwner(this);

        binding.picker.setOnPercentSelectedListener((p1, p2) -> onWhitePercentChanged(p1, p2));

        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Runs on every change, including changes set by code, and only updates the
                // display.
                binding.picker.setWhiteVal(progress / 100f);
                binding.valueText.setText(progress + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                //此处使用这个百分比 乘以最大最小值的差，之后再加上最小值
                int whiteValue = Math.round(binding.seekBar.getProgress() / 100f * (TyLightProtocol.maxBrightness(uuid) - TyLightProtocol.brightnessStep(uuid)))
                        + TyLightProtocol.brightnessStep(uuid);
                // The value is sent only when the drag ends. With the same limits, 50% gives
                // round(0.5*990)+10 = 505.
                controller.setWhiteValue(whiteValue);
            }
        });

        controller = WhiteBridge.create(getActivity(), this);

        return binding.getRoot();
    }
}
