/*
 * Immutable pair of an int code and a label string; getShareItems fills the code with a drawable
 * resource id and the label with a localized string.
 */
package com.zalneno.gzoncloud.view.adapter;

/**
 * An item of a small icon grid: a drawable resource id and the label shown under it.
 */
public class CodeLabel {
    private int code;
    private String label;

    public CodeLabel(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public int getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }
}
