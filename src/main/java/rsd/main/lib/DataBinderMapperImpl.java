/*
 * Maps Android layout resource ids to the binding classes for this module's seventeen layouts, and
 * maps view tags and binding-resource ids back to their names. A layout id first goes through
 * INTERNAL_LAYOUT_ID_LOOKUP to a local number from 1 to 17. getDataBinder then switches on that
 * number and checks that the root view's tag matches the expected layout string before building
 * the binding. getLayoutId uses InnerLayoutIdLookup for the reverse path from tag to resource id,
 * and convertBrIdToString reads names from InnerBrLookup. Adding or renaming a layout means
 * updating the constant, both lookup tables and the switch together.
 */
package rsd.main.lib;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rsd.main.lib.databinding.BindDeviceByUdpFragmentBindingImpl;
import rsd.main.lib.databinding.BindDeviceConnectDeviceFragmentBindingImpl;
import rsd.main.lib.databinding.BindDeviceFragmentBindingImpl;
import rsd.main.lib.databinding.BindDeviceGetWifiFragmentBindingImpl;
import rsd.main.lib.databinding.BindDeviceIntroduceFragmentBindingImpl;
import rsd.main.lib.databinding.BindDeviceSearchDeviceBleFragmentBindingImpl;
import rsd.main.lib.databinding.BindDeviceSearchDeviceFragmentBindingImpl;
import rsd.main.lib.databinding.BindDeviceSearchItemViewBindingImpl;
import rsd.main.lib.databinding.BindDeviceTuyaFragmentBindingImpl;
import rsd.main.lib.databinding.BindDeviceTuyaSubFragmentBindingImpl;
import rsd.main.lib.databinding.GatewayDetailsDeviceItemBindingImpl;
import rsd.main.lib.databinding.MainFragment4332LinkWifiBindingImpl;
import rsd.main.lib.databinding.MainFragment433AddGatewayBindingImpl;
import rsd.main.lib.databinding.MainFragmentAddDeviceBindingImpl;
import rsd.main.lib.databinding.MainFragmentAddGatewayBindingImpl;
import rsd.main.lib.databinding.MainFragmentCenterHomeBindingImpl;
import rsd.main.lib.databinding.MainFragmentDeviceClassifyBindingImpl;

/**
 * Answers binding requests only for layouts listed in its own tables, and names five other mappers
 * through collectDependencies for everything else.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local layout numbers run from 1 to 17 and must stay positive and distinct, because
   * getDataBinder reads 0 from the lookup as "layout not in this mapper".
   */
  private static final int LAYOUT_BINDDEVICEBYUDPFRAGMENT = 1;

  private static final int LAYOUT_BINDDEVICECONNECTDEVICEFRAGMENT = 2;

  private static final int LAYOUT_BINDDEVICEFRAGMENT = 3;

  private static final int LAYOUT_BINDDEVICEGETWIFIFRAGMENT = 4;

  private static final int LAYOUT_BINDDEVICEINTRODUCEFRAGMENT = 5;

  private static final int LAYOUT_BINDDEVICESEARCHDEVICEBLEFRAGMENT = 6;

  private static final int LAYOUT_BINDDEVICESEARCHDEVICEFRAGMENT = 7;

  private static final int LAYOUT_BINDDEVICESEARCHITEMVIEW = 8;

  private static final int LAYOUT_BINDDEVICETUYAFRAGMENT = 9;

  private static final int LAYOUT_BINDDEVICETUYASUBFRAGMENT = 10;

  private static final int LAYOUT_GATEWAYDETAILSDEVICEITEM = 11;

  private static final int LAYOUT_MAINFRAGMENT4332LINKWIFI = 12;

  private static final int LAYOUT_MAINFRAGMENT433ADDGATEWAY = 13;

  private static final int LAYOUT_MAINFRAGMENTADDDEVICE = 14;

  private static final int LAYOUT_MAINFRAGMENTADDGATEWAY = 15;

  private static final int LAYOUT_MAINFRAGMENTCENTERHOME = 16;

  private static final int LAYOUT_MAINFRAGMENTDEVICECLASSIFY = 17;

  /**
   * Maps R.layout ids to the local numbers above; the capacity of 17 equals the number of entries
   * put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(17);

  static {
    // Each put pairs one layout resource with its local number; a layout missing here makes
    // getDataBinder return null for it even though the switch has a case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bind_device_by_udp_fragment, LAYOUT_BINDDEVICEBYUDPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bind_device_connect_device_fragment, LAYOUT_BINDDEVICECONNECTDEVICEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bind_device_fragment, LAYOUT_BINDDEVICEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bind_device_get_wifi_fragment, LAYOUT_BINDDEVICEGETWIFIFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bind_device_introduce_fragment, LAYOUT_BINDDEVICEINTRODUCEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bind_device_search_device_ble_fragment, LAYOUT_BINDDEVICESEARCHDEVICEBLEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bind_device_search_device_fragment, LAYOUT_BINDDEVICESEARCHDEVICEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bind_device_search_item_view, LAYOUT_BINDDEVICESEARCHITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bind_device_tuya_fragment, LAYOUT_BINDDEVICETUYAFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bind_device_tuya_sub_fragment, LAYOUT_BINDDEVICETUYASUBFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gateway_details_device_item, LAYOUT_GATEWAYDETAILSDEVICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_fragment_433_2_link_wifi, LAYOUT_MAINFRAGMENT4332LINKWIFI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_fragment_433_add_gateway, LAYOUT_MAINFRAGMENT433ADDGATEWAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_fragment_add_device, LAYOUT_MAINFRAGMENTADDDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_fragment_add_gateway, LAYOUT_MAINFRAGMENTADDGATEWAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_fragment_center_home, LAYOUT_MAINFRAGMENTCENTERHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_fragment_device_classify, LAYOUT_MAINFRAGMENTDEVICECLASSIFY);
  }

  /**
   * Builds a new list of five mapper instances on every call, sized exactly for them, covering the
   * base adapters library and four other packages whose layouts this mapper does not handle.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.brirebex.smarthome.rsdlibrary.DataBinderMapperImpl());
    result.add(new rsd.ui.DataBinderMapperImpl());
    result.add(new ssh.aar.http.DataBinderMapperImpl());
    result.add(new ssh.aar.tuya.DataBinderMapperImpl());
    return result;
  }

  /**
   * Creates the binding for a single-root layout, or returns null when the layout id is not one of
   * this module's seventeen.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an absent key, so an unknown layoutId gives 0 and skips
    // straight to the final null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so views of other modules never reach the null-tag
      // check below.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag fails hard instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows the same pattern; for example, R.layout.bind_device_fragment maps to 3,
      // and a view tagged "layout/bind_device_fragment_0" yields a BindDeviceFragmentBindingImpl,
      // while any other tag throws.
      switch(localizedLayoutId) {
        case  LAYOUT_BINDDEVICEBYUDPFRAGMENT: {
          // The comparison is a string equality on the tag object, so a tag that is not a String,
          // or one with a different suffix, falls through to the exception.
          if("layout/bind_device_by_udp_fragment_0".equals(tag)) {
            return new BindDeviceByUdpFragmentBindingImpl(component, view);
          }
          // Reports the layout name and the tag actually received, so a mismatch between the
          // inflated view and the requested layout is visible in the message.
          throw new IllegalArgumentException("The tag for bind_device_by_udp_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BINDDEVICECONNECTDEVICEFRAGMENT: {
          if("layout/bind_device_connect_device_fragment_0".equals(tag)) {
            return new BindDeviceConnectDeviceFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bind_device_connect_device_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BINDDEVICEFRAGMENT: {
          if("layout/bind_device_fragment_0".equals(tag)) {
            return new BindDeviceFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bind_device_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BINDDEVICEGETWIFIFRAGMENT: {
          if("layout/bind_device_get_wifi_fragment_0".equals(tag)) {
            return new BindDeviceGetWifiFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bind_device_get_wifi_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BINDDEVICEINTRODUCEFRAGMENT: {
          if("layout/bind_device_introduce_fragment_0".equals(tag)) {
            return new BindDeviceIntroduceFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bind_device_introduce_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BINDDEVICESEARCHDEVICEBLEFRAGMENT: {
          if("layout/bind_device_search_device_ble_fragment_0".equals(tag)) {
            return new BindDeviceSearchDeviceBleFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bind_device_search_device_ble_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BINDDEVICESEARCHDEVICEFRAGMENT: {
          if("layout/bind_device_search_device_fragment_0".equals(tag)) {
            return new BindDeviceSearchDeviceFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bind_device_search_device_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BINDDEVICESEARCHITEMVIEW: {
          if("layout/bind_device_search_item_view_0".equals(tag)) {
            return new BindDeviceSearchItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bind_device_search_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_BINDDEVICETUYAFRAGMENT: {
          if("layout/bind_device_tuya_fragment_0".equals(tag)) {
            return new BindDeviceTuyaFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bind_device_tuya_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BINDDEVICETUYASUBFRAGMENT: {
          if("layout/bind_device_tuya_sub_fragment_0".equals(tag)) {
            return new BindDeviceTuyaSubFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bind_device_tuya_sub_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_GATEWAYDETAILSDEVICEITEM: {
          if("layout/gateway_details_device_item_0".equals(tag)) {
            return new GatewayDetailsDeviceItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gateway_details_device_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINFRAGMENT4332LINKWIFI: {
          if("layout/main_fragment_433_2_link_wifi_0".equals(tag)) {
            return new MainFragment4332LinkWifiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_fragment_433_2_link_wifi is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINFRAGMENT433ADDGATEWAY: {
          if("layout/main_fragment_433_add_gateway_0".equals(tag)) {
            return new MainFragment433AddGatewayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_fragment_433_add_gateway is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINFRAGMENTADDDEVICE: {
          if("layout/main_fragment_add_device_0".equals(tag)) {
            return new MainFragmentAddDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_fragment_add_device is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINFRAGMENTADDGATEWAY: {
          if("layout/main_fragment_add_gateway_0".equals(tag)) {
            return new MainFragmentAddGatewayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_fragment_add_gateway is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINFRAGMENTCENTERHOME: {
          if("layout/main_fragment_center_home_0".equals(tag)) {
            return new MainFragmentCenterHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_fragment_center_home is invalid. Received: " + tag);
        }
        // The last case; any local number outside 1 to 17 cannot occur here, because only those
        // values are stored in INTERNAL_LAYOUT_ID_LOOKUP.
        case  LAYOUT_MAINFRAGMENTDEVICECLASSIFY: {
          if("layout/main_fragment_device_classify_0".equals(tag)) {
            return new MainFragmentDeviceClassifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_fragment_device_classify is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is unknown, since every case in the switch either returns or
    // throws.
    return null;
  }

  /**
   * Converts a root tag string such as "layout/main_fragment_add_device_0" back to
   * R.layout.main_fragment_add_device through InnerLayoutIdLookup.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 instead of being passed to the map lookup.
    if (tag == null) {
      return 0;
    }
    // Tags not in the table, including those of other modules' layouts, give a null Integer and
    // therefore 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Handles layouts inflated with several root views; none of this mapper's layouts has a case
   * here, so the result is null whenever the method returns normally.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, which also keeps views[0] below from
    // being read out of range.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same id translation as the single-view overload, where 0 again means the layout
    // belongs elsewhere.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is checked; a known layout whose first view has no tag
      // throws, while other views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Also reached for a known layout with a tagged first view, since no binding is built on this
    // path.
    return null;
  }

  /**
   * Returns the name of a binding variable for its numeric id, for example 4 gives
   * "bindDeviceViewModel"; SparseArray.get returns null for an id with no entry.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Holds the nine binding-variable names by id; the lazily loaded nested class fills the array
   * only on first use of convertBrIdToString.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      // Id 0 is reserved for "_all", and the variable names follow from 1 to 8 in alphabetical
      // order.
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

  /**
   * Holds the reverse mapping from root tag to layout resource, loaded only when getLayoutId first
   * reads it; its seventeen keys are the same strings the switch in getDataBinder compares
   * against.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(17);

    static {
      // Each key is the layout name framed by "layout/" and "_0"; a key that differs from the
      // string checked in the switch would let getLayoutId succeed while getDataBinder throws for
      // the same view.
      sKeys.put("layout/bind_device_by_udp_fragment_0", R.layout.bind_device_by_udp_fragment);
      sKeys.put("layout/bind_device_connect_device_fragment_0", R.layout.bind_device_connect_device_fragment);
      sKeys.put("layout/bind_device_fragment_0", R.layout.bind_device_fragment);
      sKeys.put("layout/bind_device_get_wifi_fragment_0", R.layout.bind_device_get_wifi_fragment);
      sKeys.put("layout/bind_device_introduce_fragment_0", R.layout.bind_device_introduce_fragment);
      sKeys.put("layout/bind_device_search_device_ble_fragment_0", R.layout.bind_device_search_device_ble_fragment);
      sKeys.put("layout/bind_device_search_device_fragment_0", R.layout.bind_device_search_device_fragment);
      sKeys.put("layout/bind_device_search_item_view_0", R.layout.bind_device_search_item_view);
      sKeys.put("layout/bind_device_tuya_fragment_0", R.layout.bind_device_tuya_fragment);
      sKeys.put("layout/bind_device_tuya_sub_fragment_0", R.layout.bind_device_tuya_sub_fragment);
      sKeys.put("layout/gateway_details_device_item_0", R.layout.gateway_details_device_item);
      sKeys.put("layout/main_fragment_433_2_link_wifi_0", R.layout.main_fragment_433_2_link_wifi);
      sKeys.put("layout/main_fragment_433_add_gateway_0", R.layout.main_fragment_433_add_gateway);
      sKeys.put("layout/main_fragment_add_device_0", R.layout.main_fragment_add_device);
      sKeys.put("layout/main_fragment_add_gateway_0", R.layout.main_fragment_add_gateway);
      sKeys.put("layout/main_fragment_center_home_0", R.layout.main_fragment_center_home);
      sKeys.put("layout/main_fragment_device_classify_0", R.layout.main_fragment_device_classify);
    }
  }
}
