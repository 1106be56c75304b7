/*
 * Maps this module's seven data-binding layouts to their binding classes, and lists the binding
 * mappers of the packages the app depends on. A layout resource id is first turned into a small
 * local id through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then checks the root view's tag
 * against the single tag string accepted for that layout before it builds the binding. getLayoutId
 * goes the other way, from a tag string to a resource id, and convertBrIdToString turns a binding
 * variable id into its name. All three tables are static and are filled in static initializers, so
 * every instance reads the same entries.
 */
package com.brirebex.smarthome.wifiapp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brirebex.smarthome.wifiapp.databinding.MainFragmentCenterSceneOldBindingImpl;
import com.brirebex.smarthome.wifiapp.databinding.PackActivityBindingImpl;
import com.brirebex.smarthome.wifiapp.databinding.RsdCenterActivityBindingImpl;
import com.brirebex.smarthome.wifiapp.databinding.ToiletLidDialogItemLayoutBindingImpl;
import com.brirebex.smarthome.wifiapp.databinding.TyLightColorFragmentBindingImpl;
import com.brirebex.smarthome.wifiapp.databinding.TyLightSceneFragmentBindingImpl;
import com.brirebex.smarthome.wifiapp.databinding.TyLightWhiteFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local ids run from 1 to 7. 0 stays free because SparseIntArray.get returns 0 for a key it
   * does not hold, and getDataBinder reads 0 as "not a layout of this module".
   */
  private static final int LAYOUT_MAINFRAGMENTCENTERSCENEOLD = 1;

  private static final int LAYOUT_PACKACTIVITY = 2;

  private static final int LAYOUT_RSDCENTERACTIVITY = 3;

  private static final int LAYOUT_TOILETLIDDIALOGITEMLAYOUT = 4;

  private static final int LAYOUT_TYLIGHTCOLORFRAGMENT = 5;

  private static final int LAYOUT_TYLIGHTSCENEFRAGMENT = 6;

  private static final int LAYOUT_TYLIGHTWHITEFRAGMENT = 7;

  /**
   * Keys are R.layout ids and values are the local ids above. The capacity of 7 matches the seven
   * puts in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_fragment_center_scene_old, LAYOUT_MAINFRAGMENTCENTERSCENEOLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pack_activity, LAYOUT_PACKACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rsd_center_activity, LAYOUT_RSDCENTERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toilet_lid_dialog_item_layout, LAYOUT_TOILETLIDDIALOGITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ty_light_color_fragment, LAYOUT_TYLIGHTCOLORFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ty_light_scene_fragment, LAYOUT_TYLIGHTSCENEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ty_light_white_fragment, LAYOUT_TYLIGHTWHITEFRAGMENT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list is built on every call. The capacity of 17 matches the seventeen mappers added
    // below, one per listed package, starting with the data-binding base adapters mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(17);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.iflytek.voicedemo.DataBinderMapperImpl());
    result.add(new com.brirebex.offlinegateway.DataBinderMapperImpl());
    result.add(new com.brirebex.smarthome.cateyeplugin.DataBinderMapperImpl());
    result.add(new com.brirebex.smarthome.rsdlibrary.DataBinderMapperImpl());
    result.add(new com.brirebex.smarthome.yslibrary.DataBinderMapperImpl());
    result.add(new com.xuexiang.xupdate.DataBinderMapperImpl());
    result.add(new rsd.main.lib.DataBinderMapperImpl());
    result.add(new rsd.ui.DataBinderMapperImpl());
    result.add(new ssh.aar.base.DataBinderMapperImpl());
    result.add(new ssh.aar.glide.DataBinderMapperImpl());
    result.add(new ssh.aar.http.DataBinderMapperImpl());
    result.add(new ssh.aar.scan.DataBinderMapperImpl());
    result.add(new ssh.aar.tuya.DataBinderMapperImpl());
    result.add(new ssh.aar.view.DataBinderMapperImpl());
    result.add(new ssh.aar.ws.DataBinderMapperImpl());
    result.add(new ssh.res.camera.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout this mapper does not list, such as one from a dependency package, looks up to 0,
    // skips the whole block and reaches the null return at the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is checked before the switch, so a listed layout whose root view carries no tag
      // fails with RuntimeException whatever its case.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_MAINFRAGMENTCENTERSCENEOLD: {
          // Each case accepts only the tag "layout/<layout name>_0" and throws
          // IllegalArgumentException with the received tag for any other. For example,
          // R.layout.pack_activity looks up to 2, which requires the tag "layout/pack_activity_0"
          // and then yields a PackActivityBindingImpl.
          if ("layout/main_fragment_center_scene_old_0".equals(tag)) {
            return new MainFragmentCenterSceneOldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_fragment_center_scene_old is invalid. Received: " + tag);
        }
        case  LAYOUT_PACKACTIVITY: {
          if ("layout/pack_activity_0".equals(tag)) {
            return new PackActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pack_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_RSDCENTERACTIVITY: {
          if ("layout/rsd_center_activity_0".equals(tag)) {
            return new RsdCenterActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rsd_center_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_TOILETLIDDIALOGITEMLAYOUT: {
          if ("layout/toilet_lid_dialog_item_layout_0".equals(tag)) {
            return new ToiletLidDialogItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toilet_lid_dialog_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TYLIGHTCOLORFRAGMENT: {
          if ("layout/ty_light_color_fragment_0".equals(tag)) {
            return new TyLightColorFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ty_light_color_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TYLIGHTSCENEFRAGMENT: {
          if ("layout/ty_light_scene_fragment_0".equals(tag)) {
            return new TyLightSceneFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ty_light_scene_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TYLIGHTWHITEFRAGMENT: {
          if ("layout/ty_light_white_fragment_0".equals(tag)) {
            return new TyLightWhiteFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ty_light_white_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller this mapper has no binding for the layout id.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same result as a tag missing from LayoutTagIds. For example,
    // "layout/pack_activity_0" returns R.layout.pack_activity.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTagIds.layoutTags.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup. Only the first view's tag is read and
    // checked for null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 9 have names, and any other id gives null. For example, 9 gives "packModel".
    String tmpVal = BrIdNames.brNames.get(localId);
    return tmpVal == null ? null : tmpVal;
  }

  /**
   * This is the inverse of the tag checks in getDataBinder: each accepted tag maps back to its
   * layout id. As a nested class, it is initialized only when getLayoutId first reads it.
   */
  private static class LayoutTagIds {
    static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(7);

    static {
      layoutTags.put("layout/main_fragment_center_scene_old_0", R.layout.main_fragment_center_scene_old);
      layoutTags.put("layout/pack_activity_0", R.layout.pack_activity);
      layoutTags.put("layout/rsd_center_activity_0", R.layout.rsd_center_activity);
      layoutTags.put("layout/toilet_lid_dialog_item_layout_0", R.layout.toilet_lid_dialog_item_layout);
      layoutTags.put("layout/ty_light_color_fragment_0", R.layout.ty_light_color_fragment);
      layoutTags.put("layout/ty_light_scene_fragment_0", R.layout.ty_light_scene_fragment);
      layoutTags.put("layout/ty_light_white_fragment_0", R.layout.ty_light_white_fragment);
    }
  }

  /**
   * The capacity of 10 matches the ten ids 0 to 9. Id 0 is named "_all".
   */
  private static class BrIdNames {
    static final SparseArray<String> brNames = new SparseArray<String>(10);

    static {
      brNames.put(0, "_all");
      brNames.put(1, "addDeviceModel");
      brNames.put(2, "addGateway433Model");
      brNames.put(3, "addGatewayModel");
      brNames.put(4, "bindDeviceViewModel");
      brNames.put(5, "centerModel");
      brNames.put(6, "deviceClassifyModel");
      brNames.put(7, "g4332LinkWifiModel");
      brNames.put(8, "itemSub");
      brNames.put(9, "packModel");
    }
  }
}
