/*
 * Maps this module's three data-binding layouts to their binding classes. layoutTagMap turns a
 * root view tag into a layout id for getLayoutId. layoutIds turns a layout id into the case number
 * that getDataBinder switches on, and the view's tag must then equal that layout's tag string
 * exactly.
 */
package com.skt.tmaptaxi.base;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TaxiDataBinderMapper extends DataBinderMapper {
  private static class LayoutIdLookup {
    /**
     * Keys are root view tag strings, and values are layout resource ids.
     */
    static final HashMap<String, Integer> layoutTagMap = new HashMap<>(3);

    static {
      layoutTagMap.put("layout/holder_dummy_databinding_0", R.layout.holder_dummy_databinding);
      layoutTagMap.put("layout/layout_month_picker_0", R.layout.layout_month_picker);
      layoutTagMap.put("layout/layout_phone_number_auth_0", R.layout.layout_phone_number_auth);
    }
  }

  // layout resource id -> binding number used in getDataBinder
  private static final SparseIntArray layoutIds = new SparseIntArray(3);

  static {
    layoutIds.put(R.layout.holder_dummy_databinding, 1);
    layoutIds.put(R.layout.layout_month_picker, 2);
    layoutIds.put(R.layout.layout_phone_number_auth, 3);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Reports one dependency mapper, taken from the data-binding base adapters library.
    List<DataBinderMapper> result = new ArrayList<>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an unknown id, so a layout outside this module skips the
    // switch and gets null. For example, R.layout.layout_month_picker maps to 2, its tag must be
    // "layout/layout_month_picker_0", and a MonthPickerBindingImpl is built.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag is treated as an error, not as a miss.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case 1: {
          if ("layout/holder_dummy_databinding_0".equals(tag)) {
            return new com.skt.tmaptaxi.base.binding.TextViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_dummy_databinding is invalid. Received: " + tag);
        }
        case 2: {
          if ("layout/layout_month_picker_0".equals(tag)) {
            return new com.skt.tmaptaxi.base.binding.MonthPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_month_picker is invalid. Received: " + tag);
        }
        case 3: {
          if ("layout/layout_phone_number_auth_0".equals(tag)) {
            return new com.skt.tmaptaxi.base.binding.AuthInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_phone_number_auth is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // After the guard for a null or empty array, every path returns null. An untagged first view
    // of a known layout still throws.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * This module's bindings declare no named variable of their own.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Reverse lookup of a tag. It returns 0 both for a null tag and for any tag not in this
    // module.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdLookup.layoutTagMap.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }
}
