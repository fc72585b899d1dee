/*
 * Maps data-bound layouts of this module to their binding classes. The only layout known here is
 * `layout_taxi_map`: a root view whose tag names it becomes a `LayoutTaxiMapBindingImpl`, and a
 * wrong tag throws. `getLayoutId` maps a tag string back to the layout resource id.
 * `collectDependencies` lists further mappers to consult for layouts not handled here.
 */
package com.skt.tmaptaxi.tmapview;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.skt.tmaptaxi.base.TaxiDataBinderMapper;
import com.skt.tmaptaxi.tmapview.databinding.LayoutTaxiMapBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local index for `layout_taxi_map`; it must be positive, because an index of 0 means "not
   * handled here".
   */
  private static final int LAYOUT_LAYOUTTAXIMAP = 1;

  private static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(R.layout.layout_taxi_map, LAYOUT_LAYOUTTAXIMAP);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // `SparseIntArray` returns 0 for a missing key, so a layout not registered here skips to the
    // null return.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LAYOUTTAXIMAP: {
          // The tag names both the layout and the variant of it, so a view from any other layout
          // fails here instead of being bound wrongly.
          if("layout/layout_taxi_map_0".equals(tag)) {
            return new LayoutTaxiMapBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_taxi_map is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // An empty or null view array yields no binding.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout here is bound from several root views, so a known layout with a tagged first
      // view still falls through to null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unknown tag gives 0, because the lookup misses and the code returns 0 instead of a
    // resource id.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // layout_taxi_map binds no variables.
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The two mappers each cover layouts outside this module.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new TaxiDataBinderMapper());
    return result;
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/layout_taxi_map_0", R.layout.layout_taxi_map);
    }
  }
}
