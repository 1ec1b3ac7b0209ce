package com.core.bean;

import android.os.Parcelable;

/**
 * 搜索得实体
 */
public class SearchBean extends BaseBean implements Parcelable{
}
