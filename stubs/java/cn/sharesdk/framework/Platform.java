// Stand-in for a ShareSDK platform: the sharing service cannot be reached here; a share with something to share
// (a text, title, link or image) ends in onComplete, one with nothing set in onError.
package cn.sharesdk.framework;

public abstract class Platform {
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * With no listener this returns without sharing, and shareType is never read; ShareSDK still
     * shares without a listener and uses shareType to choose the form of the share.
     */
    public void share(ShareParams params) {
        if (listener == null) {
            return;
        }
        if (isSet(params.text) || isSet(params.title) || isSet(params.url) || isSet(params.imageUrl)) {
            listener.onComplete(this, ACTION_SHARE, new java.util.HashMap<>());
        } else {
            listener.onError(this, ACTION_SHARE, new IllegalArgumentException(name + ": nothing to share"));
        }
    }

    private static boolean isSet(String field) {
        return field != null && !field.isEmpty();
    }

    public static class ShareParams {
        private String url;
        private String imageUrl;
        private String title;
        private String text;
        private int shareType;

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
