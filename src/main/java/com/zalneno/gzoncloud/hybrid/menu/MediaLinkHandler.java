/*
 * Handles side effects a hybrid page asks for outside the WebView: saving an image to external
 * storage, dialing a number, and routing special URL schemes to other apps. An image save runs on
 * a background thread that decodes base64 data or downloads a URL, writes a JPEG, and sends 1 or 0
 * to saveHandler, which shows a success or failure toast. handleUrl is the entry point for link
 * clicks; it returns true for every URL it consumed, including forbidden ones, so the caller skips
 * loading them. The one Context given to the constructor serves toasts, activity starts, Glide and
 * the media scanner.
 */
package com.zalneno.gzoncloud.hybrid.menu;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.selratra.pagelement.util.AppLauncher;
import com.selratra.pagelement.util.PasswordValidator;
import com.bumptech.glide.Glide;
import com.zalneno.gzoncloud.R;
import com.muddzdev.styleabletoastlibrary.StyleableToast;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutionException;

/**
 * The Class MediaLinkHandler.
 */
public class MediaLinkHandler {
    /**
     * Held for the object's lifetime; Glide uses its application context, everything else uses it
     * directly.
     */
    private Context context;

    /**
     * Instantiates a new media link handler.
     *
     * @param context The context
     */
    public MediaLinkHandler(Context context) {
        this.context = context;
    }

    /**
     * Handle media action.
     *
     * @param type      The type
     * @param path      The directory
     * @param fileName  The file name
     * @param base64    The base64 image data
     * @param bitmapUrl The image URL
     */
    public void handleMediaAction(String type, String path, String fileName, String base64, String bitmapUrl) {
        // Only the "image" type does anything; any other type falls through with no effect, and a
        // null type throws NullPointerException from the string switch.
        switch (type) {
            case "image":
                //保存图片
                saveImage(path, fileName, base64, bitmapUrl);
                break;
        }
    }

    /**
     * Resolves the target directory under external storage, returns if it escapes that root, and
     * starts the background save only when a usable file name remains.
     */
    void saveImage(String path, String fileName, String base64, String bitmapUrl) {
        //判断指定路径
        String dirPath = "";
        // A leading slash is appended as is, otherwise a separator is inserted, so "Pictures" and
        // "/Pictures" both give <storage>/Pictures; a null or empty path means the storage root
        // itself.
        if (path != null && !path.isEmpty()) {
            if (path.startsWith("/")) {
                dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + path;
            } else {
                dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + path;
            }

        } else {
            dirPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        File dir = new File(dirPath);
        // The canonical check rejects a path such as "../../x" that resolves outside external
        // storage; the method returns with no toast.
        if (!isWithin(Environment.getExternalStorageDirectory(), dir)) {
            return;
        }
        if (!dir.exists()) {
            // If directory creation fails, opening the stream in writeBitmap throws an IOException
            // and the save reports 0.
            dir.mkdirs();
        }
        File file = null;
        if (fileName != null && !fileName.isEmpty()) {
            file = new File(dir, fileName);
            // A file name containing separators or ".." that leaves dir is dropped, so nothing is
            // saved and no toast appears.
            if (!isWithin(dir, file)) {
                file = null;
            }
        }
        if (file != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = null;
                    try {
                        // Rebuilt from the same dir and fileName, so it names the file that passed
                        // the isWithin check.
                        File file = new File(dir, fileName);
                        // Base64 data wins when both sources are given; with neither, bitmap stays
                        // null and writeBitmap returns 0.
                        if (base64 != null && !base64.isEmpty()) {
                            bitmap = ImageUtils.bytes2Bitmap(Base64.decode(base64, Base64.DEFAULT));
                        } else if (bitmapUrl != null && !bitmapUrl.isEmpty()) {
                            // get() blocks until the image is fetched and sized to 400x400, so
                            // this call has to stay on the worker thread.
                            bitmap = Glide.with(context.getApplicationContext())
                                    .load(bitmapUrl)
                                    .asBitmap()
                                    .into(400, 400)
                                    .get();
                        }
                        int saved = writeBitmap(file, bitmap);
                        Message message = new Message();
                        message.what = saved;
                        saveHandler.sendMessage(message);
                    } catch (InterruptedException | ExecutionException | IllegalArgumentException error) {
                        error.printStackTrace();
                        saveHandler.sendEmptyMessage(0);
                    }
                }
            }).start();
        }
    }

    /**
     * Bound to the Looper of the thread that constructed this object, so the worker's result is
     * handled there and the toast is shown there. what=1 means saved, what=0 means failed; any
     * other value is ignored.
     */
    Handler saveHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    StyleableToast.makeText(context, "保存图片失败", R.style.allStyles).show();
                    break;
                case 1:
                    StyleableToast.makeText(context, "保存图片成功", R.style.allStyles).show();
                    break;
            }

        }
    };

    /**
     * Compares canonical paths so ".." segments and symlinks are resolved first; the trailing
     * separator on the prefix stops "/sdcard2" from matching base "/sdcard". An IOException counts
     * as outside.
     */
    private static boolean isWithin(File base, File target) {
        try {
            String basePath = base.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return targetPath.equals(basePath) || targetPath.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Writes a full-quality JPEG and returns 1 only when compress reports success; a null image or
     * an IOException gives 0. The scan is requested after the stream is closed, so the scanner
     * sees the complete file.
     */
    private int writeBitmap(File file, Bitmap image) {
        if (image == null) return 0;
        try {
            FileOutputStream out = new FileOutputStream(file);
            boolean result = image.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            //通知系统更新媒体库
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
            return result ? 1 : 0;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Dial number.
     *
     * @param number The number
     */
    public void dialNumber(String number) {
        // The tel: URI is built by plain concatenation, so the number is used exactly as passed.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri data = Uri.parse("tel:" + number);
        intent.setData(data);
        context.startActivity(intent);
    }

    /**
     * Handle external link
     *
     * @param url The URL
     */
    public boolean handleUrl(Activity activity, String url) {
        if (url.contains("tel:")) {
            dialPhone(activity, url);
        } else if (url.contains("alipays://")) {
            openExternal(url);
        } else if (url.contains("weixin://")) {
            // AppLauncher gets the target package name, a fallback web page and dialog text from
            // resources.
            AppLauncher.openAppOrPrompt(context, url, "com.tencent.mm", "http://weixin.qq.com/download",
                    context.getString(R.string.dialog_wxin_content));
        } else if (AppLauncher.isUrlForbidden(url)) {
            //被拦截的链接视为已处理
        } else if (url.contains("baidumap://")) {
            AppLauncher.openAppOrPrompt(context, url, "com.baidu.BaiduMap", "https://map.baidu.com/zt/client/index/",
                    context.getString(R.string.dialog_bmap_content));
        } else if (url.contains("amap://")) {
            AppLauncher.openAppOrPrompt(context, url, "com.autonavi.minimap", "http://www.autonavi.com/",
                    context.getString(R.string.dialog_amap_content));
        } else if (url.contains("qqmap://")) {
            AppLauncher.openAppOrPrompt(context, url, "com.tencent.map", "http://map.qq.com/mobile/downloadinstall.html",
                    context.getString(R.string.dialog_qqmap_content));
        } else {
            // An unmatched URL returns false, so the WebView client falls back to its default
            // loading.
            return false;
        }
        // Every matched branch, including the forbidden one that does nothing, reports the URL as
        // consumed.
        return true;
    }

    /**
     * Hands any scheme to the system; if no app can open it, the exception is only logged.
     */
    private void openExternal(String url) {
        try {

            Intent mainIntent = new Intent(Intent.ACTION_VIEW);
            mainIntent.setData(Uri.parse(url));
            context.startActivity(mainIntent);

        } catch (Exception error) {
            error.printStackTrace();
        }

    }

    private void dialPhone(Activity activity, String url) {

        // Takes the text after the last colon, e.g. "tel:12345" gives "12345"; the dial happens
        // only if one of the three number checks passes and CALL_PHONE is then granted, otherwise
        // nothing happens.
        String phoneNumber = url.substring(url.lastIndexOf(":") + 1);
        if (PasswordValidator.isServiceNumber(phoneNumber) || RegexUtils.isMobileSimple(phoneNumber)
                || RegexUtils.isTel(phoneNumber)) {
            // Built from the Activity argument, not the stored Context, because RxPermissions
            // needs an Activity to request permissions.
            RxPermissions rxPermission = new RxPermissions(activity);
            rxPermission.request(Manifest.permission.CALL_PHONE).subscribe(granted -> {
                if (granted) {
                    dialNumber(phoneNumber);
                }
            });
        }
    }
}
