/*
 * Clears or rewrites the account data kept on the device: the real-name verification entries in
 * AppConstants.prefs, the AccountEntity and SecretAppsEntity rows in the requery store, the push
 * registration and the static UserSession fields. Each database delete first looks the row up with
 * findByKey and then runs the delete on the io scheduler, logging on the main thread, so it
 * finishes after the calling method has returned. logout depends on call order: it reads
 * UserSession.accountId for the lookup and for unregisterPush, and only then blanks it.
 */
package com.zalneno.gzoncloud.view.common;

import android.content.Context;
import android.util.Log;

import com.zalneno.gzoncloud.core.AndroidApplication;
import com.zalneno.gzoncloud.core.UserSession;
import com.zalneno.gzoncloud.data.model.certification.CertificationInfo;
import com.zalneno.gzoncloud.data.model.orm.AccountEntity;
import com.zalneno.gzoncloud.data.model.orm.SecretAppsEntity;
import com.zalneno.gzoncloud.util.DeviceInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableMaybeObserver;
import io.reactivex.schedulers.Schedulers;
import io.requery.Persistable;
import io.requery.reactivex.ReactiveEntityStore;

public class AccountCleaner {

    /**
     * Read once when the class is initialised, so the application instance must already exist the
     * first time any method here is used.
     */
    static ReactiveEntityStore<Persistable> dataStore = AndroidApplication.getInstance().getDataStore();

    //清除实名信息
    public static void clearVerifiedInfo() {
        // Each of the four verification keys is removed only when present, so calling this with
        // nothing stored does nothing.
        if (AppConstants.prefs.contains(AppConstants.KEY_VERIFIED_RENAME)) {
            AppConstants.prefs.remove(AppConstants.KEY_VERIFIED_RENAME);
        }
        if (AppConstants.prefs.contains(AppConstants.KEY_VERIFIED_IDCARD)) {
            AppConstants.prefs.remove(AppConstants.KEY_VERIFIED_IDCARD);
        }
        if (AppConstants.prefs.contains(AppConstants.KEY_VERIFIED_STATUS)) {
            AppConstants.prefs.remove(AppConstants.KEY_VERIFIED_STATUS);
        }
        if (AppConstants.prefs.contains(AppConstants.KEY_VERIFIED_AUDIT_CONTENT)) {
            AppConstants.prefs.remove(AppConstants.KEY_VERIFIED_AUDIT_CONTENT);
        }
    }

    //重新保存实名信息
    public static void saveVerifiedInfo(CertificationInfo certification_info, String realCertification) {
        // Name and ID card are cleared first, so a null or empty new value leaves no stale entry,
        // while audit content is kept when the new one is empty.
        if (AppConstants.prefs.contains(AppConstants.KEY_VERIFIED_RENAME)) {
            AppConstants.prefs.remove(AppConstants.KEY_VERIFIED_RENAME);
        }
        if (AppConstants.prefs.contains(AppConstants.KEY_VERIFIED_IDCARD)) {
            AppConstants.prefs.remove(AppConstants.KEY_VERIFIED_IDCARD);
        }

        if (certification_info != null) {

            if (certification_info.getName() != null && !certification_info.getName().isEmpty()) {
                AppConstants.prefs.put(AppConstants.KEY_VERIFIED_RENAME, certification_info.getName());
            }
            if (certification_info.getIdCard() != null && !certification_info.getIdCard().isEmpty()) {
                AppConstants.prefs.put(AppConstants.KEY_VERIFIED_IDCARD, certification_info.getIdCard());
            }
            if (certification_info.getCertificate_audit_content() != null && !certification_info.getCertificate_audit_content().isEmpty()) {
                AppConstants.prefs.put(AppConstants.KEY_VERIFIED_AUDIT_CONTENT, certification_info.getCertificate_audit_content());
            }
        }
        // The status is written even when certification_info is null.
        AppConstants.prefs.put(AppConstants.KEY_VERIFIED_STATUS, realCertification);
    }

    //登出清除信息
    public static void logout(Context context) {
        // Falls back to the installation id with its hyphens stripped, for example "ab-cd-12"
        // becomes "abcd12".
        AppConfig.userId = DeviceInfo.getInstallationId(context).replaceAll("\\-", "");
        // UserSession.accountId is read here before it is cleared below. The delete itself completes
        // asynchronously.
        dataStore.findByKey(AccountEntity.class, UserSession.accountId).subscribeWith(new DisposableMaybeObserver<AccountEntity>() {
            @Override
            public void onSuccess(AccountEntity accountEntity) {
                // The delete runs on the io thread and its result is only logged on the main
                // thread.
                dataStore.delete(accountEntity).toObservable().subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
                    Log.e("Microcinema", "已删除记录");
                });
            }

            // Reached when no row has that key, so there is nothing to delete and nothing is
            // reported; errors below are dropped the same way.
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
        // Must run before UserSession.accountId is cleared, because unregisterPush reads it.
        unregisterPush(context);
        // Session fields are blanked to empty strings, not null; only cityArray is set to null.
        UserSession.token = "";
        UserSession.accountId = "";
        UserSession.realName = "";
        UserSession.gender = "";
        UserSession.email = "";
        UserSession.birthday = "";
        UserSession.mobile = "";
        UserSession.nickname = "";
        UserSession.avatar = "";
        UserSession.address = "";
        UserSession.idCard = "";
        AppConstants.cityArray = null;
    }

    //删除数据库存储授权应用记录
    public static void deleteAuthorizedApps() {
        // Same lookup-then-delete pattern as logout, keyed by AppConstants.secretAppsRowId; a
        // missing row or an error is ignored.
        dataStore.findByKey(SecretAppsEntity.class, AppConstants.secretAppsRowId).subscribeWith(new DisposableMaybeObserver<SecretAppsEntity>() {
            @Override
            public void onSuccess(SecretAppsEntity secretAppsEntity) {
                dataStore.delete(secretAppsEntity).toObservable().subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
                    Log.e("sec", "已删除授权app记录");
                });
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Reads UserSession.accountId, so call it before the session is cleared.
     */
    public static void unregisterPush(Context context) {
        // Moves the device onto the "guest" topic, then removes the alias that was registered
        // under the current account id.
        com.xiaomi.mipush.sdk.MiPushClient.subscribe(context, "guest", null);
        com.xiaomi.mipush.sdk.MiPushClient.unsetAlias(context, UserSession.accountId, null);
    }

}
