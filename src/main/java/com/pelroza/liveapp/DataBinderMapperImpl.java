/*
 * Maps layouts and binding ids for the app module and returns eight other mappers as its
 * dependencies. Its own tables are empty or small: tagRequiredIds and idsByKey have no entries,
 * and keysById names only the ids 0 to 4. As a result, both getDataBinder overloads return null
 * for every layout, getLayoutId returns 0 for every tag, and convertBrIdToString gives a name only
 * for ids 0 to 4.
 */
package com.pelroza.liveapp;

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
  private static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds eight new mapper instances, in a list sized to hold exactly that many.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.common.DataBinderMapperImpl());
    result.add(new com.dratefen.DataBinderMapperImpl());
    result.add(new com.pelroza.avchat.DataBinderMapperImpl());
    result.add(new com.pelroza.home.DataBinderMapperImpl());
    result.add(new com.pelroza.secondary.DataBinderMapperImpl());
    result.add(new com.pelroza.user.DataBinderMapperImpl());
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
    // SparseIntArray.get returns 0 for a missing key, so with this empty table the else branch
    // runs and null is returned.
    if(tagRequiredIds.get(layoutId) > 0) {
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
    if(tagRequiredIds.get(layoutId) > 0) {
      // Same rule as the array overload: the empty table means no layout ever reaches the tag
      // check.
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
    // A tag missing from the empty map yields null, which is returned as 0 instead of being
    // unboxed.
    Integer tmpVal = KeyLookup.idsByKey.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int brId) {
    // SparseArray.get returns null for an id with no entry, such as 5.
    return IdLookup.keysById.get(brId);
  }

  private static class KeyLookup {
    static final HashMap<String, Integer> idsByKey = new HashMap<String, Integer>(0);
  }

  private static class IdLookup {
    static final SparseArray<String> keysById = new SparseArray<String>(6);

    static{
      keysById.put(0, "_all");
      keysById.put(1, "view");
      keysById.put(2, "bitmap");
      keysById.put(3, "viewModel");
      keysById.put(4, "codeModel");
    }
  }
}
