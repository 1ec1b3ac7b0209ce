package com.common.utils;

import java.util.Collection;

public class CollectionUtils {

    /**
     * The size of the collection, 0 for null.
     */
    public static int size(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }
}
