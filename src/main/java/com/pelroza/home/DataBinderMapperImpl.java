/*
 * Data binding mapper that maps none of this package's layouts to bindings and lists four other
 * mappers as dependencies. Because requiredTagIds and nameToIdMap are empty, the tag checks never
 * throw, both getDataBinder overloads return null, and getLayoutId returns 0 for every tag. The
 * only id with a name is 0, named "_all".
 */
package com.pelroza.home;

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


  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    if (0 < requiredTagIds.get(layoutId) && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
    // Null or empty arrays return null before view[0] is read.
    if (view == null || view.length == 0) {
      return null;
    }
    if (0 < requiredTagIds.get(layoutId) && view[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = NameToIdHolder.nameToIdMap.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localizedLayoutId) {
    // Returns null for any id other than 0.
    return IdToNameHolder.idToNameMap.get(localizedLayoutId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.common.DataBinderMapperImpl());
    result.add(new com.dratefen.DataBinderMapperImpl());
    result.add(new com.photo.DataBinderMapperImpl());
    return result;
  }

  /**
   * SparseIntArray.get returns 0 for a missing key, so with no entries the 0 < check is false for
   * every layout id.
   */
  private static final SparseIntArray requiredTagIds = new SparseIntArray(0);

  private static class NameToIdHolder {
    final static HashMap<String, Integer> nameToIdMap = new HashMap<String, Integer>(0);
  }

  private static class IdToNameHolder {
    final static SparseArray<String> idToNameMap = new SparseArray<String>(2);
    static {
      idToNameMap.put(0, "_all");
    }
  }
}
