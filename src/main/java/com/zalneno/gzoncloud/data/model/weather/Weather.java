/*
 * Gson-filled snapshot of a city's weather as four strings; WeatherModel wraps it under the key
 * "data".
 */
package com.zalneno.gzoncloud.data.model.weather;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Today's weather of a city.
 */
public class Weather {
    @Expose
    @SerializedName("weather")
    private String weather;
    @Expose
    @SerializedName("weathericon")
    private String weathericon;
    /**
     * temperature stays text in whatever unit the server writes, and weathericon is passed on
     * unchanged; each getter returns null when its key is absent.
     */
    @Expose
    @SerializedName("temperature")
    private String temperature;
    @Expose
    @SerializedName("airCondition")
    private String airCondition;

    public String getWeather() {
        return weather;
    }

    public String getWeathericon() {
        return weathericon;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getAirCondition() {
        return airCondition;
    }
}
