/*
 * Callbacks through which a presenter hands results to the city list screen, on top of those from
 * SimpleCallback.
 */
package com.zalneno.gzoncloud.view.activity.channel;

import com.selratra.pagelement.model.page.App;
import com.selratra.pagelement.model.page.Elements;
import com.zalneno.gzoncloud.data.model.area.CityChannels;
import com.zalneno.gzoncloud.data.model.weather.Weather;
import com.zalneno.gzoncloud.view.activity.callback.SimpleCallback;

import java.util.List;

public interface CityListView extends SimpleCallback {

    void onAppLoaded(App app, String name);

    void onWeatherLoaded(Weather weather, Elements els);

    /**
     * The update time travels with the list so the receiver can store it alongside the data.
     */
    void onCityChannelsLoaded(List<CityChannels> channelsList, String lastUpdateTime);
}
