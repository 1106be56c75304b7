/*
 * Shows a colour picker with saturation and value seek bars in percent for one light, and converts
 * between percent and the device's raw ranges, which TyLightProtocol gives per UUIDA. Device
 * updates arrive through onColorUpdated and set the picker, bars and labels. User changes are sent
 * as raw hue, saturation and value to the listener that the activity creates via
 * TYLightColorContract.attach. The uuid and the listener are both set in onCreateView, so
 * conversions and sends need the view to exist.
 */
package com.brirebex.smarthome.wifiapp.device.tylight.color;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brirebex.smarthome.wifiapp.databinding.TyLightColorFragmentBinding;

import com.brirebex.smarthome.device.uuida.UUIDA;
import rsd.ui.base.RsdRxSupportFragment;

import app.stream.TyLightProtocol;

public class TYLightColorFragment extends RsdRxSupportFragment implements TYLightColorContract.ColorView {

    private UUIDA uuid;
    private TYLightColorContract.ColorChangeListener colorListener;

    TyLightColorFragmentBinding binding;

    /**
     * The UUID travels in the arguments bundle so onCreateView can read it back; use this method
     * instead of the constructor.
     */
    public static TYLightColorFragment newInstance(String uuid) {
        Bundle args = new Bundle();
        args.putString("uuid", uuid);
        TYLightColorFragment fragment = new TYLightColorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onColorUpdated(int hue, int sat, int val) {
        // Raw values become percent: for example, a maximum of 1000 and sat 505 give 50.5, which
        // rounds to 51. Hue is passed through unchanged.
        int satP = Math.round((float) sat / TyLightProtocol.maxSaturation(uuid) * 100f);
        int valP = Math.round((float) val / TyLightProtocol.maxColourValue(uuid) * 100f);
        binding.colorPicker.setColorHue(hue);
        binding.colorPicker.setColorSat((float) satP / 100f);
        binding.colorPicker.setColorVal((float) valP / 100f);
        // setProgress may fire the bar's onProgressChanged, but the listener is only called when a
        // touch is released, so an incoming update is not sent back.
        binding.seekBar.setProgress(satP);
        binding.titleText.setText(satP + "%");

        binding.secondSeekBar.setProgress(valP);
        binding.unitText.setText(valP + "%");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            // uuid stays null when no arguments were set.
            uuid = UUIDA.getUuidA(args.getString("uuid"));
        }

        binding = TyLightColorFragmentBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        // The picker's own s and v are ignored; syncColor reads saturation and value from the
        // bars.
        binding.colorPicker.setOnColorSelectedListener(((h, s, v) -> syncColor(h, s, v)));
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Dragging only updates the picker and the label; the value is sent once the
                // finger lifts.
                binding.colorPicker.setColorSat((float) progress / 100f);
                binding.titleText.setText(progress + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int hue = (int) binding.colorPicker.getColorHue();
                // Percent goes back to raw: 51 with a maximum of 1000 gives 510, so a round trip
                // can shift the raw value slightly.
                int sat = Math.round((float) binding.seekBar.getProgress() / 100f * TyLightProtocol.maxSaturation(uuid));
                int val = Math.round((float) binding.secondSeekBar.getProgress() / 100f * TyLightProtocol.maxColourValue(uuid));
                colorListener.onColorChanged(hue, sat, val);
            }
        });

        binding.secondSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                binding.colorPicker.setColorVal((float) progress / 100f);
                binding.unitText.setText(progress + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int hue = (int) binding.colorPicker.getColorHue();
                int sat = Math.round((float) binding.seekBar.getProgress() / 100f * TyLightProtocol.maxSaturation(uuid));
                int val = Math.round((float) binding.secondSeekBar.getProgress() / 100f * TyLightProtocol.maxColourValue(uuid));
                colorListener.onColorChanged(hue, sat, val);
            }
        });

        colorListener = TYLightColorContract.attach(getActivity(), this);
        return binding.getRoot();
    }

    private void syncColor(float h, float s, float v) {
        int hue = (int) binding.colorPicker.getColorHue();
        int sat = Math.round((float) binding.seekBar.getProgress() / 100f * TyLightProtocol.maxSaturation(uuid));
        int val = Math.round((float) binding.secondSeekBar.getProgress() / 100f * TyLightProtocol.maxColourValue(uuid));
        colorListener.onColorChanged(hue, sat, val);
    }
}
