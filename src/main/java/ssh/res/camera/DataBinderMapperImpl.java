/*
 * Data-binding mapper that registers no layouts, so each getDataBinder overload returns null,
 * getLayoutId returns 0 and convertBrIdToString knows only id 0. Its single dependency is the base
 * adapters mapper.
 */
package ssh.res.camera;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * No entries, so every layout id reads as 0 and no view is ever required to carry a tag.
   */
  private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (LAYOUT_IDS.get(layoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer id = LayoutTagLookup.KEYS.get(tag);
    // The null check avoids unboxing a missing entry; unknown tags map to 0.
    return id != null ? id : 0;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if (views != null && views.length != 0 && LAYOUT_IDS.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int id) {
    return BrIdLookup.KEYS.get(id);
  }

  /**
   * Nested holder class, so the map is built only when getLayoutId first touches it.
   */
  private static class LayoutTagLookup {
    static final HashMap<String, Integer> KEYS = new HashMap<>(0);
  }

  private static class BrIdLookup {
    static final SparseArray<String> KEYS = new SparseArray<>(1);

    static {
      // Id 0 is named "_all"; every other id returns null.
      KEYS.put(0, "_all");
    }
  }
}
