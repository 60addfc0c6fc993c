/*
 * Static helpers shared across screens: a lazily created ApiRepository, JSON parsing,
 * code-to-label maps, masking of phone and card numbers, share menu items, an asynchronous
 * statistics upload, a persisted recent-app list, keyword highlighting, weather icon lookup and
 * MD5 hex digests. Most are independent of each other. uploadStatistics reads and updates
 * AppConfig's static fields, and recordRecentApp reloads and rewrites AppConstants.recentApps and
 * its stored JSON on every call.
 */
package com.zalneno.gzoncloud.view.common;

import com.zalneno.gzoncloud.view.adapter.CodeLabel;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.blankj.utilcode.util.TimeUtils;
import com.selratra.pagelement.model.page.APPRequerst;
import com.selratra.pagelement.model.page.App;
import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.data.api.ApiRepository;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtils {

    /**
     * Shared by every caller of getApi and not built until first requested.
     */
    private static ApiRepository apiInstance;

    /**
     * Creates the repository on first call and returns that same instance afterwards.
     */
    public static ApiRepository getApi() {
        if (apiInstance == null) {
            apiInstance = new ApiRepository();
        }
        return apiInstance;
    }

    /**
     * Returns null for null, empty or malformed input, so callers must null-check the result.
     */
    public static JSONObject parseJson(String jsonStr) {
        if (jsonStr == null || jsonStr.isEmpty()) {
            return null;
        }
        try {
            return new JSONObject(jsonStr);
        } catch (JSONException e) {
            // Malformed text is only logged, then falls through to the null return.
            e.printStackTrace();
        }
        return null;
    }

    //性别
    public static Map<String, String> getGenderMap() {
        // Keys are the codes, values are display labels. A new map is built on every call.
        Map<String, String> map = new HashMap<>();
        map.put("SECRET", "保密");
        map.put("MAN", "男");
        map.put("WOMAN", "女");
        return map;
    }

    //婚姻
    public static Map<String, String> getMaritalStatusMap() {
        // Code keys map to display labels; SECRET appears in both this map and the gender map with
        // the same label.
        Map<String, String> map = new HashMap<>();
        map.put("SECRET", "保密");
        map.put("SINGLE", "未婚");
        map.put("MARRIED", "已婚");
        map.put("DIVORCED", "离异");
        return map;
    }

    /**
     * 隐藏手机号前七位
     */
    public static final String maskPhone(String phone) {
        // Always prefixes seven stars whatever the length, e.g. "13812345678" gives "*******5678".
        // Throws on null or on input shorter than four characters.
        return "*******" + phone.substring(phone.length() - 4);
    }

    /**
     * 显示银行卡后四位
     */
    public static final String maskBankCard(String bank_card) {
        // For example "6222021234567890" gives "***** ***** ****7890". Throws on null or on input
        // shorter than four characters.
        return "***** ***** ****" + bank_card.substring(bank_card.length() - 4);
    }

    /**
     * Three items in display order, each pairing an icon resource with its localized label for a
     * CodeLabel grid.
     */
    public static List<CodeLabel> getShareItems(Context context) {
        List<CodeLabel> list = new ArrayList<>();//保存数据
        list.add(new CodeLabel(R.drawable.ic_share_weibo, context.getString(R.string.share_sinawebo)));
        list.add(new CodeLabel(R.drawable.ic_share_wxfriend, context.getString(R.string.share_wxfriend)));
        list.add(new CodeLabel(R.drawable.ic_share_wx, context.getString(R.string.share_wx)));
        return list;
    }


    /**
     * 数据采集接口调用
     *
     * @param type 采集类型
     */
    public static void uploadStatistics(String type) {
        // Overwritten on every call, including user_behavior uploads, so app_end_time reflects the
        // last upload.
        AppConfig.appEndTime = TimeUtils.getNowString();//保存退出时间

        // The type becomes the last path segment of the collection URL.
        String url = AppConfig.collectUrl + "/" + type;
        JsonObject jsonObject = new JsonObject();
        // Any other type posts an empty JSON object.
        if (type.equals(AppConfig.userBaseType)) {
            // The base type sends the device, version, location and session fields, including the
            // app_end_time set just above.
            jsonObject.addProperty("user_id", AppConfig.userId);
            jsonObject.addProperty("device_id", AppConfig.deviceId);
            jsonObject.addProperty("isadd_user", AppConfig.isAddUser);
            jsonObject.addProperty("app_brand", AppConfig.appBrand);
            jsonObject.addProperty("app_device_model", AppConfig.appDeviceModel);
            jsonObject.addProperty("app_os", AppConfig.appOs);
            jsonObject.addProperty("app_os_version", AppConfig.appOsVersion);
            jsonObject.addProperty("app_version", AppConfig.appVersion);
            jsonObject.addProperty("app_start_time", AppConfig.appStartTime);
            jsonObject.addProperty("app_end_time", AppConfig.appEndTime);
            jsonObject.addProperty("app_lat", AppConfig.appLat);
            jsonObject.addProperty("app_lon", AppConfig.appLon);
        } else if (type.equals(AppConfig.userBehaviorType)) {
            // The behaviour type sends the feature and page timing fields plus user_id.
            jsonObject.addProperty("features_name", AppConfig.featuresName);
            jsonObject.addProperty("features_type", AppConfig.featuresType);
            jsonObject.addProperty("page_start_time", AppConfig.pageStartTime);
            jsonObject.addProperty("page_end_time", AppConfig.pageEndTime);
            jsonObject.addProperty("user_id", AppConfig.userId);
        }

        // 序列化object参数
        RequestBody body =
                RequestBody.create(AppConstants.JSON_MEDIA_TYPE, jsonObject.toString());
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        // Runs asynchronously and returns at once. The response and any failure are both ignored.
        AppConstants.httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Closing releases the connection; the body is never read.
                response.close();
            }
        });
    }

    //去除List中重复的数据
    public static List<APPRequerst> removeDuplicates(List<APPRequerst> requests) {
        // Relies on APPRequerst equals and hashCode. Order is not kept, and the passed list is
        // cleared and refilled in place, then returned.
        HashSet<APPRequerst> unique = new HashSet<APPRequerst>(requests);
        // The set was filled first, so clearing the list loses no entries.
        requests.clear();
        requests.addAll(unique);
        return requests;
    }

    //记录最近使用的应用
    //更新最近应用
    public static void recordRecentApp(App openedApp) {
        // Keeps at most eight recent apps, newest first. An app already present is moved to the
        // front instead of added twice.
        Boolean found = false;//是否要替换
        // Keeps the matching stored entry so that it can be removed by reference after the loop.
        App existing = null;
        // Starts from the stored list, so a run that showed no recent group keeps the history.
        String stored = AppConstants.prefs.getString(AppConstants.KEY_LAST_APP_KEY);
        // A missing or empty stored value starts a fresh list; the static field is replaced by the
        // stored copy, not merged with it.
        AppConstants.recentApps = stored == null || stored.isEmpty() ? new LinkedList<>()
                : AppConstants.gson.fromJson(stored, new TypeToken<LinkedList<App>>() {}.getType());
        // Matches by app id, not by equals, so the newly opened copy replaces the stored one.
        for (App app : AppConstants.recentApps) {
            // If several entries share the id, only the last match is removed.
            if (app.getAppId().equals(openedApp.getAppId())) {
                found = true;
                existing = app;
            }
        }
        if (found) {
            // With [A, B, C] stored and B opened, the list becomes [B, A, C]; its size does not
            // grow on this path.
            AppConstants.recentApps.remove(existing);
            AppConstants.recentApps.addFirst(openedApp);
            // Drops the oldest entry once the list exceeds eight.
            if (AppConstants.recentApps.size() > 8) {
                AppConstants.recentApps.removeLast();
            }
        } else {
            // With eight stored apps, a new app X goes first and the trim below drops the oldest,
            // last entry.
            AppConstants.recentApps.addFirst(openedApp);
            if (AppConstants.recentApps.size() > 8) {
                AppConstants.recentApps.removeLast();
            }
        }
        // Persisted as JSON under "lastappkey" after each change, so the list survives restarts.
        String str = AppConstants.gson.toJson(AppConstants.recentApps);
        AppConstants.prefs.put(AppConstants.KEY_LAST_APP_KEY, str);
    }

    // 搜索结果中关键字变色
    public static SpannableString highlightMatches(int color, String fulltext, String subtext) {
        // Every non-overlapping occurrence gets its own color span; matching is case-sensitive,
        // and with no match the text comes back unstyled.
        SpannableString spannableString = new SpannableString(fulltext);
        // subtext is matched literally.
        Pattern pattern = Pattern.compile(Pattern.quote(subtext));
        Matcher matcher = pattern.matcher(spannableString);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    // 根据天气状况getImage
    public static int getWeatherIcon(String weather) {
        // Unknown conditions fall back to the sunny icon. A null argument throws in the switch.
        int icon = R.mipmap.weather_sunshine;
        switch (weather) {
            case "阴":
                icon = R.mipmap.weather_yin;
                break;
            case "晴":
                icon = R.mipmap.weather_sunshine;
                break;
            case "多云":
                icon = R.mipmap.weather_cloudy;
                break;
            case "小雨":
                icon = R.mipmap.weather_small_rain;
                break;
            case "中雨":
                icon = R.mipmap.weather_middle_rain;
                break;
            case "阵雨":
                icon = R.mipmap.weather_big_rain;
                break;
            case "雷阵雨":
                icon = R.mipmap.weaher_thunder;
                break;
            case "打雷":
                icon = R.mipmap.weather_thunder_action;
                break;
        }
        return icon;
    }

    /**
     * Two lowercase hex characters per byte, in order, so a 16-byte MD5 digest becomes 32
     * characters.
     */
    private static String toHexString(byte[] b) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < b.length; ++i) {
            buffer.append(byteToHex(b[i]));
        }
        return buffer.toString();
    }

    /**
     * Indexed by a nibble value from 0 to 15 in byteToHex.
     */
    private static final String[] HEX_DIGITS = {"0", "1", "2", "3", "4", "5", "6", "7",
            "8", "9", "a", "b", "c", "d", "e", "f"};

    private static String byteToHex(byte b) {
        // Converts the signed byte to 0..255, e.g. -1 becomes 255, which gives "ff".
        int n = b;
        if (n < 0)
            n += 256;
        // For example 171 splits into 10 and 11, which gives "ab".
        int d1 = n / 16;
        int d2 = n % 16;
        return HEX_DIGITS[d1] + HEX_DIGITS[d2];
    }

    /**
     * Hashes origin's bytes and returns the digest as lowercase hex, always 32 characters when
     * hashing succeeds.
     */
    public static String md5(String origin, String charsetname) {
        String resultString = null;
        try {
            resultString = new String(origin);
            // Returns null if origin is null or the charset is unsupported. A null or empty
            // charset uses the platform default encoding.
            MessageDigest md = MessageDigest.getInstance("MD5");
            // If getBytes(charsetname) throws, the catch leaves resultString holding origin's own
            // text, which is returned instead of a digest; only a null origin yields null.
            if (charsetname == null || "".equals(charsetname))
                resultString = toHexString(md.digest(resultString.getBytes()));
            else
                resultString = toHexString(md.digest(resultString.getBytes(charsetname)));
        } catch (Exception exception) {
        }
        return resultString;
    }
}
