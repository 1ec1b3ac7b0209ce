/*
 * Data binding mapper for this module with no layouts of its own: every lookup here resolves to
 * nothing, and collectDependencies hands the library the mappers of three other modules so their
 * bindings can be found.
 */
package com.common;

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

    /**
     * Empty, so get returns the default 0 for every layout id and the tag checks below never
     * throw.
     */
    private static final SparseIntArray TAG_REQUIRED_IDS = new SparseIntArray(0);

    private static class LayoutIdLookup {
        /**
         * Empty map, so getLayoutId yields 0 for any tag, null or not.
         */
        static final HashMap<String, Integer> idByName = new HashMap(0);
    }

    private static class IdNameLookup {
        static final SparseArray<String> nameById;

        static {
            nameById = new SparseArray(2);
            // Only id 0 has a name; convertBrIdToString returns null for any other id.
            nameById.put(0, "_all");
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (TAG_REQUIRED_IDS.get(layoutId) > 0) {
            if (view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // No layout maps to a binding class here, so the result is null for every layoutId.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        // Null or empty arrays return null before view[0] is read.
        if (view == null || view.length == 0) {
            return null;
        }
        if (TAG_REQUIRED_IDS.get(layoutId) > 0) {
            if (view[0].getTag() == null) {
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
        Integer tmpVal = LayoutIdLookup.idByName.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return IdNameLookup.nameById.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The initial capacity matches the three mappers added.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.dratefen.DataBinderMapperImpl());
        result.add(new com.photo.DataBinderMapperImpl());
        return result;
    }
}
