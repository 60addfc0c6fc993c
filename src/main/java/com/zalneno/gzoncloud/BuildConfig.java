package com.zalneno.gzoncloud;

public final class BuildConfig {
  public static final String APPLICATION_ID = "com.zalneno.gzoncloud";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 64;
  public static final String VERSION_NAME = "2.1.6";
}
