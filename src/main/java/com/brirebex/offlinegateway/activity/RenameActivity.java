/*
 * Lets the user pick a new name for a device or one of its keys from a fixed list, then sends the
 * choice to the gateway. startRename launches it for a result with a uuid and keyStreamId.
 * onCreate rejects a missing or empty uuid, registers on the RxBus and sends a code 2020 query for
 * used names. It then builds the candidate list from the stored voice version, the device type and
 * whether the stream is "_major_name". A DevUsedNameEvent marks taken names and refreshes the
 * adapter. Tapping a name sends a code 2007 alias change, and the next ModifyAliasEvent returns
 * keyStreamId and the chosen name as the result.
 */
package com.brirebex.offlinegateway.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.json.JsonUtil;
import app.json.PreferenceUtils;
import app.anim.DrawableIds;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.StringResources;
import gateway.net.TcpGatewayClient;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.brirebex.offlinegateway.adapter.RenameAdapter;
import com.brirebex.offlinegateway.bean.ModifyAliasBean;
import com.brirebex.offlinegateway.bean.NameBean;
import com.brirebex.offlinegateway.event.DevUsedNameEvent;
import com.brirebex.offlinegateway.event.ModifyAliasEvent;
import com.brirebex.smarthome.base.RxBusUtils;

import statusbar.StatusBarHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import com.brirebex.smarthome.device.uuida.UUIDA;

public class RenameActivity extends OfflineBaseActivity {
    private RenameAdapter adapter;
    /**
     * Derived from uuid in onCreate; buildNameList uses it to pick the name branch.
     */
    private UUIDA uuidType;
    /**
     * The stream whose alias is changed; "_major_name" gives the device-name title and list, any
     * other value gives the key-name ones.
     */
    private String keyStreamId;
    /**
     * Created in onCreate before buildNameList fills it; the used-name handler updates its flags
     * in place.
     */
    private ArrayList<NameBean> nameList;
    /**
     * Distinct names reported as taken by the gateway. buildNameList reads it when creating
     * entries, and the used-name handler reads it again for every entry.
     */
    ArrayList<String> usedNames = new ArrayList<>();
    private String uuid;
    /**
     * Set on tap and returned as "devName" once ModifyAliasEvent arrives.
     */
    private String selectedName;

    /**
     * The uuid here comes from the "offline_uuid" preference, not from this activity's uuid field.
     */
    private void sendQueryRequest() {

        JSONObject object = new JSONObject();
        try {
            object.put("code", 2020);
            object.put("uuid", PreferenceUtils.get(this, "offline_uuid", ""));
            TcpGatewayClient.getInstance(this).send(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends candidates to nameList. Voice version "0.0.3" uses a short room set, and any other
     * value uses a longer one. For "_major_name" the device type picks one list; a type matching
     * no branch adds nothing. Any other stream gets a no-name entry followed by the light names.
     * Each entry starts marked used when usedNames already contains it.
     */
    private void buildNameList() {
        // An exact string match on the value OfflineGatewayActivity saved; a missing preference
        // defaults to "" and takes the longer branch.
        if (TextUtils.equals(PreferenceUtils.get(this, "_voice_version", ""), "0.0.3")) {
            String[] roomNameO = new String[]{"客厅", "卫生间", "办公", "卧室"};
            if (TextUtils.equals("_major_name", keyStreamId)) {
                if (uuidType == UUIDA.ATARZ4A1 || uuidType == UUIDA.ATARS1Ah
                        || uuidType == UUIDA.ATARS1Bh || uuidType == UUIDA.ATARS1Aa) {
                    String[] lightNameO = new String[]{"客厅大灯", "客厅筒灯", "客厅灯带", "卫生间大灯", "办公大灯", "办公筒灯"
                            , "办公灯带", "卧室筒灯", "卧室灯带"};
                    for (int i = 0; i < lightNameO.length; i++) {
                        nameList.add(new NameBean(lightNameO[i], usedNames.contains(lightNameO[i])));
                    }
                } else if (uuidType == UUIDA.ATARZ1A1) {
                    for (int i = 0; i < roomNameO.length; i++) {
                        // Room plus suffix, for example roomNameO[0] + "插座". The used check
                        // applies to the same combined string.
                        String name = roomNameO[i] + "插座";
                        nameList.add(new NameBean(roomNameO[i] + "插座", usedNames.contains(name)));
                    }
                } else if (uuidType == UUIDA.ATARZ5A1
                        || uuidType == UUIDA.ATARZ5A2
                        || uuidType == UUIDA.ATARS4A4
                        || uuidType == UUIDA.ATARZcA1
                        || uuidType == UUIDA.ATARS4A3
                        || uuidType == UUIDA.ATARS4A9
                        || uuidType == UUIDA.ATARS4A5
                        || uuidType == UUIDA.ATARS4A7) {
                    String[] rollNameO = new String[]{"客厅窗帘", "办公窗帘", "卧室窗帘"};
                    for (int i = 0; i < rollNameO.length; i++) {
                        nameList.add(new NameBean(rollNameO[i], usedNames.contains(rollNameO[i])));
                    }
                } else if (uuidType == UUIDA.ATARZbA1) {
                    for (int i = 0; i < roomNameO.length; i++) {
                        String name = roomNameO[i] + "窗户";
                        nameList.add(new NameBean(roomNameO[i] + "窗户", usedNames.contains(name)));
                    }
                } else if (uuidType == UUIDA.ATARS1Ab
                        || uuidType == UUIDA.ATARS1Bi
                        || uuidType == UUIDA.ATARS1Bj
                        || uuidType == UUIDA.ATARS1Ai
                        || uuidType == UUIDA.ATARS1Aj
                        || uuidType == UUIDA.ATARS1Ac
                        || uuidType == UUIDA.ATARZ4A2
                        || uuidType == UUIDA.ATARZ4A3
                        || uuidType == UUIDA.ATARS1Bk
                        || uuidType == UUIDA.ATARS2A5) {
                    for (int i = 0; i < roomNameO.length; i++) {
                        // Switch entries always start unused, and the used-name handler also keeps
                        // names containing "开关" unused.
                        nameList.add(new NameBean(roomNameO[i] + "开关", false));
                    }
                }
            } else {
                String[] lightNameO = new String[]{"客厅大灯", "客厅筒灯", "客厅灯带", "卫生间大灯", "办公大灯", "办公筒灯"
                        , "办公灯带", "卧室筒灯", "卧室灯带"};

                // The no-name entry comes first and is never marked used; the used-name handler
                // also skips this string when collecting.
                nameList.add(new NameBean(getString(StringResources.device_switch_noname), false));
                for (int i = 0; i < lightNameO.length; i++) {
                    nameList.add(new NameBean(lightNameO[i], usedNames.contains(lightNameO[i])));
                }
            }
        } else {
            String[] roomName = new String[]{"客厅", "主卧", "次卧", "儿童房", "书房", "餐厅", "厨房", "卫生间", "阳台", "玄关", "走廊"};

            if (TextUtils.equals("_major_name", keyStreamId)) {
                if (uuidType == UUIDA.ATARZ4A1 || uuidType == UUIDA.ATARS1Ah
                        || uuidType == UUIDA.ATARS1Bh || uuidType == UUIDA.ATARS1Aa) {
                    String[] lightName = new String[]{"客厅大灯", "客厅射灯", "客厅筒灯", "客厅灯带", "主卧大灯", "主卧射灯"
                            , "主卧筒灯", "主卧灯带", "次卧大灯", "次卧射灯", "次卧筒灯", "次卧灯带", "儿童房大灯", "儿童房射灯"
                            , "儿童房筒灯", "儿童房灯带", "书房大灯", "书房射灯", "餐厅大灯", "餐厅射灯", "厨房大灯", "厨房射灯"
                            , "卫生间大灯", "卫生间吸顶灯", "阳台大灯", "阳台壁灯", "玄关大灯", "玄关筒灯", "走廊大灯", "走廊筒灯"};
                    for (int i = 0; i < lightName.length; i++) {
                        nameList.add(new NameBean(lightName[i], usedNames.contains(lightName[i])));
                    }
                } else if (uuidType == UUIDA.ATARZ1A1) {
                    String[] roomNameO = new String[]{"主卧插座", "次卧插座", "儿童房插座", "餐厅插座", "冰箱插座", "电视插座"
                            , "机顶盒插座", "洗衣机插座", "卫生间插座"};
                    for (int i = 0; i < roomNameO.length; i++) {
                        nameList.add(new NameBean(roomNameO[i], usedNames.contains(roomNameO[i])));
                    }
                } else if (uuidType == UUIDA.ATARZ5A1
                        || uuidType == UUIDA.ATARZ5A2
                        || uuidType == UUIDA.ATARS4A4
                        || uuidType == UUIDA.ATARZcA1
                        || uuidType == UUIDA.ATARS4A3
                        || uuidType == UUIDA.ATARS4A9
                        || uuidType == UUIDA.ATARS4A5
                        || uuidType == UUIDA.ATARS4A7) {
                    String[] rollNameO = new String[]{"客厅窗帘", "客厅纱帘", "主卧窗帘", "主卧纱帘", "次卧窗帘", "次卧纱帘"
                            , "儿童房窗帘", "儿童房纱帘", "书房窗帘", "书房纱帘"};
                    for (int i = 0; i < rollNameO.length; i++) {
                        nameList.add(new NameBean(rollNameO[i], usedNames.contains(rollNameO[i])));
                    }
                } else if (uuidType == UUIDA.ATARZbA1) {
                    for (int i = 0; i < roomName.length; i++) {
                        String name = roomName[i] + "窗户";
                        nameList.add(new NameBean(roomName[i] + "窗户", usedNames.contains(name)));
                    }
                } else if (uuidType == UUIDA.ATARS1Ab
                        || uuidType == UUIDA.ATARS1Bi
                        || uuidType == UUIDA.ATARS1Bj
                        || uuidType == UUIDA.ATARS1Ai
                        || uuidType == UUIDA.ATARS1Aj
                        || uuidType == UUIDA.ATARS1Ac
                        || uuidType == UUIDA.ATARZ4A2
                        || uuidType == UUIDA.ATARZ4A3
                        || uuidType == UUIDA.ATARS1Bk
                        || uuidType == UUIDA.ATARS2A5) {
                    for (int i = 0; i < roomName.length; i++) {
                        // As in the short branch, one unused "开关" entry is added per room, 11
                        // here.
                        nameList.add(new NameBean(roomName[i] + "开关", false));
                    }
                }
            } else {
                String[] lightName = new String[]{"客厅大灯", "客厅射灯", "客厅筒灯", "客厅灯带", "主卧大灯", "主卧射灯"
                        , "主卧筒灯", "主卧灯带", "次卧大灯", "次卧射灯", "次卧筒灯", "次卧灯带", "儿童房大灯", "儿童房射灯"
                        , "儿童房筒灯", "儿童房灯带", "书房大灯", "书房射灯", "餐厅大灯", "餐厅射灯", "厨房大灯", "厨房射灯"
                        , "卫生间大灯", "卫生间吸顶灯", "阳台大灯", "阳台壁灯", "玄关大灯", "玄关筒灯", "走廊大灯", "走廊筒灯"};

                nameList.add(new NameBean(getString(StringResources.device_switch_noname), false));
                for (int i = 0; i < lightName.length; i++) {
                    nameList.add(new NameBean(lightName[i], usedNames.contains(lightName[i])));
                }

            }
        }
    }

    /**
     * Nothing changes locally until the gateway confirms with a ModifyAliasEvent; selectedName
     * lets the result carry the choice.
     */
    private void onNameSelected(NameBean bean) {
        selectedName = bean.getName();
        sendModifyAlias(uuid, bean.getName(), keyStreamId);

    }

    /**
     * Uses request code 3; the caller reads "keyStreamId" and "devName" from the result intent.
     */
    public static void startRename(Activity activity, String uuid, String keyStreamId) {
        Intent intent = new Intent(activity, RenameActivity.class);
        intent.putExtra("uuid", uuid);
        intent.putExtra("keyStreamId", keyStreamId);
        activity.startActivityForResult(intent, 3);
    }

    /**
     * True only when the extras hold a non-empty "uuid". keyStreamId may be null, and
     * buildNameList then takes the non-"_major_name" path.
     */
    private boolean initIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return false;
        }

        if (bundle.containsKey("uuid")) {
            uuid = bundle.getString("uuid");
            keyStreamId = bundle.getString("keyStreamId");
            return !TextUtils.isEmpty(uuid);
        } else {
            return false;
        }
    }

    //请求服务器修改别名
    public void sendModifyAlias(String uuid, String alias, String stream_id) {
        // Wraps one alias and stream pair in a ModifyAliasBean with code 2007, serializes it with
        // JsonUtil and parses it back into a JSONObject for the client. On a JSONException nothing
        // is sent, but selectedName is already set.
        try {
            JSONObject object;
            ArrayList<ModifyAliasBean.Alias> list = new ArrayList<>();
            list.add(new ModifyAliasBean.Alias(alias, stream_id));
            ModifyAliasBean modifyAliasBean = new ModifyAliasBean(2007, uuid, list);
            object = new JSONObject(JsonUtil.toJson2(modifyAliasBean));
            TcpGatewayClient.getInstance(this).send(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishes before bus registration, so a rejected launch subscribes to nothing.
        if (!initIntent()) {
            finish();
            return;
        }

        RxBusUtils.register(this);
        // Type lookup needs uuid, so it must follow initIntent.
        uuidType = UUIDA.getUuidA(uuid);
        nameList = new ArrayList<>();
        sendQueryRequest();

        StatusBarHelper.init(this);

        setContentView(LayoutIds.rename_activity_layout);

        QMUITopBarLayout topBarLayout = findViewById(ResourceIds.topBar);
        // The same "_major_name" test that buildNameList uses picks the title.
        if (TextUtils.equals("_major_name", keyStreamId)) {
            topBarLayout.setTitle("修改设备名称");
        } else {
            topBarLayout.setTitle("修改按键名称");
        }
        topBarLayout.addLeftImageButton(DrawableIds.vector_ic_arrow_back_black3, ResourceIds.qmui_topbar_left_back_black)
                .setOnClickListener(v -> onBackPressed());

        // Built after the layout, so initial flags reflect only names already in usedNames at this
        // point.
        buildNameList();
        RecyclerView recyclerView = (RecyclerView) findViewById(ResourceIds.deviceRv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter = new RenameAdapter(this));
        adapter.setOnItemClickListener(this::onNameSelected);
        adapter.setNames(nameList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBusUtils.unregister(this);
    }

    @Subscribe
    public void onEvent(ModifyAliasEvent event) {
        Intent intent = new Intent();
        intent.putExtra("keyStreamId", keyStreamId);
        intent.putExtra("devName", selectedName);
        setResult(RESULT_OK, intent);
        finish();
    }

    //请求服务器响应 获取已用别名
    @Subscribe
    public void onEvent(DevUsedNameEvent event) {
        // The reply is a "|"-separated string. For example "A||B|A" adds A and B to usedNames:
        // empty parts, duplicates and the no-name string are dropped.
        if (event != null) {
            if (event.usedNameResponse != null && !TextUtils.isEmpty(event.usedNameResponse.usedname)) {

                String[] names = event.usedNameResponse.usedname.split("\\|");
                for (String name : names) {
                    if (!TextUtils.isEmpty(name) && !TextUtils.equals(name, getString(StringResources.device_switch_noname))) {
                        if (!usedNames.contains(name)) {
                            usedNames.add(name);
                        }
                    }
                }

                // Every flag is recomputed from usedNames, which only grows; names containing "开关"
                // are always set unused.
                for (NameBean bean : nameList) {
                    bean.setExists(usedNames.contains(bean.getName()) && !bean.getName().contains("开关"));
                }
                adapter.notifyDataSetChanged();

            }

        }
    }


}
