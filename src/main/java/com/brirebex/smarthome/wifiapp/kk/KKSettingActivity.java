/*
 * Shows a settings menu built in code, one text row per number in the "menuInfos" extra. It is
 * started for a result: a tap returns that number under "kkReturn" and closes the screen.
 * entryName maps each number to the label shown.
 */
package com.brirebex.smarthome.wifiapp.kk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.wifiapp.R;

import java.util.ArrayList;

/**
 * A remote's settings menu: one row per entry it is started with. Picking a row returns the
 * entry as "kkReturn" (1 remote info, 3 rename, 4 delete, 5 update the code library).
 */
public class KKSettingActivity extends BaseActivity {

    /**
     * The caller gets the choice in onActivityResult under the requestCode it passes here.
     */
    public static void start(Activity activity, ArrayList<Integer> menuInfos, boolean isLocal, int requestCode) {
        Intent intent = new Intent(activity, KKSettingActivity.class);
        intent.putIntegerArrayListExtra("menuInfos", menuInfos);
        intent.putExtra("isLocal", isLocal);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        // An absent extra gives null, which leaves an empty screen.
        ArrayList<Integer> menuInfos = getIntent().getIntegerArrayListExtra("menuInfos");
        if (menuInfos != null) {
            for (Integer entry : menuInfos) {
                TextView row = new TextView(this);
                row.setText(entryName(entry));
                row.setPadding(48, 36, 48, 36);
                row.setOnClickListener(v -> {
                    // The result carries the entry's number, not the row's position; leaving with
                    // back sets no result, so the caller sees RESULT_CANCELED.
                    setResult(RESULT_OK, new Intent().putExtra("kkReturn", entry.intValue()));
                    finish();
                });
                list.addView(row);
            }
        }
        setContentView(list);
    }

    /**
     * Returns a string resource id for the row's label; any number other than 3, 4 or 5 gets the
     * info label, so 2, for example, is shown as info but still returned as 2.
     */
    private int entryName(int entry) {
        switch (entry) {
            case 3:
                return R.string.kk_setting_rename;
            case 4:
                return R.string.kk_setting_delete;
            case 5:
                return R.string.kk_setting_update_codes;
            default:
                return R.string.kk_setting_info;
        }
    }
}
