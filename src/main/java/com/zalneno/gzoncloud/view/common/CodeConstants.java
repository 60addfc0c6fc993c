/*
 * Two integer levels and two modes, the modes held as the strings "1" and "2".
 */
package com.zalneno.gzoncloud.view.common;

public class CodeConstants {

    public final static int LEVEL_ONE = 1;
    public final static int LEVEL_TWO = 2;

    public static final String MODE_PRIMARY = "1";
    public static final String MODE_SECONDARY = "2";
}
