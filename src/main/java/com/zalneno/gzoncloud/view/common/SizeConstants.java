/*
 * Layout sizes computed once at class load: most values go through SizeUtils.dp2px into pixels,
 * but ITEM_WIDTH, ITEM_HEIGHT and ITEM_SPACING stay raw dp numbers.
 */
package com.zalneno.gzoncloud.view.common;

import com.blankj.utilcode.util.SizeUtils;

public class SizeConstants {

    /**
     * Raw dp values, not pixels; callers must convert them as CARD_WIDTH does.
     */
    public static final int ITEM_WIDTH = 204;//item的宽度
    public static final int ITEM_HEIGHT = 164;//item的高度
    /**
     * For example, at a density of 2.0 this is 204 × 2 = 408 px.
     */
    public static final int CARD_WIDTH = SizeUtils.dp2px(ITEM_WIDTH);//item的宽度
    public static final int ITEM_SPACING = 20;//item的间距
    public static final int TAB_HEIGHT = SizeUtils.dp2px(43);//标签的高度
    public static final int MARGIN_LARGE = SizeUtils.dp2px(10);//间距
    public static final int MARGIN_MEDIUM = SizeUtils.dp2px(6);//间距
    public static final int MARGIN_SMALL = SizeUtils.dp2px(5);//标题间距
    public static final int BANNER_HEIGHT = SizeUtils.dp2px(96);//Banner的高度
    public static final int HEADER_HEIGHT = SizeUtils.dp2px(102);//头部的高度
    public static final int ICON_SIZE = SizeUtils.dp2px(22);//图片大小

}
