/*
 * Gson-mapped group of image buttons: a group id and its ImageBtn list are read from the
 * "imgButtonGroupId" and "imgButtons" keys and exposed through plain getters and setters.
 */
package com.zalneno.gzoncloud.data.model.page;

import com.selratra.pagelement.model.page.ImageBtn;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/*
* 一组图片按钮
*
* */
public class ImagebtnGroup {
    @Expose
    @SerializedName("imgButtonGroupId")
    private String imgButtonGroupId;  //按钮组的id
    /**
     * The getter hands out the stored list itself, so changes made through it alter this group; it
     * is null when the JSON lacks the key.
     */
    @Expose
    @SerializedName("imgButtons")
    private List<ImageBtn>  imgButtons; //图片按钮列表

    public String getImgButtonGroupId() {
        return imgButtonGroupId;
    }

    public void setImgButtonGroupId(String imgButtonGroupId) {
        this.imgButtonGroupId = imgButtonGroupId;
    }

    public List<ImageBtn> getImgButtons() {
        return imgButtons;
    }

    public void setImgButtons(List<ImageBtn> imgButtons) {
        this.imgButtons = imgButtons;
    }
}
