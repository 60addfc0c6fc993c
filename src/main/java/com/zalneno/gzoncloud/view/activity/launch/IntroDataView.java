/*
 * Callbacks a launch presenter uses to deliver loaded app, area, globe, weather and authorization
 * data, in addition to MessageView's messages; IntroActivity implements each one as an empty
 * method.
 */
package com.zalneno.gzoncloud.view.activity.launch;

import com.selratra.pagelement.model.page.App;
import com.selratra.pagelement.model.page.AppLast;
import com.zalneno.gzoncloud.data.model.area.Areas;
import com.zalneno.gzoncloud.data.model.integration.AuthorizationType;
import com.zalneno.gzoncloud.data.model.spread.GlobeModel;
import com.zalneno.gzoncloud.data.model.weather.Weather;
import com.zalneno.gzoncloud.view.activity.callback.MessageView;

import java.util.List;

public interface IntroDataView extends MessageView {

    void onAppLoaded(App app);

    void onAppLastLoaded(AppLast appLast);

    void onAppsLoaded(List<App> result);

    void onAuthorizationTypesLoaded(List<AuthorizationType> authorizationTypes);

    void onAreasLoaded(Areas areas);

    void onGlobeLoaded(GlobeModel globeModel);

    void onWeatherLoaded(Weather weather);

    void onAppExtraLoaded(String text);
}
