/*
 * Data-binding mapper for this module that registers no layouts of its own. Its tag and layout
 * maps are empty, so both binder lookups return null and tag lookups give 0. The tag check inside
 * the binder lookups can only fire for a layout with a positive entry in tagIds, and nothing here
 * adds one. It lists the base adapters mapper as its single dependency.
 */
package com.dratefen;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final SparseIntArray tagIds = new SparseIntArray(0);
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (tagIds.get(layoutId) > 0) { if (view.getTag() == null) { throw new RuntimeException("view must have a tag"); } }
    
    return null;
  }
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    // An empty or null view array returns before view[0] is touched.
    if(view == null || view.length == 0) { return null; }
    if (tagIds.get(layoutId) > 0) { if (view[0].getTag() == null) { throw new RuntimeException("view must have a tag"); } }
    
    return null;
  }
  
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.ids.get(tag);
    // An unknown tag yields 0 because the method returns a primitive int and cannot return null.
    return tmpVal == null ? 0 : tmpVal;
  }
  
  @Override
  public String convertBrIdToString(int localizedId) {
    // Only id 0 has a name, "_all"; SparseArray.get gives null for any other id.
    return LayoutNameMap.names.get(localizedId);
  }
  
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
  
  private static class LayoutIdMap {
    static final HashMap<String, Integer> ids = new HashMap<String, Integer>(0);
  }
  
  private static class LayoutNameMap {
    static final SparseArray<String> names = new SparseArray<String>(2);
    static {
      names.put(0, "_all");
    }
  }
}
