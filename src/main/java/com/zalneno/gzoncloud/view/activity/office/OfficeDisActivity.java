/*
 * Shows the level-3 sites under one area and lets the user confirm a switch, handing the choice
 * back to the calling screen. onCreate reads the area id and name from the launching intent and
 * shows them as the current-site label. It then filters the shared AppConstants.areaSites list
 * into areaSites and hands that list to the adapter. Either the confirm menu action or a list
 * item's click listener opens a confirmation dialog. A positive answer puts areaid and areaname
 * into a result intent and finishes, while a negative answer only dismisses the dialog.
 */
package com.zalneno.gzoncloud.view.activity.office;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.data.model.area.AreaSite;
import com.zalneno.gzoncloud.view.activity.BaseActivity;
import com.zalneno.gzoncloud.view.activity.callback.ItemLongClickListener;
import com.zalneno.gzoncloud.view.adapter.OfficeAreaSiteRecyclerAdapter;
import com.zalneno.gzoncloud.view.adapter.SimpleDividerItemDecoration;
import com.zalneno.gzoncloud.view.common.AppConstants;

import java.util.ArrayList;
import java.util.List;

public class OfficeDisActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyview_office_areasite)
    RecyclerView recyviewOfficeAreasite;
    @BindView(R.id.curnsite_name)
    TextView curnsiteName;
    /**
     * The adapter is given the areaSites list itself, so positions reported to itemClickListener
     * index straight into areaSites.
     */
    OfficeAreaSiteRecyclerAdapter adapter;
    List<AreaSite> areaSites = new ArrayList<>();
    /**
     * Filled from the intent in readIntentExtras and overwritten when a list item is confirmed;
     * whatever it holds at confirmation is what the caller receives.
     */
    String areaId = "";
    String areaName = "";
    /**
     * Holds the most recently built dialog from either confirmation path.
     */
    MaterialDialog dialog;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_office_area);
        context = this;
        // Binding must come before setupToolbar and readIntentExtras, which write to bound views;
        // readIntentExtras must also run before setupRecyclerView because the site filter compares
        // against areaId.
        ButterKnife.bind(this);
        setupToolbar(getTitle());
        readIntentExtras();
        setupRecyclerView();
    }

    private void readIntentExtras() {
        areaId = getIntent().getStringExtra("areaid");
        areaName = getIntent().getStringExtra("areaname");
        // A missing areaname extra leaves areaName null, and string concatenation then shows the
        // label followed by the text null.
        String areaLabel = AppConstants.CURRENT_SITE_LABEL + areaName;
        curnsiteName.setText(areaLabel);
    }

    Menu menu;

    private void setupRecyclerView() {
        // Sites are collected before the adapter is created, so the adapter receives the filled
        // list.
        collectAreaSites();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        recyviewOfficeAreasite.setLayoutManager(mLayoutManager);
        adapter = new OfficeAreaSiteRecyclerAdapter(areaSites, context);
        adapter.setItemClickListener(itemClickListener);
        recyviewOfficeAreasite.setItemAnimator(new DefaultItemAnimator());
        recyviewOfficeAreasite.addItemDecoration(new SimpleDividerItemDecoration(context));
        recyviewOfficeAreasite.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_office_site_sure, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // This path keeps the area passed in by the intent; only a list item changes areaId and
        // areaName.
        if (id == R.id.action_site_sure) {
            showConfirmDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    private void showConfirmDialog() {
        dialog = new MaterialDialog.Builder(this)
                .title(R.string.dialog_title)
                .content("确定切换到" + areaName)
                .positiveText(R.string.dialog_ok)
                .negativeText(R.string.dialog_cancel)
                .onPositive((dialog, which) -> {
                    Intent data=new Intent();
                    Bundle bundle=new Bundle();
                    bundle.putString("areaid",areaId);
                    bundle.putString("areaname",areaName);
                    data.putExtras(bundle);
                    // The caller reads the chosen area from the areaid and areaname extras of this
                    // result intent.
                    setResult(0,data);
                    finish();
                })
                .onNegative((dialog, which) -> dialog.dismiss()).show();
    }

    // Collects the level-3 sites that belong to the current area.
    void collectAreaSites() {
        // Appends to areaSites without clearing it, so each call adds the matches again; onCreate
        // calls it once through setupRecyclerView. A null or empty global list leaves areaSites
        // empty. Example: with areaId "12", a site of level "3" and parent "12" is added, while
        // one of level "2" or with parent "7" is skipped.
        if (AppConstants.areaSites != null) {
            if (AppConstants.areaSites.size() > 0) {
                for (AreaSite site : AppConstants.areaSites) {
                    if (site.getLevel().equals("3")) {
                        if (site.getParentId().equals(areaId)) {
                            areaSites.add(site);
                        }
                    }
                }
            }
        }
    }

    public Toolbar setupToolbar(CharSequence title) {
        toolbarTitle.setText(title);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Up arrow on and built-in title off, because toolbarTitle already shows the title.
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        return toolbar;
    }

    /**
     * Runs when the adapter reports a click; position indexes areaSites, the same list the adapter
     * renders.
     */
    ItemLongClickListener itemClickListener = (view, position) -> {
        if (areaSites != null) {
            if (areaSites.size() > 0) {
                dialog = new MaterialDialog.Builder(this)
                        .title(R.string.dialog_title)
                        .content("确定切换到" + areaSites.get(position).getAreaName())
                        .positiveText(R.string.dialog_ok)
                        .negativeText(R.string.dialog_cancel)
                        .onPositive((dialog, which) -> {
                            // The chosen site's id and name replace the fields before being
                            // returned, so the result carries that site rather than the area
                            // passed in.
                            areaId = areaSites.get(position).getAreaId();
                            areaName = areaSites.get(position).getAreaName();
                            Intent data=new Intent();
                            Bundle bundle=new Bundle();
                            bundle.putString("areaid",areaId);
                            bundle.putString("areaname",areaName);
                            data.putExtras(bundle);
                            setResult(0,data);
                            finish();
                        })
                        .onNegative((dialog, which) -> dialog.dismiss()).show();

            }
        }
    };
}
