/*
 * Static helpers that launch another app by URI scheme, test whether apps are installed, and send
 * users to an app store or a web page. openAppOrPrompt drives the flow: it checks the package
 * through isAppInstalled and starts a VIEW intent if the package is present. Otherwise it shows a
 * confirm dialog whose positive button calls openMarketOrUrl. isUrlForbidden reads the shared rule
 * list held in ForbidRules.
 */
package com.selratra.pagelement.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selratra.pagelement.R;
import com.selratra.pagelement.model.page.Forbid;

import java.util.List;

public class AppLauncher {

    public static void openAppOrPrompt(final Context context, String scheme, final String packageName, final String url, String message) {
        if (isAppInstalled(context, packageName)) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                if (packageName.equals(AppConstants.AMAP_PACKAGE)) {
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    // For AMAP_PACKAGE the scheme gets an "android" prefix and the default
                    // category is added.
                    intent.setData(Uri.parse("android" + scheme));
                } else {
                    intent.setData(Uri.parse(scheme));
                }
                context.startActivity(intent);
            } catch (Exception e) {
                // Any launch failure, such as no activity handling the scheme, is printed and the
                // method returns normally.
                e.printStackTrace();
            }
        } else {
            new MaterialDialog.Builder(context)
                    .title(R.string.dialog_title)
                    .content(message)
                    .positiveText(R.string.dialog_ok)
                    .negativeText(R.string.dialog_cancel)
                    .onPositive((dialog, which) -> openMarketOrUrl(context, packageName, url))
                    .onNegative((dialog, which) -> dialog.dismiss())
                    .show();
        }
    }

    /**
     * 判断应用是否安装
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        // Flag 0 asks for basic package info only. The loop compares each package name, returns
        // true at the first equal one, and returns false when none match.
        List<PackageInfo> packages = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                String installedName = packages.get(i).packageName;
                if (installedName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isAlipayInstalled(Context context) {
        // Unlike isAppInstalled, this checks whether any activity can handle the scheme URI
        // instead of looking for a package name.
        Uri uri = Uri.parse(AppConstants.ALIPAY_SCHEME);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        PackageManager packageManager = context.getApplicationContext().getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.GET_SIGNATURES);
        if (list != null && list.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 打开应用商店或应用安装详情页
     */
    public static void openMarketOrUrl(Context context, String packageName, String fallbackUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + packageName));
        // resolveActivity returns null when nothing can handle the market URI; the same intent is
        // then pointed at the fallback URL.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            intent.setData(Uri.parse(fallbackUrl));
            context.startActivity(intent);
        }
    }

    /**
     * 是否包含在禁访问列表中
     */
    public static boolean isUrlForbidden(String url){
        // A null or empty list means nothing is forbidden. Rules other than match and contains are
        // skipped, and the first hit returns true; e.g. a contains rule with url "ads" flags any
        // URL holding that substring.
        if (ForbidRules.forbidRules != null && ForbidRules.forbidRules.size() > 0){
            for (Forbid forbid : ForbidRules.forbidRules) {
                if (forbid.getRule().equals(ForbidRules.RULE_MATCH)){
                    if (url.equals(forbid.getUrl()))
                        return true;
                }else if(forbid.getRule().equals(ForbidRules.RULE_CONTAINS)){
                    if (url.contains(forbid.getUrl()))
                        return true;
                }
            }
        }
        return false;
    }
}
