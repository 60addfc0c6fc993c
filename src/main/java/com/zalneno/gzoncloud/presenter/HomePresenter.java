/*
 * Loads home-screen data through the shared API client and sends it to two views that are set
 * separately: pages go to the PageView and city channel lists go to the CityListView. Each request
 * uses an anonymous ApiCallback whose onNext casts the payload and routes it to a local
 * handleResult, which first forwards to the base callback. Error paths still notify the views,
 * with null or empty values, so they can leave their loading state.
 */
package com.zalneno.gzoncloud.presenter;

import com.blankj.utilcode.util.AppUtils;
import com.selratra.pagelement.model.page.PageModel;
import com.zalneno.gzoncloud.data.api.ApiCallback;
import com.zalneno.gzoncloud.data.model.area.CityChannelsModel;
import com.zalneno.gzoncloud.data.model.weather.WeatherModel;
import com.zalneno.gzoncloud.view.activity.callback.PageView;
import com.zalneno.gzoncloud.view.activity.channel.CityListView;
import com.zalneno.gzoncloud.view.common.AppConstants;
import com.zalneno.gzoncloud.view.common.CommonUtils;
import com.google.gson.JsonObject;


public class HomePresenter {

    private PageView view;
    private CityListView channelView;

    public void setView(PageView view) {
        this.view = view;
    }

    public void setChannelView(CityListView channelView) {
        this.channelView = channelView;
    }

    /**
     * The page id, lastUpdateTime and the app's version name are sent together. The reply arrives
     * as a raw JsonObject rather than as a typed model.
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
                view.resetLoadState();
                // A null page with empty json and timestamp is how a failed load reaches the view,
                // after its load state has been reset.
                view.showPage(null, "", "");
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            public void handleResult(JsonObject jsonObject) {
                super.onNext(jsonObject);
                view.resetLoadState();
                // The object is turned back into text so the same string can be parsed into
                // PageModel and also passed to the view unchanged, next to the parsed page.
                String json = jsonObject.toString();
                PageModel pageModel = AppConstants.gson.fromJson(json, PageModel.class);
                view.showPage(pageModel.getPage(), json, pageModel.getLastUpdateTime());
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

            // The weather result goes no further than the base callback, and no view is notified.
            public void handleResult(WeatherModel weatherModel) {
                super.onNext(weatherModel);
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
                // On failure the channel view receives a null list and an empty timestamp, so it
                // still gets exactly one callback per request.
                channelView.onCityChannelsLoaded(null, "");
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
}
