/*
 * Holds immutable key and value strings. toString returns the value unchanged, so a pair with a
 * null value returns null from toString.
 */
package com.zalneno.gzoncloud.data.model;

/**
 * A code with its display name, e.g. an area id and the area's name. toString gives the name,
 * which is what list dialogs show.
 */
public class Pair {
    private String key;
    private String value;

    public Pair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }
}
