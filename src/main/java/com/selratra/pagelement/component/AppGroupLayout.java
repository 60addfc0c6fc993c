/*
 * Compound view that inflates an app-group layout into itself and exposes its title text, list and
 * edit button so callers can fill them. The constructor stores the context and the Elements model,
 * then initViews looks up the three child views; those lookups find nothing until the inflate call
 * has attached the layout to this view.
 */
package com.selratra.pagelement.component;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selratra.pagelement.R;
import com.selratra.pagelement.model.page.Elements;

public class AppGroupLayout extends LinearLayout {
    TextView title;
    RecyclerView recyclerView;
    Button editButton;
    private Context context;
    Elements elements;

    public AppGroupLayout(Context context, Elements elements) {
        super(context);
        this.context = context;
        this.elements = elements;
        initViews(context);
    }

    void initViews(Context context) {
        View.inflate(context, R.layout.component_appgroup, this);

        title = findViewById(R.id.appgrop_title);
        recyclerView = findViewById(R.id.appgroup_recyclerview);
        editButton = findViewById(R.id.app_edit);
    }

    public TextView getAppgropTitle() {
        return title;
    }

    /**
     * The setters only replace the stored reference; the view already shown in the layout stays in
     * place.
     */
    public void setAppgropTitle(TextView title) {
        this.title = title;
    }

    public RecyclerView getAppgroupRecyclerview() {
        return recyclerView;
    }

    public void setAppgroupRecyclerview(RecyclerView recyclerview) {
        this.recyclerView = recyclerview;
    }

    public Button getAppEdit() {
        return editButton;
    }

    public void setAppEdit(Button appEdit) {
        this.editButton = appEdit;
    }

}
