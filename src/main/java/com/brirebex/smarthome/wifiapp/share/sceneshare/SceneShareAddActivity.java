package com.brirebex.smarthome.wifiapp.share.sceneshare;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.Nullable;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.SceneListResponse;
import com.brirebex.smarthome.base.entity.http.SceneShareAddRequest;
import com.brirebex.smarthome.wifiapp.AppApplication;

import java.util.ArrayList;
import java.util.List;

import app.doorlock.RxUtils;

import rsd.main.lib.R;

/**
 * Shares one of the account's scenes with the account of a phone number (/scene/share/s).
 */
public class SceneShareAddActivity extends BaseActivity {

    private final List<SceneListResponse.Scene> scenes = new ArrayList<>();
    private Spinner sceneSpinner;
    private EditText phoneEt;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SceneShareAddActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scene_share_add_activity);
        sceneSpinner = findViewById(R.id.scene_share_add_scene);
        phoneEt = findViewById(R.id.scene_share_add_phone);
        findViewById(R.id.scene_share_add_ok).setOnClickListener(v -> share());
        baseAppComponent().getRxGsonCachedApiService().sceneList(AppApplication.getInstance().getToken())
                .compose(RxUtils.schedulerTransformer()).subscribe(this::onScenesLoaded, t -> toastHttpExceptionError());
    }

    private void onScenesLoaded(SceneListResponse response) {
        if (response == null || !response.isSuccess()) {
            toastHttpResponseError(null, response);
            return;
        }
        scenes.clear();
        List<String> names = new ArrayList<>();
        if (response.resultlist != null) {
            for (SceneListResponse.Scene scene : response.resultlist) {
                scenes.add(scene);
                names.add(scene.name);
            }
        }
        sceneSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
    }

    private void share() {
        int position = sceneSpinner.getSelectedItemPosition();
        String phone = phoneEt.getText().toString().trim();
        if (position < 0 || position >= scenes.size() || TextUtils.isEmpty(phone)) {
            showShortToast(R.string.scene_share_add_incomplete);
            return;
        }
        SceneShareAddRequest request = new SceneShareAddRequest();
        request.sceneId = scenes.get(position).id;
        request.phone = phone;
        baseAppComponent().getRxGsonCachedApiService().sceneShareAdd(request, AppApplication.getInstance().getToken())
                .compose(RxUtils.schedulerTransformer()).subscribe(this::onShared, t -> toastHttpExceptionError());
    }

    private void onShared(BaseResponse response) {
        if (response == null || !response.isSuccess()) {
            toastHttpResponseError(null, response);
            return;
        }
        finish();
    }
}
