// Stand-in for the ShareSDK entry point: hands out the sharing platforms by name; the sharing service itself cannot be had here.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {

    /**
     * This body is empty here, while ShareSDK's initSDK sets the SDK up for later calls.
     */
    public static void initSDK(Context context) {
    }

    /** Null for a name that is none of the known platforms. */
    public static Platform getPlatform(String name) {
        if (Wechat.NAME.equals(name)) {
            return new Wechat();
        } else if (WechatMoments.NAME.equals(name)) {
            return new WechatMoments();
        } else if (SinaWeibo.NAME.equals(name)) {
            return new SinaWeibo();
        }
        return null;
    }
}
