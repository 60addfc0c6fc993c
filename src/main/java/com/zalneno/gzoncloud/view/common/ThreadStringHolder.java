/*
 * Gives each thread its own String slot, which holds null until that thread sets it.
 */
package com.zalneno.gzoncloud.view.common;

public class ThreadStringHolder {

    //本地线程变量
    public final static ThreadLocal<String> threadValue = new ThreadLocal<String>(){
        @Override
        protected String initialValue() {
            return defaultThreadValue();
        }

        // Supplies the null start value through initialValue.
        protected String defaultThreadValue(){
            return  null;
        }
    };

    //设置线程变量
    public static void setThreadValue(String value){
        // Visible only on the calling thread.
        threadValue.set(value);
    }

    //获取变量
    public static String getThreadValue() {
        return threadValue.get();
    }
}
