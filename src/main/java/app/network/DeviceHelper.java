/*
 * Helpers for device screens. They turn environment readings into display beans, wire a title bar
 * whose back button finishes the activity, post a control command as JSON, launch the device
 * detail activity and replace the shared service base URL. sendControl and the DeviceApi requests
 * both build URLs from ApiConfig2.BASE_URL, so setServiceUrl changes where later calls go. The
 * helpers keep no state of their own.
 */
package app.network;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevo.library.activity.PFKUIActivity;
import com.brarevo.library.bean.ControlDevBean;
import com.brarevo.library.bean.EnvironmentMonitorBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import net.jalvovia.ApiConfig2;
import resources.ViewIds;

/**
 * 设置相关辅助类
 */
public class DeviceHelper {

    /**
     * 添加环境监测信息
     */
    public static void addEnvironmentItem(List<EnvironmentMonitorBean> list, String key, String value) {
        // A null key or value adds nothing to the list, so callers can pass raw map lookups
        // straight in.
        if (key == null || value == null) {
            return;
        }

        EnvironmentMonitorBean item = new EnvironmentMonitorBean();
        // Each known key sets a Chinese title, the raw value and a unit. For example, key "PM2_5"
        // with value "35" gives title PM2.5, component 35 and unit μg/m³. Keys are matched
        // case-sensitively.
        switch (key) {
            case "temp": {
                item.setTitle("温度");
                item.setComponent(value);
                item.setUnit("℃");
                break;
            }
            case "PM2_5": {
                item.setTitle("PM2.5");
                item.setComponent(value);
                item.setUnit("μg/m³");
                break;
            }
            case "CO2": {
                item.setTitle("二氧化碳");
                item.setComponent(value);
                item.setUnit("ppm");
                break;
            }
            case "HCHO": {
                item.setTitle("甲醛");
                item.setComponent(value);
                item.setUnit("mg/m³");
                break;
            }
            case "dampness": {
                item.setTitle("湿度");
                item.setComponent(value);
                item.setUnit("％");
                break;
            }
        }

        list.add(item);

    }

    /**
     * Looks up the add button, the title text and the back button by id in root. It hides the add
     * button, blanks the title and makes back finish the given activity. Root must hold all three
     * views with exactly these types, or the lookups and casts fail.
     */
    public static void initTitleBar(View root, final PFKUIActivity activity) {
        RelativeLayout rl_addbtn;
        TextView tv_title;
        RelativeLayout rl_backbtn;

        rl_addbtn = (RelativeLayout) root.findViewById(ViewIds.title_add);
        rl_addbtn.setVisibility(View.GONE);
        tv_title = (TextView) root.findViewById(ViewIds.tv_title);
        rl_backbtn = (RelativeLayout) root.findViewById(ViewIds.title_left_btn);
        tv_title.setText("");

        rl_backbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                activity.finish();
            }

        });
    }

    /**
     * Same as initTitleBar, except the given title is shown.
     */
    public static void initTitleBarWithTitle(String title, View root, final PFKUIActivity activity) {
        RelativeLayout rl_addbtn;
        TextView tv_title;
        RelativeLayout rl_backbtn;

        rl_addbtn = (RelativeLayout) root.findViewById(ViewIds.title_add);
        rl_addbtn.setVisibility(View.GONE);
        tv_title = (TextView) root.findViewById(ViewIds.tv_title);
        rl_backbtn = (RelativeLayout) root.findViewById(ViewIds.title_left_btn);
        tv_title.setText(title);

        rl_backbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                activity.finish();
            }

        });
    }

    /**
     * 发送控制信息
     */
    public static void sendControl(Context context, String token, long feedid, String streamid, String value) {
        // Without a token nothing is sent, and the user sees a toast instead.
        if (token == null) {
            ToastUtils.showToast(context, "token  null");
            return;
        }
        JSONObject object = new JSONObject();
        JSONArray arr = new JSONArray();
        JSONObject mJsonTimer = new JSONObject();

        // Builds the request body. For example, streamid "s1", value "1" and feedid 42 give
        // {"control":[{"delay":0,"current_value":"1","stream_id":"s1"}],"feed_id":42}. A
        // JSONException is printed, and the post still goes out with whatever was filled in.
        try {
            mJsonTimer.put("delay", 0);
            mJsonTimer.put("current_value", value);
            mJsonTimer.put("stream_id", streamid);
            arr.put(mJsonTimer);

            object.put("control", arr);
            object.put("feed_id", feedid);

            Log.i("devlog", "sedControl: " + object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }


        List<ControlDevBean> controlList = new ArrayList<>();
        List<ControlDevBean.Command> commands = new ArrayList<>();
        ControlDevBean.Command command = new ControlDevBean.Command();
        command.setStream_id(streamid);
        command.setCurrent_value(value);
        commands.add(command);

        ControlDevBean controlDevBean = new ControlDevBean();
        controlDevBean.setFeed_id(feedid);
        controlDevBean.setControl(commands);
        controlList.add(controlDevBean);

        try {
            Log.i("devlog", "sedControl: " + ApiConfig2.BASE_URL);
            // The token rides in the query string. postJson only enqueues the call, so this
            // returns before the server answers, and the reply is only logged inside HttpUtils.
            HttpUtils.postJson(ApiConfig2.BASE_URL + "/device/control?token=" + token, object.toString());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens PFKUIActivity with the device type, token, feed id and service URL as extras. The feed
     * id is stored as a long, so the receiving side must read it as a long.
     */
    public static void openDeviceDetail(Context context, String devtype, String token, long feedid, String serviceUrl) {
        Intent intent = new Intent(context, PFKUIActivity.class);
        intent.putExtra("dev_type", devtype);
        intent.putExtra("token", token);
        intent.putExtra("feed_id", feedid);
        intent.putExtra(ExtraKeys.SERVICE_URL_KEY, serviceUrl);
        context.startActivity(intent);
    }

    /**
     * 设置设备控制服务地址
     */
    public static void setServiceUrl(String serviceUrl) {
        // A null URL leaves the current base unchanged. Otherwise the new base applies to every
        // request built after this call, DeviceApi's included.
        if (serviceUrl != null) {
            ApiConfig2.BASE_URL = serviceUrl;
        }
    }


}
