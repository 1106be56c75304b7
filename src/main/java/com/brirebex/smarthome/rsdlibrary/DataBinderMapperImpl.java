/*
 * A data binding mapper for this module that holds no layouts of its own. Both getDataBinder
 * overloads end by returning null, getLayoutId maps every tag to 0, and convertBrIdToString knows
 * only id 0. collectDependencies lists the mappers of six other modules, which the data binding
 * framework consults for layouts this one does not resolve.
 */
package com.brirebex.smarthome.rsdlibrary;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity matches the six mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new rsd.ui.DataBinderMapperImpl());
    result.add(new ssh.aar.base.DataBinderMapperImpl());
    result.add(new ssh.aar.http.DataBinderMapperImpl());
    result.add(new ssh.aar.view.DataBinderMapperImpl());
    result.add(new ssh.aar.ws.DataBinderMapperImpl());
    return result;
  }
  /**
   * Empty with capacity 0, so get returns SparseIntArray's default of 0 for every layoutId and the
   * tag checks below are skipped.
   */
  private static final SparseIntArray tagRequiredIds = new SparseIntArray(0);
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A positive entry would mark a layout whose root view must carry a tag; a view without one
    // would then raise a RuntimeException instead of being bound.
    if (tagRequiredIds.get(layoutId) > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // LayoutIdHolder.layoutIds is empty, so the lookup finds nothing and 0 is returned, the same
    // answer given for a null tag.
    Integer tmpVal = LayoutIdHolder.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, which would otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    if (tagRequiredIds.get(layoutId) > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns "_all" for 0 and null for any other id, since SparseArray.get gives null for absent
    // keys.
    return BrIdHolder.brIdNames.get(localId);
  }

  /**
   * Nested holder classes are initialized on first access, so these tables are built only when a
   * lookup first touches them.
   */
  private static class BrIdHolder {
    static final SparseArray<String> brIdNames = new SparseArray<String>(1);

    static {

      brIdNames.put(0, "_all");
    }
  }
  private static class LayoutIdHolder {
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }
}
