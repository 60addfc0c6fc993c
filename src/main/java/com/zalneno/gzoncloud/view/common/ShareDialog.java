/*
 * Shows a bottom sheet with a four-column grid of share targets and shares a link, image, text and
 * title to the one picked. A tapped item's label is compared with string resources to pick WeChat
 * friends, WeChat Moments or Sina Weibo. If the matching app is missing, the user is offered an
 * app store page, or a browser download page when no store handles the link. Otherwise ShareSDK
 * performs the share and its outcome reaches the web page through the bridge handler
 * "shareResHandler" as status 1, -1 or 0.
 */
package com.zalneno.gzoncloud.view.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selratra.jsbridge.BridgeWebView;
import com.selratra.jsbridge.JsCallback;
import com.selratra.pagelement.util.AppLauncher;
import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.view.adapter.CodeLabel;
import com.zalneno.gzoncloud.view.adapter.ShareSocialAdapter;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;

public class ShareDialog {
    BottomSheetDialog sheetDialog;
    ShareSocialAdapter shareAdapter;
    RecyclerView shareRecycler;
    List<CodeLabel> shareItems;
    String shareUrl;
    Context context;
    String shareImageUrl;
    String shareText;
    String shareTitle;
    BridgeWebView webView;

    /**
     * Values are stored as given and read only when a share runs; with a null bridgeWebView no
     * result is reported to a page.
     */
    public ShareDialog(Context context, String shareImageUrl, String shareUrl, String shareText, BridgeWebView bridgeWebView,String shareTitle) {
        this.context = context;
        this.shareUrl = shareUrl;
        this.shareImageUrl = shareImageUrl;
        this.shareText = shareText;
        this.webView = bridgeWebView;
        this.shareTitle = shareTitle;
    }

    public void showShareDialog() {
        sheetDialog = new BottomSheetDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.share_bottom_sheets, null);
        Button shareCancle = view.findViewById(R.id.share_cancle);
        shareRecycler = view.findViewById(R.id.share_recyclerView);
        shareRecycler.setHasFixedSize(true);
        shareRecycler.setLayoutManager(new GridLayoutManager(context, 4));
        // The labels of these items drive every later branch, from the install check to the chosen
        // platform.
        shareItems = CommonUtils.getShareItems(context);
        shareAdapter = new ShareSocialAdapter(shareItems);
        shareAdapter.setItemClickListener((itemView, position) -> {
            if (shareItems != null) {
                shareToPlatform(shareItems.get(position).getLabel());
                // Checked because the dismiss listener set below nulls sheetDialog once the sheet
                // closes.
                if (sheetDialog != null){
                    sheetDialog.dismiss();
                }
            }
        });
        shareRecycler.setAdapter(shareAdapter);
        sheetDialog.setContentView(view);
        sheetDialog.show();

        // Clearing the reference means each showShareDialog call builds a fresh sheet, and the
        // null checks skip dismissing a sheet that is already closed.
        sheetDialog.setOnDismissListener(dialogInterface -> sheetDialog = null);
        shareCancle.setOnClickListener(v -> {
            if (sheetDialog != null) {
                sheetDialog.dismiss();
            }
        });
    }

    /**
     * 分享到三方平台
     */
    void shareToPlatform(String label) {
        //微信好友、朋友圈
        if (label.equals(context.getString(R.string.share_wxfriend)) ||
                label.equals(context.getString(R.string.share_wx))) {
            // Both WeChat labels need the same WeChat package; a label other than the three
            // targets falls through and does nothing.
            if (AppLauncher.isAppInstalled(context, "com.tencent.mm")) {
                shareViaSdk(label);
            } else {
                showShareConfirm(label);
            }
        }//新浪微博
        else if (label.equals(context.getString(R.string.share_sinawebo))) {
            if (AppLauncher.isAppInstalled(context, "com.sina.weibo")) {
                shareViaSdk(label);
            } else {
                showShareConfirm(label);
            }
        }
    }

    /**
     * 弹出提示框，用户动作后跳转应用市场
     *
     * @param label
     */
    void showShareConfirm(String label) {
        // Stays empty for a label that matches no target, giving a dialog with no body text.
        String content = "";
        if (label.equals(context.getString(R.string.share_wxfriend)) ||
                label.equals(context.getString(R.string.share_wx))) {
            content = context.getString(R.string.dialog_share_app_content);
        } else if (label.equals(context.getString(R.string.share_sinawebo))) {
            content = context.getString(R.string.dialog_share_app_weibo_content);
        }

        // Only the positive button leads to openAppStore; the negative one just closes the dialog.
        new MaterialDialog.Builder(context)
                .title(R.string.dialog_title)
                .content(content)
                .positiveText(R.string.dialog_ok)
                .negativeText(R.string.dialog_cancel)
                .onPositive((dialog, which) -> openAppStore(label))
                .onNegative((dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * 打开三方应用市场
     *
     * @param label
     */
    void openAppStore(String label) {
        String packageName = "";
        String url = "";
        if (label.equals(context.getString(R.string.share_wxfriend)) ||
                label.equals(context.getString(R.string.share_wx))) {
            packageName = "com.tencent.mm";
            url = "http://weixin.qq.com/download";
        } else if (label.equals(context.getString(R.string.share_sinawebo))) {
            packageName = "com.sina.weibo";
            url = "http://app.sina.com.cn/appdetail.php?appID=84560&sudaref=www.google.com.tw&retcode=6102";
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse("market://details?id=" + packageName);
        intent.setData(uri);

        //跳转商店查看
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else { //跳转浏览器下载
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        }
    }

    /**
     * 通过shareSDK分享
     *
     * @param label
     */
    void shareViaSdk(String label) {
        // 分享内容
        Platform.ShareParams sp = new Platform.ShareParams();
        // Set for every platform first; the Weibo branch later clears the URL field and moves the
        // link into the text.
        sp.setUrl(shareUrl);
        sp.setImageUrl(shareImageUrl);

        //初始化sdk
        ShareSDK.initSDK(context);
        //平台
        Platform platform = null;

        // WeChat friends and Moments both share as a web page with title and text and differ only
        // in the platform chosen.
        if (label.equals(context.getString(R.string.share_wxfriend))) {
            sp.setShareType(Platform.SHARE_WEBPAGE);
            sp.setText(shareText);
            sp.setTitle(shareTitle);
            platform =ShareSDK.getPlatform(Wechat.NAME); //获取微信平台
        } else if (label.equals(context.getString(R.string.share_wx))) {
            sp.setShareType(Platform.SHARE_WEBPAGE);
            sp.setText(shareText);
            sp.setTitle(shareTitle);
            platform = ShareSDK.getPlatform(WechatMoments.NAME); //获取朋友圈
        } else if (label.equals(context.getString(R.string.share_sinawebo))) {
            // Weibo receives the link appended straight to the text with no separator, e.g. text
            // "Read this " followed by the URL, plus an empty URL field.
            sp.setText(shareText + shareUrl);
            sp.setUrl("");
            platform = ShareSDK.getPlatform(SinaWeibo.NAME);
        }

        // With an unmatched label platform stays null, and nothing is shared or reported.
        if(platform != null){
            // One JsonObject serves all three callbacks; addProperty replaces an existing
            // "status", so the page receives {"status":1} on success, -1 on error and 0 on cancel.
            JsonObject result = new JsonObject();
            //设置监听
            platform.setPlatformActionListener(new PlatformActionListener(){
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    if (webView != null) {
                        result.addProperty("status", 1);
                        // The page's reply is ignored.
                        webView.callHandler("shareResHandler", result.toString(), new JsCallback() {
                            @Override
                            public void onResult(String s) {

                            }
                        });
                    }
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    if (webView != null) {
                        result.addProperty("status", -1);
                        webView.callHandler("shareResHandler", result.toString(), new JsCallback() {
                            @Override
                            public void onResult(String s) {

                            }
                        });
                    }
                }

                @Override
                public void onCancel(Platform platform, int i) {
                    if (webView != null) {
                        result.addProperty("status", 0);
                        webView.callHandler("shareResHandler", result.toString(), new JsCallback() {
                            @Override
                            public void onResult(String s) {

                            }
                        });
                    }
                }
            });

            platform.share(sp);
        }

    }
}
