/*
 * Single-field editor returning a result: onCreate fills the field from the incoming extra, the
 * menu adds a save action, and choosing it sets RESULT_OK with the text and finishes. Leaving any
 * other way ends without that result.
 */
package com.zalneno.gzoncloud.view.activity.account;

import android.content.Intent;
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
import com.zalneno.gzoncloud.view.activity.BaseActivity;

/**
 * Nickname editor started by PersonInfoActivity for result 101: the "text_name" extra fills the
 * field, and saving returns the trimmed text under the same key.
 */
public class PresonInfoNameActivity extends BaseActivity {

    @BindView(R.id.person_info_name)
    EditText person_info_name;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preson_info_name);
        ButterKnife.bind(this);
        toolbarTitle.setText(getTitle());
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        String name = getIntent().getStringExtra("text_name");
        // Without the extra the field stays empty.
        if (name != null) {
            person_info_name.setText(name);
            // Puts the cursor after the last character so typing continues the name instead of
            // starting at its front.
            person_info_name.setSelection(name.length());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_account_person, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_person_save) {
            // PersonInfoActivity checks the nickname when the profile is saved.
            Intent data = new Intent();
            // Trimmed, so "  abc " comes back as "abc", and input of only spaces comes back as an
            // empty string.
            data.putExtra("text_name", person_info_name.getText().toString().trim());
            setResult(RESULT_OK, data);
            finish();
            return true;
        }
        // Other items, such as the up arrow, go to the base handling.
        return super.onOptionsItemSelected(item);
    }
}
