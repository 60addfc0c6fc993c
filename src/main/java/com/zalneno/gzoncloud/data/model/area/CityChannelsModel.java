/*
 * Gson target for a response whose "data" array becomes a list of CityChannels; when the member is
 * missing, the list stays null rather than empty.
 */
package com.zalneno.gzoncloud.data.model.area;

import com.selratra.pagelement.model.base.BaseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CityChannelsModel extends BaseModel {
    @Expose
    @SerializedName("data")
    private List<CityChannels> cityChannelses;

    public List<CityChannels> getCityChannelses() {
        return cityChannelses;
    }

    public void setCityChannelses(List<CityChannels> cityChannelses) {
        this.cityChannelses = cityChannelses;
    }
}
