/*
 * Integer ids that the binding classes use to name variables in setVariable and
 * notifyPropertyChanged calls, with _all as zero.
 */
package com.landetor.common;

/**
 * Ids of the data-binding variables of this package's layouts, as its DataBinderMapperImpl
 * names them.
 */
public class BR {
  public static final int _all = 0;

  public static final int fragment = 1;

  public static final int imageUrl = 2;

  public static final int nativeItemTag = 3;
}
