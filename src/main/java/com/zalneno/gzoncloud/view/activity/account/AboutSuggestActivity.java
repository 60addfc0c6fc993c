/*
 * Screen for sending a suggestion. The toolbar gets an up arrow and no built-in title, and the
 * submit menu item sends the trimmed text to an AccountPresenter. Empty text only shows a tip
 * toast. When hideLoading is called through LoadingView, it shows a success toast and closes the
 * screen.
 */
package com.zalneno.gzoncloud.view.activity.account;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.core.UserSession;
import com.zalneno.gzoncloud.presenter.AccountPresenter;
import com.zalneno.gzoncloud.view.activity.BaseActivity;
import com.google.gson.JsonObject;
import com.muddzdev.styleabletoastlibrary.StyleableToast;

public class AboutSuggestActivity extends BaseActivity implements LoadingView {

    AccountPresenter presenter;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recorder_info_edit_text_summary)
    EditText recorderInfoEditTextSummary;
    @BindView(R.id.recorder_info_text_summary_text_count)
    TextView recorderInfoTextSummaryTextCount;
    Context context;
    private Menu menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_suggest);
        context = this;

        // Binding has to happen before setupToolbar, which writes to the bound title and toolbar.
        ButterKnife.bind(this);
        initPresenter();
        setupToolbar(getTitle());
    }

    /**
     * Creates the presenter only once and registers this activity as its view, so repeat calls
     * keep the same presenter.
     */
    private void initPresenter() {
        if (presenter == null) {
            presenter = new AccountPresenter();
            presenter.setView(this);
        }
    }

    public Toolbar setupToolbar(CharSequence title) {
        toolbarTitle.setText(title);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        return toolbar;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        getMenuInflater().inflate(R.menu.menu_account_submit, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both items still fall through to the superclass call, so the method returns whatever the
        // superclass returns.
        switch (item.getItemId()) {
            case R.id.action_person_save:
                submitSuggestion();
                break;
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    void submitSuggestion() {
        // Because of the trim, text made only of spaces counts as empty and gets the tip instead.
        String suggestion = recorderInfoEditTextSummary.getText().toString().trim();
        if (suggestion.isEmpty()) {
            StyleableToast.makeText(context, getString(R.string.tip_suggest), R.style.allStyles).show();
            return;
        }
        JsonObject object = new JsonObject();
        object.addProperty("description", suggestion);
        // Sends the session token when it is set and non-empty, and an empty string otherwise, so
        // the presenter is never passed null.
        if (UserSession.token != null && !UserSession.token.isEmpty()) {
            presenter.submit(UserSession.token, object);
        } else {
            presenter.submit("", object);
        }
    }

    /**
     * Treats the end of loading as success: it shows the success toast and finishes the activity.
     */
    @Override
    public void hideLoading() {
        StyleableToast.makeText(context, getString(R.string.tip_suggest_suc), R.style.allStyles).show();
        finish();
    }
}
