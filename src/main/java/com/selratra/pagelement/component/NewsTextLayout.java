/*
 * Compound view for a news row: it inflates its layout into itself, then callers set the title
 * text and load an icon image from a URL. initViews must run before either setter, and the
 * constructor makes sure it does.
 */
package com.selratra.pagelement.component;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selratra.pagelement.R;
import com.selratra.pagelement.model.page.Elements;
import com.bumptech.glide.Glide;

public class NewsTextLayout extends LinearLayout {
    ImageView icon;
    TextView title;
    LinearLayout container;
    private Context context;
    Elements elements;

    public NewsTextLayout(Context context, Elements elements) {
        super(context);
        this.context = context;
        this.elements = elements;
        initViews(context);
    }

    void initViews(Context context) {
        View.inflate(context, R.layout.component_newtext, this);

        icon = findViewById(R.id.imageview);
        title = findViewById(R.id.textview);
        container = findViewById(R.id.newText);
    }

    public void setTextViewTitle(String titleString) {
        title.setText(titleString);
    }

    public void setImageIcon(String url) {
        // Glide loads the image asynchronously, tied to this context's lifecycle, and puts it into
        // the icon once it is ready.
        Glide.with(context).load(url).into(icon);
    }

    public LinearLayout getNewText() {
        return container;
    }

    /**
     * This replaces only the stored reference, not the container view in the layout.
     */
    public void setNewText(LinearLayout container) {
        this.container = container;
    }
}
