/*
 * Integer variable ids from 0 to 5; setVariable implementations compare the given id with them, as
 * DialogSystemThemeBindingImpl does with 5 for viewModel.
 */
package com.landetor.classes;

/**
 * Ids of the data-binding variables of the app's layouts, as its DataBinderMapperImpl names
 * them; the committed bindings compare against these values.
 */
public class BR {
  public static final int _all = 0;

  public static final int fragment = 1;

  public static final int imageUrl = 2;

  public static final int language = 3;

  public static final int nativeItemTag = 4;

  public static final int viewModel = 5;
}
