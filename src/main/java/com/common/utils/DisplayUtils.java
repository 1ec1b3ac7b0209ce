package com.common.utils;

/**
 * The same helpers as DensityUtils under the name other callers use.
 */
public class DisplayUtils extends DensityUtils {
}
