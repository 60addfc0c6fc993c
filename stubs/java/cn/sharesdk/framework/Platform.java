// Stand-in for a ShareSDK platform: the sharing service cannot be reached here, so a share ends in onError.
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

    public void share(ShareParams params) {
        if (listener != null) {
            listener.onError(this, ACTION_SHARE, new IllegalStateException(name + " sharing service unavailable"));
        }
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
