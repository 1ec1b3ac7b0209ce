package com.common.utils;

/**
 * The same helpers as CollectionUtils under the name other callers use.
 */
public class ListUtils extends CollectionUtils {
}
