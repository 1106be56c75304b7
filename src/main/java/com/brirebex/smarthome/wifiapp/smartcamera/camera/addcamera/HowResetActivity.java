package com.brirebex.smarthome.wifiapp.smartcamera.camera.addcamera;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.brirebex.smarthome.wifiapp.R;

/**
 * Help screen that tells how to reset the camera when its password is lost or its Wi-Fi has to be
 * set again; it reads no intent extras.
 */
public class HowResetActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_reset);
    }
}
