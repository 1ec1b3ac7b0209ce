package com.pelroza.user;

/** Ids of the bindable names, as the data-binding compiler of a real build generates them. */
public class BR {
  public static final int _all = 0;
  public static final int view = 1;
  public static final int bitmap = 2;
  public static final int viewModel = 3;
  public static final int codeModel = 4;
  public static final int captchaBitmap = 5;
  public static final int fragment = 6;
  public static final int model = 7;
}
