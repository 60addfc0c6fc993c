// Stand-in for ImageSelector's list configuration: what the picker may return and how its screen is titled and coloured.
package com.yuyh.library.imgsel.config;

import java.io.Serializable;

public class ISListConfig implements Serializable {
    public boolean multiSelect;
    public boolean needCrop;
    public boolean needCamera;
    public int maxNum;
    public String title;
    public int titleColor;
    public int titleBgColor;
    public int statusBarColor;
    public int aspectX;
    public int aspectY;
    public int outputX;
    public int outputY;

    /**
     * Options never set stay at Java's defaults (false, 0 and null), whereas the library's Builder
     * starts from defaults of its own, such as multiple selection, the camera offered and up to
     * nine pictures.
     */
    public static class Builder {
        private final ISListConfig config = new ISListConfig();

        public Builder multiSelect(boolean multiSelect) {
            config.multiSelect = multiSelect;
            return this;
        }

        public Builder needCrop(boolean needCrop) {
            config.needCrop = needCrop;
            return this;
        }

        public Builder needCamera(boolean needCamera) {
            config.needCamera = needCamera;
            return this;
        }

        public Builder maxNum(int maxNum) {
            config.maxNum = maxNum;
            return this;
        }

        public Builder title(String title) {
            config.title = title;
            return this;
        }

        public Builder titleColor(int titleColor) {
            config.titleColor = titleColor;
            return this;
        }

        public Builder titleBgColor(int titleBgColor) {
            config.titleBgColor = titleBgColor;
            return this;
        }

        public Builder statusBarColor(int statusBarColor) {
            config.statusBarColor = statusBarColor;
            return this;
        }

        public Builder cropSize(int aspectX, int aspectY, int outputX, int outputY) {
            config.aspectX = aspectX;
            config.aspectY = aspectY;
            config.outputX = outputX;
            config.outputY = outputY;
            return this;
        }

        public ISListConfig build() {
            return config;
        }
    }
}
