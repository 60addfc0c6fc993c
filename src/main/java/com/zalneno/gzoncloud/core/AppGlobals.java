/*
 * Holds one mutable static value that is null until some code assigns it.
 */
package com.zalneno.gzoncloud.core;

/**
 * 进程级的全局值
 */
public class AppGlobals {
    public static String installationId;
}
