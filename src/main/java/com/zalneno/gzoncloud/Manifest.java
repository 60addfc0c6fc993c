/*
 * Holds the app's custom permission name as a string constant.
 */
package com.zalneno.gzoncloud;

public final class Manifest {
  public static final class Permission {
    public static final String MIPUSH_RECEIVE = "com.zalneno.gzoncloud.permission.MIPUSH_RECEIVE";
  }
}
