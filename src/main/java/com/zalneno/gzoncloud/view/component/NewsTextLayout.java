/*
 * Inflates component_newtext into this LinearLayout and binds an image, a title text and a
 * clickable container. Callers set the title and image through setTextViewTitle and setImageIcon
 * after construction. A tap on the container navigates using the url of the Elements passed to the
 * constructor. Binding must follow inflation, as the views are found among this layout's children.
 */
package com.zalneno.gzoncloud.view.component;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.data.model.page.Elements;
import com.zalneno.gzoncloud.view.activity.template.Commonctivity;
import com.zalneno.gzoncloud.view.activity.template.WebActivity;

import static com.zalneno.gzoncloud.view.util.Constants.EXTRA_NAME;
import static com.zalneno.gzoncloud.view.util.Constants.EXTRA_URL;
import static com.zalneno.gzoncloud.view.util.Constants.PAGE_PREFIX;
import static com.zalneno.gzoncloud.view.util.Constants.WEB_PREFIX;

public class NewsTextLayout extends LinearLayout {
    private Context context;
    @BindView(R.id.imageview)
    ImageView imageview;
    @BindView(R.id.textview)
    TextView textview;

    @BindView(R.id.newText)
    LinearLayout newText;

    Elements elements;


    public NewsTextLayout(Context context, Elements elements) {
        super(context);
        this.context = context;
        this.elements = elements;
        initView(context);
        ButterKnife.bind(this);
    }

    void initView(Context context){
        View.inflate(context, R.layout.component_newtext, this);
    }

    public void setTextViewTitle(String title){
        textview.setText(title);
    }

    public void setImageIcon(String imageUrl){
        // Glide loads the url into imageview through the stored context, and the image appears
        // once the load finishes.
        Glide.with(context).load(imageUrl).into(imageview);
    }
    @OnClick(R.id.newText)
    public void onClick() {
        // With no elements or no url a tap does nothing, and a url matching neither prefix also
        // does nothing.
        if(elements != null && elements.getUrl() != null){
            Intent intent = new Intent();
            String url = elements.getUrl();
            if (url.startsWith(PAGE_PREFIX)) {
                // Everything after the first five characters becomes the pageId, so a 10-character
                // url yields a 5-character one.
                intent.putExtra("pageId", url.substring(5, url.length()));
                intent.setClass(context,Commonctivity.class);
                context.startActivity(intent);
            } else if (url.startsWith(WEB_PREFIX)) {
                intent.putExtra(EXTRA_URL, url);
                intent.putExtra(EXTRA_NAME,"");
                intent.setClass(context,WebActivity.class);
                context.startActivity(intent);
            }

        }
    }
}
