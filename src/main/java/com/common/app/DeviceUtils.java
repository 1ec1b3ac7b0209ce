package com.common.app;

/**
 * The device helpers of AppPackageUtils under the name other callers use.
 */
public class DeviceUtils extends AppPackageUtils {
}
