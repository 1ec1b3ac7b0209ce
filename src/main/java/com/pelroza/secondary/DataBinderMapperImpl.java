/*
 * Data binding mapper for the secondary module that returns four other mappers as its
 * dependencies. requiredTagIds and idsByKey are empty, and keysById names only id 0. So both
 * getDataBinder overloads return null, getLayoutId returns 0 for any tag, and convertBrIdToString
 * gives a name only for 0.
 */
package com.pelroza.secondary;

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
  private static final SparseIntArray requiredTagIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Four new mapper instances are built on each call, in a list sized for four.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.common.DataBinderMapperImpl());
    result.add(new com.dratefen.DataBinderMapperImpl());
    result.add(new com.photo.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component,
      View[] views, int layoutId) {
    // Trying to find tag since we must had had one.
    if (views == null || views.length == 0) {
      return null;
    }
    // SparseIntArray.get returns 0 for missing keys and requiredTagIds is empty, so every layout
    // id takes the else branch.
    if(requiredTagIds.get(layoutId) > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    } else {
      return null;
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {

    // Trying to find tag since we must had had one.
    if(requiredTagIds.get(layoutId) > 0) {
      if(view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    } else {
      return null;
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A tag missing from the empty map yields null, which is returned as 0 rather than unboxed.
    Integer tmpVal = KeyLookup.idsByKey.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int brId) {
    // Ids other than 0 have no entry, so SparseArray.get returns null for them.
    return IdLookup.keysById.get(brId);
  }

  private static class KeyLookup {
    static final HashMap<String, Integer> idsByKey = new HashMap<String, Integer>(0);
  }

  private static class IdLookup {
    static final SparseArray<String> keysById = new SparseArray<String>(2);

    static{
      keysById.put(0, "_all");
    }
  }
}
