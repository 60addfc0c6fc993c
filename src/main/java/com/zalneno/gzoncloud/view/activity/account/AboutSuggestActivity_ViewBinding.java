/*
 * Binds the toolbar title, toolbar, suggestion EditText and its count TextView of an
 * AboutSuggestActivity layout into the activity's fields. It searches the given view or the
 * window's decor view, and each lookup fails if the id is missing or the view has the wrong type.
 */
package com.zalneno.gzoncloud.view.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalneno.gzoncloud.R;

public class AboutSuggestActivity_ViewBinding implements Unbinder {
    private AboutSuggestActivity target;

    @UiThread
    public AboutSuggestActivity_ViewBinding(AboutSuggestActivity target) {
        // Uses the decor view as the search root, so the activity's content must be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutSuggestActivity_ViewBinding(AboutSuggestActivity target, View source) {
        this.target = target;

        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recorderInfoEditTextSummary = Utils.findRequiredViewAsType(source, R.id.recorder_info_edit_text_summary, "field 'recorderInfoEditTextSummary'", EditText.class);
        target.recorderInfoTextSummaryTextCount = Utils.findRequiredViewAsType(source, R.id.recorder_info_text_summary_text_count, "field 'recorderInfoTextSummaryTextCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutSuggestActivity target = this.target;
        // unbind may run only once; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitle = null;
        target.toolbar = null;
        target.recorderInfoEditTextSummary = null;
        target.recorderInfoTextSummaryTextCount = null;
    }
}
