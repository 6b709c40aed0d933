package com.landetor.template;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.bestringtonesapps.newringtones";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 101;
  public static final String VERSION_NAME = "6.2.0";
  public static final String facebook_app_id = "fbubaciti_pravi_id_po_potrebi";
  public static final String admob_app_id = "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX";
  public static final String fileProvider = "com.bestringtonesapps.newringtones.fileProvider";
}
