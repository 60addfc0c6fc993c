/*
 * Sends three requests to the API (city channel list, default channels and weather) and passes
 * their results to the CityListView given to setView. Each request uses an ApiCallback whose
 * onNext hands the response to a local handleResult, and handleResult calls the base onNext before
 * doing anything else. The city and weather results call into view, so setView must run before
 * those responses arrive; the default-channel request never touches the view.
 */
package com.zalneno.gzoncloud.channel;

import com.selratra.pagelement.model.base.BaseModel;
import com.selratra.pagelement.model.page.Elements;
import com.zalneno.gzoncloud.data.api.ApiCallback;
import com.zalneno.gzoncloud.data.model.area.CityChannelsModel;
import com.zalneno.gzoncloud.data.model.weather.WeatherModel;
import com.zalneno.gzoncloud.view.activity.channel.CityListView;
import com.zalneno.gzoncloud.view.common.AppConstants;
import com.zalneno.gzoncloud.view.common.CommonUtils;


public class ChannelPresenter {

    private CityListView view;

    public void setView(CityListView view) {
        this.view = view;
    }

    /**
     * 加载城市频道列表
     * @param lastUpdateTime 上次更新时间
     */
    public void loadCityChannels(String lastUpdateTime) {
        CommonUtils.getApi().getCityChannels(lastUpdateTime,new ApiCallback<CityChannelsModel>() {
            @Override
            public void onNext(CityChannelsModel result) {
                handleResult(result);
            }
            @Override
            public void onError(Throwable e) {
                // An error still ends in an onCityChannelsLoaded call, with a null list and an
                // empty update time, after the load state is reset, so the view leaves its loading
                // state on failure just as it does on success.
                super.onError(e);
                view.resetLoadState();
                view.onCityChannelsLoaded(null,"");
            }
            @Override
            public void onComplete() {
                super.onComplete();
            }
            public void handleResult(CityChannelsModel result){
                super.onNext(result);
                view.resetLoadState();
                // The server's update time is passed along with the list; it is the same kind of
                // value that loadCityChannels takes as lastUpdateTime.
                view.onCityChannelsLoaded(result.getCityChannelses(), result.getLastUpdateTime());
            }
        });
    }

    /**
     * 加载默认频道
     */
    public void loadDefaultChannels() {
        // The default channels are requested with the fixed arguments 0 and "803". The response
        // goes only to the base onNext; no view method is called.
        CommonUtils.getApi().getDefaultChannels(0,"803",new ApiCallback<BaseModel>() {
            @Override
            public void onNext(BaseModel baseModel) {
                handleResult(baseModel);
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
            @Override
            public void onComplete() {
                super.onComplete();
            }
            public void handleResult(BaseModel baseModel) {
        super.onNext(baseModel);
            }
        });
    }

    /**
     * 加载天气
     * @param cityName 城市名称
     * @param parentElement 父元素
     */
    public void loadWeather(String cityName, final Elements parentElement) {
        CommonUtils.getApi().getWeather(cityName,new ApiCallback<WeatherModel>() {
            @Override
            public void onNext(WeatherModel weatherModel) {
                handleResult(weatherModel);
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
                // The weather reaches the view only when the response is non-null and its code
                // equals AppConstants.OK_CODE. Any other code, or an error, shows nothing.
                // parentElement is handed back to the view unchanged, together with the result.
                if (weatherModel != null && weatherModel.getCode() == AppConstants.OK_CODE)
                    view.onWeatherLoaded(weatherModel.getResult(), parentElement);
            }
        });
    }
}
