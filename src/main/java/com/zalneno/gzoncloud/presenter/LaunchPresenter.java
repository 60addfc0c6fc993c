/*
 * Fetches startup data through the shared API client and spreads it out. Results go to an
 * IntroDataView, a PageView or a CityListView, while forbid rules, red points and global settings
 * are written into static holders and AppConstants.prefs. Each load builds an anonymous
 * ApiCallback whose onNext casts the payload to the expected model and hands it to a local
 * handleResult. The views are set independently and are used without null checks, so the matching
 * setter must run before a reply arrives. loadLaunchImage skips ApiCallback and uses an RxJava
 * chain directly.
 */
package com.zalneno.gzoncloud.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.selratra.pagelement.model.base.BaseModel;
import com.zalneno.gzoncloud.data.model.page.AppModel;
import com.selratra.pagelement.model.page.AppsUpdateModel;
import com.selratra.pagelement.model.page.ForbidModel;
import com.selratra.pagelement.model.page.PageModel;
import com.selratra.pagelement.model.page.SureAppModel;
import com.selratra.pagelement.util.ForbidRules;
import com.zalneno.gzoncloud.data.api.ApiCallback;
import com.zalneno.gzoncloud.data.model.area.AppExtraModel;
import com.zalneno.gzoncloud.data.model.area.AreasModel;
import com.zalneno.gzoncloud.data.model.area.CityChannelsModel;
import com.zalneno.gzoncloud.data.model.integration.AuthorizationTypeModel;
import com.zalneno.gzoncloud.data.model.spread.Globe;
import com.zalneno.gzoncloud.data.model.spread.GlobeModel;
import com.zalneno.gzoncloud.data.model.spread.SpreadModel;
import com.zalneno.gzoncloud.data.model.weather.WeatherModel;
import com.zalneno.gzoncloud.view.activity.callback.PageView;
import com.zalneno.gzoncloud.view.activity.channel.CityListView;
import com.zalneno.gzoncloud.view.activity.launch.IntroDataView;
import com.zalneno.gzoncloud.view.common.AppConstants;
import com.zalneno.gzoncloud.view.common.CommonUtils;
import com.zalneno.gzoncloud.view.common.RedPointHelper;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

import okhttp3.ResponseBody;

public class LaunchPresenter {

    /**
     * Receives launch-screen results: areas, apps, app extras, authorization types, weather and
     * the globe model.
     */
    private IntroDataView launchView;
    private PageView homeView;
    private CityListView channelView;

    public void setLaunchView(IntroDataView launchView) {
        this.launchView = launchView;
    }

    public void setHomeView(PageView homeView) {
        this.homeView = homeView;
    }

    public void setChannelView(CityListView channelView) {
        this.channelView = channelView;
    }

    /**
     * On failure nothing reaches the launch view; only the base callback sees the error.
     */
    public void loadAreas(String lastUpdateTime) {
        CommonUtils.getApi().fetchAreas(lastUpdateTime, new ApiCallback() {
            @Override
            public void onNext(Object o) {
                handleResult((AreasModel)o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            public void handleResult(AreasModel areasModel) {
                super.onNext(areasModel);
                launchView.onAreasLoaded(areasModel.getAreas());
            }
        });
    }

    /**
     * Parses the page the same way as the home screen, but a failure is not reported to homeView,
     * so showPage is not called on error.
     */
    public void loadPage(int pageId, String lastUpdateTime) {
        CommonUtils.getApi().getPage(pageId, lastUpdateTime, AppUtils.getAppVersionName(), new ApiCallback() {
            @Override
            public void onNext(Object o) {
                handleResult((JsonObject) o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            public void handleResult(JsonObject jsonObject) {
                super.onNext(jsonObject);
                // The raw text travels with the parsed page, so homeView gets both forms.
                String json = jsonObject.toString();
                PageModel pageModel = AppConstants.gson.fromJson(json, PageModel.class);
                homeView.showPage(pageModel.getPage(), json, pageModel.getLastUpdateTime());
            }
        });
    }

    public void loadForbids() {
        CommonUtils.getApi().getForbids(new ApiCallback() {
            @Override
            public void onNext(Object o) {
                handleResult((ForbidModel) o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            public void handleResult(ForbidModel model) {
                super.onNext(model);
                // An empty list leaves the rules already installed in place, so
                // ForbidRules.forbidRules keeps whatever the last non-empty reply held.
                if (model.getForbids().size() > 0) {
                    ForbidRules.forbidRules = model.getForbids();
                }
            }
        });
    }

    public void loadCityChannels(String lastUpdateTime) {
        CommonUtils.getApi().getCityChannels(lastUpdateTime, new ApiCallback() {
            @Override
            public void onNext(Object o) {
                handleResult((CityChannelsModel) o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            public void handleResult(CityChannelsModel cityChannelsModel) {
                super.onNext(cityChannelsModel);
                channelView.onCityChannelsLoaded(cityChannelsModel.getCityChannelses(), cityChannelsModel.getLastUpdateTime());
            }
        });
    }

    /**
     * Both paths report to the launch view: null on error and the model's appslast value on
     * success. A null model on success produces no call at all.
     */
    public void loadLastApp(String lastUpdateTime) {
        CommonUtils.getApi().getLastApps(lastUpdateTime, new ApiCallback() {
            @Override
            public void onNext(Object o) {
                handleResult((AppModel) o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                launchView.onAppLastLoaded(null);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            public void handleResult(AppModel appModel) {
                super.onNext(appModel);
                if (appModel != null) launchView.onAppLastLoaded(appModel.getAppslast());
            }
        });
    }

    /**
     * The request body is passed through unchanged. An error reports null to onAppsLoaded, and a
     * null model on success reports nothing.
     */
    public void loadAppsUpdate(JsonObject params) {
        CommonUtils.getApi().getAppsUpdate(params, new ApiCallback() {
            @Override
            public void onNext(Object o) {
                handleResult((AppsUpdateModel)o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                launchView.onAppsLoaded(null);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            public void handleResult(AppsUpdateModel appsUpdateModel) {
                super.onNext(appsUpdateModel);
                if (appsUpdateModel != null) launchView.onAppsLoaded(appsUpdateModel.getApps());
            }
        });
    }

    /**
     * Errors are not forwarded to the view, so onAuthorizationTypesLoaded runs only with a
     * non-null model.
     */
    public void loadAuthorizationTypes() {
        CommonUtils.getApi().getAuthorizationTypes(new ApiCallback() {
            @Override
            public void onNext(Object o) {
                handleResult((AuthorizationTypeModel) o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            public void handleResult(AuthorizationTypeModel authorizationTypeModel) {
                super.onNext(authorizationTypeModel);
                if (authorizationTypeModel != null) launchView.onAuthorizationTypesLoaded(authorizationTypeModel.getAuthorizationTypes());
            }
        });
    }

    /**
     * The id selects a single app, and its result goes to onAppLoaded without a null check on the
     * model.
     */
    public void loadSureApp(int id) {
        CommonUtils.getApi().getApp(id, new ApiCallback() {
            @Override
            public void onNext(@NonNull Object value) {
                handleResult((SureAppModel)value);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            public void handleResult(@NonNull SureAppModel sureAppModel) {
                super.onNext(sureAppModel);
                launchView.onAppLoaded(sureAppModel.getApp());
            }
        });
    }

    /**
     * Here onError and onComplete have empty bodies, and handleResult skips super.onNext, so none
     * of these three steps calls the base ApiCallback.
     */
    public void loadAppExtra(int appId) {
        CommonUtils.getApi().getAppExtra(appId, new ApiCallback() {
            @Override
            public void onNext(@NonNull Object value) {
                handleResult((AppExtraModel) value);
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            public void handleResult(@NonNull AppExtraModel appExtraModel) {
                launchView.onAppExtraLoaded(appExtraModel.getAppextra());
            }
        });
    }

    /**
     * The reply model is dropped once it arrives, and a failure is only written to the log under
     * the tag "tag".
     */
    public void sendData(JsonObject params) {
        CommonUtils.getApi().sendData(params, new ApiCallback() {
            @Override
            public void onNext(@NonNull Object value) {
                handleResult((BaseModel) value);
            }

            public void handleResult(@NonNull BaseModel baseModel) {
            }

            @Override
            public void onError(@NonNull Throwable e) {
                Log.e("tag", e.toString());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void loadWeather(String cityName) {
        CommonUtils.getApi().getWeather(cityName, new ApiCallback() {
            @Override
            public void onNext(Object o) {
                handleResult((WeatherModel) o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            public void handleResult(WeatherModel weatherModel) {
                super.onNext(weatherModel);
                // Any one of three guards stops delivery: a null model, a code other than
                // AppConstants.OK_CODE, or a null result. For example, a reply with a non-OK code
                // is dropped without any view call.
                if (weatherModel == null || weatherModel.getCode() != AppConstants.OK_CODE ||
                        weatherModel.getResult() == null)
                    return;
                launchView.onWeatherLoaded(weatherModel.getResult());
            }
        });
    }

    /**
     * Red points are replaced as a whole in the static RedPointHelper.redPoints field, and only
     * when the reply carries a non-null list. A failed request or a null list keeps the old ones.
     */
    public void loadSpread() {
        CommonUtils.getApi().getSpread(new ApiCallback() {
            @Override
            public void onNext(Object o) {
                handleResult((SpreadModel) o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            public void handleResult(SpreadModel spreadModel) {
                super.onNext(spreadModel);
                if (spreadModel == null || spreadModel.getRedPoints() == null) return;
                RedPointHelper.redPoints = spreadModel.getRedPoints();
            }
        });
    }

    public void loadGlobe(String lastUpdateTime) {
        // The platform string "Android" and the constant 1 are fixed request arguments sent with
        // the last update time.
        CommonUtils.getApi().getGlobe(lastUpdateTime, "Android", 1, new ApiCallback() {
            @Override
            public void onNext(Object o) {
                handleResult((GlobeModel) o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On error the view receives null, the same value a successful reply with a null
                // model would give it.
                launchView.onGlobeLoaded(null);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            public void handleResult(GlobeModel globeModel) {
                super.onNext(globeModel);
                // The view is notified before the preferences below are written, so anything it
                // reads synchronously still holds the values from the previous globe load.
                launchView.onGlobeLoaded(globeModel);
                // These null checks come after the view call, so a null model still reaches
                // onGlobeLoaded but writes no preferences.
                if (globeModel == null || globeModel.getGlobe() == null) {
                    return;
                }
                Globe globe = globeModel.getGlobe();
                // Each field is saved only when present, so a missing field keeps the value stored
                // by an earlier load instead of erasing it.
                if (globe.getLastUpdateTime() != null) {
                    AppConstants.prefs.put("splaunchUpdateTime", globeModel.getGlobe().getLastUpdateTime());
                }
                if (globe.getLaunch() != null) {
                    // Only the value from getImg is stored, not the launch object itself.
                    AppConstants.prefs.put("splaunchimg", globeModel.getGlobe().getLaunch().getImg());
                }
                if (globe.getGlobeResource() != null) {
                    if (globe.getGlobeResource().getNews() != null) {
                        AppConstants.prefs.put("spnews", globe.getGlobeResource().getNews());
                    }
                    if (globe.getGlobeResource().getDefaultArea() != null) {
                        // The default area arrives as a JSON string, and saveStringMap spreads it
                        // into separate preferences.
                        saveStringMap(globe.getGlobeResource().getDefaultArea());
                    }
                    if (globe.getGlobeResource().getMyBanjian() != null) {
                        AppConstants.prefs.put("spmyBanjian", globe.getGlobeResource().getMyBanjian());
                    }
                    if (globe.getGlobeResource().getMyInvitation() != null) {
                        AppConstants.prefs.put("sumyInvitation", globe.getGlobeResource().getMyInvitation());
                    }
                    if (globe.getGlobeResource().getDefaultHomePageId() != null) {
                        AppConstants.prefs.put("spdefaulthomepageid", globe.getGlobeResource().getDefaultHomePageId());
                    }
                }
            }
        });
    }


    /**
     * Parses a JSON object string into a String-to-String map with Gson, so
     * {"city":"A","code":"1"} stores city=A and code=1. Keys get no prefix, so an entry overwrites
     * any existing preference with the same name. Gson returns null for empty input, and the guard
     * turns that into a no-op.
     */
    void saveStringMap(String defaultArea) {
        // Each key/value of the JSON object is stored as its own preference
        Map<String, String> map = AppConstants.gson.fromJson(defaultArea, new TypeToken<Map<String, String>>() {
        }.getType());
        if (map == null) return;
        for (String key : map.keySet()) {
            AppConstants.prefs.put(key, map.get(key));
        }
    }

    /**
     * Downloads the image at url and decodes it on the IO scheduler. Then, on the main thread, it
     * saves the image as launch.png under the app's external files directory and shows it in iv.
     */
    public void loadLaunchImage(final Context context, String url, final ImageView iv) {
        CommonUtils.getApi().getRemoteApi().downloadPicFromNet(url).subscribeOn(Schedulers.io())
                .map(new Function<ResponseBody, Bitmap>() {//下载返回一个responsebody 将responsebody转为bitmap
                    @Override
                    public Bitmap apply(ResponseBody responseBody) throws Exception {
                        InputStream inputStream = responseBody.byteStream();
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        // The body is closed once decodeStream has consumed its stream, which
                        // releases the underlying response.
                        responseBody.close();
                        return bitmap;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) throws Exception {
                // The image is saved and displayed only when decoding produced a bitmap.
                if (bitmap != null) {
                    // PNG is lossless, so the saved copy keeps the decoded pixels without
                    // compression loss.
                    ImageUtils.save(bitmap, context.getExternalFilesDir(null) + File.separator + "launch.png", Bitmap.CompressFormat.PNG);
                    iv.setImageBitmap(bitmap);
                }
            }
        });
    }

}
