/*
 * Loads and shows the scene list for one gateway feed, and uploads device key aliases, when an
 * RxBus ControlRequestData event with upData "4" arrives. The event stores the token, device type
 * and feed id, then starts two requests side by side. The streams request parses the "scene"
 * stream into SceneBean objects for the RecyclerView and records the "_soft_version" stream; after
 * the list is shown it starts a version check that compares against that value. The device request
 * stores the bound devices, then fetches alias strings, matches each uuid to a device and posts
 * the matches.
 */
package com.brarevo.library.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.brarevo.library.activity.PFKUIActivity;
import com.brarevo.library.adapter.SceneAdapter;
import com.brarevo.library.bean.ControlRequestData;
import com.brarevo.library.bean.Dev_attr;
import com.brarevo.library.bean.FacilityBean;
import com.brarevo.library.bean.GetAlldevData;
import com.brarevo.library.bean.SceneBean;
import com.brarevo.library.bean.WayNames;
import com.brarevo.library.bean.dev_Data;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.res.LayoutIds;
import resources.ViewIds;

import net.jalvovia.HttpEngine;

import app.network.DeviceApi;
import app.network.DeviceHelper;
import app.network.HttpUtils;
import app.network.ToastUtils;

import net.jalvovia.ApiConfig2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 场景模块页
 */
public class SceneFragment extends BaseFragment {
   private RecyclerView recyclerView;
   /**
    * Feed id from the last accepted event; package-private because UpgradeConfirmListener reads it
    * when asking for an upgrade.
    */
   long feedId;
   /**
    * Token from the last accepted event, used in every request here and in the alias upload URL;
    * also read by UpgradeConfirmListener.
    */
   String token;
   private String deviceType;
   /**
    * Bound devices from loadDevices; null until that request succeeds, and appendAliasEntry adds
    * nothing while it is null.
    */
   private List<GetAlldevData.ResultlistBean> devices;
   /**
    * Value of the "_soft_version" stream, set in loadScenes and compared by VersionCheckCallback;
    * stays null if no such stream came back.
    */
   String firmwareVersion;

   /**
    * The alias upload starts only inside onSuccess, after devices is set, so every alias can be
    * matched against the fresh device list; on error only a toast is shown.
    */
   private void loadDevices() {
      DeviceApi api = new DeviceApi();
      api.fetchCustomerBindList(getActivity(), token, new HttpEngine.Callback2<GetAlldevData>() {
               @Override
               public void onError(int errorCode, String msg) {
                  super.onError(errorCode, msg);
                  ToastUtils.showToast(getActivity(), msg);
               }

               @Override
               public void onSuccess(GetAlldevData data) {
                  super.onSuccess(data);
                  devices = data.getResultlist();
                  uploadAliases(api);
               }
            });
   }

   private void initViews(View view) {
      recyclerView = view.findViewById(ViewIds.rv_listview);
      DeviceHelper.initTitleBarWithTitle("场景", view, (PFKUIActivity) getActivity());
   }

   @Nullable
   @Override
   public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      View view = inflater.inflate(LayoutIds.fragment_scene, null);
      // Registering here lets onEvent fire while the view exists; onDestroyView unregisters, so
      // the two calls must stay paired.
      RxBus.get().register(this);
      initViews(view);
      setupViews();
      initData();
      return view;
   }

   private void setupViews() {

   }

   private void initData() {

   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      RxBus.get().unregister(this);
   }

   private void loadScenes() {
      // Filled inside the callback and handed to the adapter once every stream has been read.
      List<SceneBean> sceneBeans = new ArrayList<>();
      DeviceApi api = new DeviceApi();
      api.fetchStreamData(getActivity(), token, feedId, new HttpEngine.Callback2<dev_Data>() {
               @Override
               public void onSuccess(dev_Data data) {
                  super.onSuccess(data);
                  Log.i(tag, "SceneFragment:onSuccess--> ");
                  dev_Data.ResultBean result = data.getResult();
                  // A null result returns before the adapter is built or the version check starts,
                  // so the list is left as it was.
                  if (result == null) return;
                  List<dev_Data.ResultBean.StreamsBean> streams = result.getStreams();
                  for (int i = 0; i < streams.size(); i++) {
                     dev_Data.ResultBean.StreamsBean streamsBean = streams.get(i);
                     String stream_id = streamsBean.getStream_id();
                     String current_value = streamsBean.getCurrent_value();
                     if ("_soft_version".equals(stream_id))
                        firmwareVersion = current_value;
                     // The value is a JSON string shaped as {"scene":[{scene_id, scenename, type,
                     // facility:[{dev_name, dev_attr:{...}}]}]}.
                     if ("scene".equals(stream_id)) {
                        try {
                           JSONObject jsonObject = new JSONObject(current_value);
                           JSONArray picJson = jsonObject.getJSONArray("scene");
                           for (int k = 0; k < picJson.length(); k++) {
                              JSONObject jsonObjectTag = picJson.optJSONObject(k);
                              SceneBean sceneBean = new SceneBean();
                              String scene_id = jsonObjectTag.optString("scene_id");
                              String scene_name = jsonObjectTag.optString("scenename");
                              String type = jsonObjectTag.optString("type");
                              sceneBean.setScene_id(scene_id);
                              sceneBean.setScene_name(scene_name);
                              sceneBean.setType(type);

                              List<FacilityBean> facilityBeans = new ArrayList<>();
                              // getJSONArray throws when "facility" is missing, which ends parsing
                              // of all remaining scenes through the catch below.
                              JSONArray jsonArray = jsonObjectTag.getJSONArray("facility");
                              for (int j = 0; j < jsonArray.length(); j++) {
                                 FacilityBean facilityBean = new FacilityBean();
                                 Dev_attr dev_attr = new Dev_attr();
                                 JSONObject object = jsonArray.optJSONObject(j);
                                 JSONObject attrs = object.getJSONObject("dev_attr");
                                 fillFacilityAttrs(facilityBean, dev_attr, attrs);
                                 String dev_name = object.optString("dev_name");
                                 facilityBean.setName(dev_name);
                                 facilityBeans.add(facilityBean);
                                 // Sets the same list again on each pass; a scene whose facility
                                 // array is empty never has its list set here.
                                 sceneBean.setFacilityBeanList(facilityBeans);
                              }
                              sceneBeans.add(sceneBean);
                           }
                        } catch (org.json.JSONException e) {
                           e.printStackTrace();
                           Log.i(tag, "JSONException: ");
                        }
                     }
                  }
                  // Skips the UI and the version check if the fragment was detached or its view
                  // destroyed while the request was in flight.
                  if (getActivity() == null || getView() == null) return;
                  SceneAdapter sceneAdapter = new SceneAdapter(getActivity(), token, feedId);
                  sceneAdapter.setScenes(sceneBeans);
                  LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                  // Adds the divider only once, so repeated events that rebuild the adapter do not
                  // stack dividers.
                  if (recyclerView.getItemDecorationCount() == 0) {
                     DividerItemDecoration divider = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
                     recyclerView.addItemDecoration(divider);
                  }
                  recyclerView.setLayoutManager(layoutManager);
                  recyclerView.setAdapter(sceneAdapter);
                  // Runs after the loop, so firmwareVersion already holds the "_soft_version"
                  // value when the reply is compared.
                  checkFirmwareUpdate(api);
               }

               @Override
               public void onError(int errorCode, String msg) {
                  super.onError(errorCode, msg);
                  Log.i(tag, "SceneFragment--->onError: ");
               }
            });
   }

   private void checkFirmwareUpdate(DeviceApi api) {
      api.querySoftVersion(getActivity(), token, feedId, new VersionCheckCallback(this, api));
   }

   /**
    * Each alias string is "uuid|name", or "uuid|a|b" for names that contain a bar; matches are
    * posted as {"devicelistupdate":[{id, alias, uuid, token}, ...]}.
    */
   private void uploadAliases(DeviceApi api) {
      if (getActivity() == null) return;
      // 上报控制按键名称
      api.fetchAliasOffList(getActivity(), token, feedId, new HttpEngine.Callback2<WayNames>() {
               @Override
               public void onSuccess(WayNames data) {
                  super.onSuccess(data);
                  JSONArray array = new JSONArray();
                  JSONObject object = new JSONObject();
                  List<String> resultlist = data.getResultlist();
                  // A null list returns with nothing posted; an empty list still posts an empty
                  // "devicelistupdate" array.
                  if (resultlist == null) return;
                  Log.i(tag, "WayNameSize-->: " + resultlist.size());
                  for (int i = 0; i < resultlist.size(); i++) {
                     String wayName = resultlist.get(i);
                     String[] split = wayName.split("\\|");
                     appendAliasEntry(split, array);
                  }
                  try {
                     object.put("devicelistupdate", array);
                     Log.i(tag, "devicelistupdateNameSize(): length--->" + array.length());
                     HttpUtils.postJson(ApiConfig2.BASE_URL + "/device/keyalias/update?token=" + token, object.toString());
                  } catch (JSONException e) {
                     e.printStackTrace();
                  } catch (IOException e) {
                     e.printStackTrace();
                  }

               }
            });

   }

   /**
    * optString yields an empty string for any missing key, so all six attributes are always set.
    */
   private void fillFacilityAttrs(FacilityBean facilityBean, Dev_attr dev_attr, JSONObject attrs) {
      dev_attr.setModel(attrs.optString("model"));
      dev_attr.setPower(attrs.optString("power"));
      dev_attr.setColourTemperature(attrs.optString("ColourTemperature"));
      dev_attr.setPercent(attrs.optString("percent"));
      dev_attr.setWhite_level(attrs.optString("white_level"));
      dev_attr.setYellow_level(attrs.optString("yellow_level"));
      facilityBean.setDev_attr(dev_attr);
   }

   /**
    * Example: "abc|Light|1" gives uuid "abc" and alias "Light|1"; "abc|Lamp" gives alias "Lamp";
    * "a|b|c|d" keeps only "b|c". "abc|" splits to one part, because split drops trailing empty
    * strings, and is skipped.
    */
   public void appendAliasEntry(String[] split, JSONArray array) {
      String uuid, nick_name;
      if (split.length >= 3) {
         uuid = split[0];
         nick_name = split[1] + "|" + split[2];
      } else {
         if (split.length < 2) return;
         uuid = split[0];
         nick_name = split[1];
      }
      if (devices != null) {
         for (int i = 0; i < devices.size(); i++) {
            // Every device with this uuid adds its own entry, so duplicate uuids in the device
            // list give several entries.
            if (devices.get(i).getUuid().equals(uuid)) {
               JSONObject object = new JSONObject();
               try {
                  object.put("id", devices.get(i).getId());
                  object.put("alias", nick_name);
                  object.put("uuid", uuid);
                  object.put("token", token);
                  array.put(object);
               } catch (JSONException e) {
                  e.printStackTrace();
               }
            }
         }
      }
   }


   @Subscribe
   public void onEvent(ControlRequestData bean) throws JSONException {
      Log.i(tag, "onEvent: com.brarevo.library.fragment.SceneFragment--->ControlRequestData---->");
      // Only events with upData "4" and a non-null device type and token are handled; others are
      // logged and ignored.
      if (bean != null && bean.getDev_type() != null && bean.getToken() != null && bean.getUpData() != null && bean.getUpData().equals("4")) {
         token = bean.getToken();
         deviceType = bean.getDev_type();
         feedId = bean.getFeed_id();
         String upData = bean.getUpData();
         Log.i(tag, "mToken: " + token);
         Log.i(tag, "mDev_type: " + deviceType);
         Log.i(tag, "mFeed_id: " + feedId);
         Log.i(tag, "upData: " + upData);
         // Both loads start without waiting on each other; each keeps its own DeviceApi instance.
         loadScenes();
         loadDevices();
      }
   }
}
