/*
 * Gives each data-binding variable name an int id, which setVariable and notifyPropertyChanged use
 * in place of the name. Ids must stay distinct within the class, since a binding compares a passed
 * id against each constant in turn.
 */
package com.landetor.wallpapers;

/**
 * Ids of the data-binding variables of the wallpapers section. fragment and imageUrl are the
 * app's ids; the section's own ids are numbered from 0x7D0001 in name order (the committed bindings
 * hard-code viewModel).
 */
public class BR {
  /**
   * Id 0 is the data-binding convention for "every property changed".
   */
  public static final int _all = 0;

  public static final int fragment = 1;

  public static final int imageUrl = 2;

  public static final int activity = 0x7D0001;

  public static final int category = 0x7D0002;

  public static final int currentImageUrl = 0x7D0003;

  public static final int isFavWallpaper = 0x7D0004;

  public static final int isFavoriteWallpaper = 0x7D0005;

  public static final int labelValue = 0x7D0006;

  public static final int nextImageUrl = 0x7D0007;

  public static final int previousImageUrl = 0x7D0008;

  public static final int showCommands = 0x7D0009;

  /**
   * Worked from the name order: videoAvailable is the tenth name, so its id is 0x7D0001 + 9 =
   * 0x7D000A.
   */
  public static final int videoAvailable = 0x7D000A;

  public static final int viewModel = 0x7D000B;

  public static final int viewState = 0x7D000C;

  public static final int wallpaperFragment = 0x7D000D;

  public static final int wallpaperItem = 0x7D000E;

  public static final int wallpaperViewModel = 0x7D000F;

  public static final int wllpQuartet = 0x7D0010;

  public static final int wllpTrio = 0x7D0011;
}
