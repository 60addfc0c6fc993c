/*
 * Mutable holder for one titled field, filled either with content and an integer type or with a
 * hint; plain getters and setters expose all four values.
 */
package com.zalneno.gzoncloud.view.activity.account;

public class FieldItem {
    private String title;               // 标题
    private String content;             // 内容
    private int type;                   // 类型
    private String hint;                // hint

    public FieldItem(String title, String content, int type) {
        this.title = title;
        this.content = content;
        this.type = type;
    }
    /**
     * Leaves content null and type 0, so callers using this form must read the hint instead.
     */
    public FieldItem(String title, String hint) {
        this.title = title;
        this.hint = hint;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }
}
