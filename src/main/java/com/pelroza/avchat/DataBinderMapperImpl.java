/*
 * Data-binding mapper for this module that registers no layouts of its own. Its tag and layout
 * maps are empty, so both binder lookups return null and tag lookups give 0. The tag check inside
 * the binder lookups needs a positive entry in tagIds, and nothing here adds one. Its dependency
 * list names four other mappers, from the base adapters library and the common, dratefen and photo
 * packages, so layouts and ids held there can be resolved through this mapper.
 */
package com.pelroza.avchat;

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
    // Returns before indexing so an empty or null array never reaches view[0].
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
    // A tag not in the map gives 0, since a primitive int cannot carry null.
    return tmpVal == null ? 0 : tmpVal;
  }
  
  @Override
  public String convertBrIdToString(int localizedId) {
    // Only id 0 is named, "_all"; SparseArray.get returns null for every other id.
    return LayoutNameMap.names.get(localizedId);
  }
  
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Initial capacity 4 matches the four mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Each module mapper in this list is a separate instance created on every call; none are
    // cached here.
    result.add(new com.common.DataBinderMapperImpl());
    result.add(new com.dratefen.DataBinderMapperImpl());
    result.add(new com.photo.DataBinderMapperImpl());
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
