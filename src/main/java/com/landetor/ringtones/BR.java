/*
 * Integer ids for data-binding variables. A binding's setVariable compares an incoming id with
 * these to choose a setter, and the mapper turns ids back into names; _all, 0, names no variable.
 */
package com.landetor.ringtones;

/**
 * Ids of the data-binding variables of the ringtones section. fragment is the app's id; the
 * section's own ids are numbered from 0x7E0001 in name order, activity after them (the committed bindings hard-code
 * headerColor, imageUrl and viewModel).
 */
public class BR {
  public static final int _all = 0;

  /**
   * The permissions binding passes the literal 1 to notifyPropertyChanged, which matches this
   * value.
   */
  public static final int fragment = 1;

  public static final int category = 0x7E0001;

  public static final int headerColor = 0x7E0002;

  public static final int imageUrl = 0x7E0003;

  public static final int isFavorite = 0x7E0004;

  public static final int labelValue = 0x7E0005;

  public static final int ringtone = 0x7E0006;

  public static final int ringtoneListItem = 0x7E0007;

  public static final int videoAvailable = 0x7E0008;

  public static final int viewModel = 0x7E0009;

  public static final int viewState = 0x7E000A;

  public static final int activity = 0x7E000B;
}
