/*
 * Inflates component_appgroup into this LinearLayout and binds its title, RecyclerView and edit
 * button, which callers reach through the getters to fill in. The constructor must inflate before
 * ButterKnife.bind, because binding looks the views up among this layout's children. The Elements
 * passed in is only stored here.
 */
package com.zalneno.gzoncloud.view.component;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.data.model.page.Elements;

public class AppGroupLayout extends LinearLayout{

    private Context context;
    @BindView(R.id.appgrop_title)
    TextView appgropTitle;
    @BindView(R.id.appgroup_recyclerview)
    RecyclerView appgroupRecyclerview;
    @BindView(R.id.app_edit)
    Button appEdit;

    Elements elements;


    public AppGroupLayout(Context context, Elements elements) {
        super(context);
        this.context = context;
        this.elements = elements;
        initView(context);
        ButterKnife.bind(this);
    }

    void initView(Context context){
        // Passing this as the root attaches the inflated views directly as children of this
        // layout.
        View.inflate(context, R.layout.component_appgroup, this);
    }


    public TextView getAppgropTitle() {
        return appgropTitle;
    }

    /**
     * The setters only replace the field; the view already in the layout stays as it is.
     */
    public void setAppgropTitle(TextView appgropTitle) {
        this.appgropTitle = appgropTitle;
    }

    public RecyclerView getAppgroupRecyclerview() {
        return appgroupRecyclerview;
    }

    public void setAppgroupRecyclerview(RecyclerView appgroupRecyclerview) {
        this.appgroupRecyclerview = appgroupRecyclerview;
    }

    public Button getAppEdit() {
        return appEdit;
    }

    public void setAppEdit(Button appEdit) {
        this.appEdit = appEdit;
    }
}
