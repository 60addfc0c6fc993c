package com.zalneno.gzoncloud.util;

/**
 * Upload category names, kept as plain string constants.
 */
public class UploadType {
    public static final String video = "video";
    public static final String avatar = "avatar";
    public static final String poster = "poster";
    public static final String certificate = "certificate";
    public static final String copyrightPicture = "copyrightPicture";
}
