/*
 * Connects this module's data-binding layouts to their generated binding classes. A layout
 * resource id is first turned into a small local index through layoutIndexes. The view's tag is
 * then checked against the exact "layout/<name>_0" string before the matching binding is built.
 * getLayoutId runs the other way, from a tag string back to a layout id. convertBrIdToString turns
 * binding-variable ids into their names. collectDependencies returns the mappers of eight other
 * modules, which the data binding runtime also consults.
 */
package com.brirebex.offlinegateway;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

import com.brirebex.offlinegateway.databinding.CenterDeviceFragmentBindingImpl;
import com.brirebex.offlinegateway.databinding.GatewayCenterFragmentBindingImpl;
import com.brirebex.offlinegateway.databinding.GatewayItemLayoutBindingImpl;
import com.brirebex.offlinegateway.databinding.OfflineGatewayMainActivityBindingImpl;
import com.brirebex.offlinegateway.databinding.OfflineMainFragmentCenterSceneOldBindingImpl;
import com.brirebex.offlinegateway.databinding.RenameItemLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes start at 1 so that 0 can mean "not a layout of this module" in the lookups
   * below.
   */
  private static final int LAYOUT_CENTERDEVICEFRAGMENT = 1;

  private static final int LAYOUT_GATEWAYCENTERFRAGMENT = 2;

  private static final int LAYOUT_GATEWAYITEMLAYOUT = 3;

  private static final int LAYOUT_OFFLINEGATEWAYMAINACTIVITY = 4;

  private static final int LAYOUT_OFFLINEMAINFRAGMENTCENTERSCENEOLD = 5;

  private static final int LAYOUT_RENAMEITEMLAYOUT = 6;

  /**
   * SparseIntArray.get returns 0 for a key it does not hold, which getDataBinder treats as a
   * layout this mapper does not own.
   */
  private static final SparseIntArray layoutIndexes = new SparseIntArray(6);

  static {
    layoutIndexes.put(LayoutIds.center_device_fragment, LAYOUT_CENTERDEVICEFRAGMENT);
    layoutIndexes.put(LayoutIds.gateway_center_fragment, LAYOUT_GATEWAYCENTERFRAGMENT);
    layoutIndexes.put(LayoutIds.gateway_item_layout, LAYOUT_GATEWAYITEMLAYOUT);
    layoutIndexes.put(LayoutIds.offline_gateway_main_activity, LAYOUT_OFFLINEGATEWAYMAINACTIVITY);
    layoutIndexes.put(LayoutIds.offline_main_fragment_center_scene_old, LAYOUT_OFFLINEMAINFRAGMENTCENTERSCENEOLD);
    layoutIndexes.put(LayoutIds.rename_item_layout, LAYOUT_RENAMEITEMLAYOUT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 8 matches the eight mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.brirebex.smarthome.rsdlibrary.DataBinderMapperImpl());
    result.add(new rsd.main.lib.DataBinderMapperImpl());
    result.add(new rsd.ui.DataBinderMapperImpl());
    result.add(new ssh.aar.base.DataBinderMapperImpl());
    result.add(new ssh.aar.http.DataBinderMapperImpl());
    result.add(new ssh.aar.scan.DataBinderMapperImpl());
    result.add(new ssh.aar.view.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from another module maps to 0, skips the whole block and ends in the null
    // return.
    int localizedLayoutId = layoutIndexes.get(layoutId);
    if(localizedLayoutId > 0) {
      // A layout of this module without a tag is an error rather than a miss, so it throws instead
      // of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CENTERDEVICEFRAGMENT: {
          // Only the exact tag string is accepted; any other tag on a view of this layout throws
          // and names the tag it received.
          if ("layout/center_device_fragment_0".equals(tag)) {
            return new CenterDeviceFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for center_device_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_GATEWAYCENTERFRAGMENT: {
          if ("layout/gateway_center_fragment_0".equals(tag)) {
            return new GatewayCenterFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gateway_center_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_GATEWAYITEMLAYOUT: {
          if ("layout/gateway_item_layout_0".equals(tag)) {
            return new GatewayItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gateway_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_OFFLINEGATEWAYMAINACTIVITY: {
          if ("layout/offline_gateway_main_activity_0".equals(tag)) {
            return new OfflineGatewayMainActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for offline_gateway_main_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_OFFLINEMAINFRAGMENTCENTERSCENEOLD: {
          if ("layout/offline_main_fragment_center_scene_old_0".equals(tag)) {
            return new OfflineMainFragmentCenterSceneOldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for offline_main_fragment_center_scene_old is invalid. Received: " + tag);
        }
        case  LAYOUT_RENAMEITEMLAYOUT: {
          if ("layout/rename_item_layout_0".equals(tag)) {
            return new RenameItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rename_item_layout is invalid. Received: " + tag);
        }
      }
    }
    // Null here means the layout belongs to some other mapper.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      // A null tag is reported as 0, the same value as an unknown tag.
      return 0;
    }
    // For example, "layout/rename_item_layout_0" yields LayoutIds.rename_item_layout, while an
    // unlisted tag gives null and so 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIndexes.get(layoutId);
    // Only the tag of the first view is checked, and a missing tag still throws for a layout of
    // this module.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // None of the six layouts is handled for several root views, so when no exception is thrown
    // this overload returns null.
    return null;
  }

  private static class InnerBrLookup {
    /**
     * Index 0 holds "_all" and indexes 1 to 8 hold the variable names in alphabetical order.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "addDeviceModel");
      sKeys.put(2, "addGateway433Model");
      sKeys.put(3, "addGatewayModel");
      sKeys.put(4, "bindDeviceViewModel");
      sKeys.put(5, "centerModel");
      sKeys.put(6, "deviceClassifyModel");
      sKeys.put(7, "g4332LinkWifiModel");
      sKeys.put(8, "itemSub");
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = null;
    // SparseArray.get returns null for an id outside 0 to 8, so unknown ids come back as null.
    tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerLayoutIdLookup {
    /**
     * Inverse of layoutIndexes, keyed by the tag string instead of the layout id, and covering the
     * same six layouts.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/center_device_fragment_0", LayoutIds.center_device_fragment);
      sKeys.put("layout/gateway_center_fragment_0", LayoutIds.gateway_center_fragment);
      sKeys.put("layout/gateway_item_layout_0", LayoutIds.gateway_item_layout);
      sKeys.put("layout/offline_gateway_main_activity_0", LayoutIds.offline_gateway_main_activity);
      sKeys.put("layout/offline_main_fragment_center_scene_old_0", LayoutIds.offline_main_fragment_center_scene_old);
      sKeys.put("layout/rename_item_layout_0", LayoutIds.rename_item_layout);
    }
  }
}
