/*
 * Shows the current user's comment for one app and opens CommentEditActivity to write or change
 * it. onCreate reads the app id from the intent, which picks the layout and the toolbar icon. It
 * then binds views, sets up the toolbar and creates a CommentPresenter that loads the comment with
 * UserSession.token. showComment receives either a Comment, which fills the stars, score and text,
 * or null, which shows the empty layout. The submit button forwards the app id, plus the loaded
 * id, star and trimmed content when an id is known, under request code 100. An OK result reloads
 * the comment.
 */
package com.zalneno.gzoncloud.view.activity.template;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.comment.CommentPresenter;
import com.zalneno.gzoncloud.core.UserSession;
import com.zalneno.gzoncloud.data.model.comment.Comment;
import com.zalneno.gzoncloud.view.activity.BaseActivity;
import com.zalneno.gzoncloud.view.common.AppConstants;
import com.muddzdev.styleabletoastlibrary.StyleableToast;

public class CommentActivity extends BaseActivity implements CommentView{
    @BindView(R.id.star1)
    ImageView star1;
    @BindView(R.id.star2)
    ImageView star2;
    @BindView(R.id.star3)
    ImageView star3;
    @BindView(R.id.star4)
    ImageView star4;
    @BindView(R.id.star5)
    ImageView star5;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.star_score)
    TextView starScore;
    @BindView(R.id.comment_content)
    TextView commentContent;
    @BindView(R.id.comment_submit)
    Button commentSubmit;
    @BindView(R.id.line1)
    LinearLayout line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.line3)
    LinearLayout line3;
    @BindView(R.id.nodata_layout)
    LinearLayout nodataLayout;

    /**
     * Kept so the toast methods have a context to show in.
     */
    private Context context;
    /**
     * Empty until showComment loads a comment with an id; onClick checks whether it is empty to
     * decide if edit extras are sent.
     */
    String commentId="";
    /**
     * Star value as text, "1" to "5" when loaded; it is passed on unchanged to the edit screen.
     */
    String star="";
    String content="";
    /**
     * Set in setupLayout from the "appid" extra, or from "value" when that is missing or empty; it
     * stays null if neither extra is present.
     */
    String appId;
    /**
     * Created once in setupPresenter and reused by onActivityResult to reload.
     */
    private CommentPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before ButterKnife.bind, because binding looks up views in the content view
        // that setupLayout chooses.
        setupLayout();
        context = this;
        ButterKnife.bind(this);
        // getTitle() is this activity's title; setupToolbar copies it into the custom title
        // TextView.
        setupToolbar(getTitle());
        setupPresenter();
    }

    /**
     * Puts the title text into toolbarTitle, picks the back icon from appId, installs the toolbar
     * as the action bar, shows the up arrow and hides the built-in title so only the TextView
     * shows.
     */
    public Toolbar setupToolbar(CharSequence title) {
        //设置toolbar的标题
        toolbarTitle.setText(title);
        // Same test as in setupLayout; String.valueOf lets the constant be compared as text, and
        // the null and empty checks stop the comparison early. Keeping both tests alike keeps the
        // layout and the icon matched.
        if(appId!=null && !appId.isEmpty() && appId.equals(String.valueOf(AppConstants.MY_BANJIAN_APP_ID))) {
            toolbar.setNavigationIcon(R.drawable.ic_nav_back_black);
        }else{
            toolbar.setNavigationIcon(R.drawable.ic_nav_back);
        }
        //集成toolbar

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null, so both display flags are set only when a bar
        // exists.
        if (actionBar != null) {
            //显示返回键
            actionBar.setDisplayHomeAsUpEnabled(true);
            //隐藏自带的标题
            actionBar.setDisplayShowTitleEnabled(false);
        }
        return toolbar;
    }

    private void setupLayout() {
        appId=getIntent().getStringExtra("appid");
        if (appId == null || appId.isEmpty()) {
            appId = getIntent().getStringExtra("value"); // the app a route's link hands on
        }
        // A match loads activity_comment_my; any other id, including null, loads activity_comment.
        if(appId!=null && !appId.isEmpty() && appId.equals(String.valueOf(AppConstants.MY_BANJIAN_APP_ID))) {
            setContentView(R.layout.activity_comment_my);
        }else{
            setContentView(R.layout.activity_comment);
        }
    }

    /**
     * The null check means the first load happens once here; later reloads come only from
     * onActivityResult.
     */
    private void setupPresenter() {
        if (presenter == null) {
            presenter = new CommentPresenter();
            presenter.setView(this);
            // The token is read from UserSession at call time, so the load uses whatever session
            // is current when the screen opens.
            presenter.loadComment(UserSession.token, appId);
        }
    }

    @Override
    public void finishWithResult() {

    }

    @Override
    public void showComment(Comment comment) {
        // A non-null comment shows the three content rows and hides nodataLayout; null does the
        // reverse.
        if (comment!=null) {
            commentSubmit.setText("修改评论");
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
            line3.setVisibility(View.VISIBLE);
            nodataLayout.setVisibility(View.GONE);
            // The text view shows the raw content, while the content field below keeps a trimmed
            // copy for the edit screen.
            commentContent.setText(comment.getContent());
            star=comment.getStar();
            // Stored so onClick knows an existing comment is being edited.
            commentId=comment.getAppCommentId();
            // When getContent() is null, content keeps its earlier value.
            if(comment.getContent()!=null) {
                content = comment.getContent().trim();
            }
            // Star n lights star1..starn, so "3" lights three images and shows "3分". Any value
            // outside "1".."5", or none, leaves the images as they were.
            if ("1".equals(star)) {
                star1.setImageResource(R.drawable.comment_select);
                star2.setImageResource(R.drawable.comment_unselect);
                star3.setImageResource(R.drawable.comment_unselect);
                star4.setImageResource(R.drawable.comment_unselect);
                star5.setImageResource(R.drawable.comment_unselect);
                starScore.setText("1分");
            } else if ("2".equals(star)) {
                star1.setImageResource(R.drawable.comment_select);
                star2.setImageResource(R.drawable.comment_select);
                star3.setImageResource(R.drawable.comment_unselect);
                star4.setImageResource(R.drawable.comment_unselect);
                star5.setImageResource(R.drawable.comment_unselect);
                starScore.setText("2分");
            } else if ("3".equals(star)) {
                star1.setImageResource(R.drawable.comment_select);
                star2.setImageResource(R.drawable.comment_select);
                star3.setImageResource(R.drawable.comment_select);
                star4.setImageResource(R.drawable.comment_unselect);
                star5.setImageResource(R.drawable.comment_unselect);
                starScore.setText("3分");
            } else if ("4".equals(star)) {
                star1.setImageResource(R.drawable.comment_select);
                star2.setImageResource(R.drawable.comment_select);
                star3.setImageResource(R.drawable.comment_select);
                star4.setImageResource(R.drawable.comment_select);
                star5.setImageResource(R.drawable.comment_unselect);
                starScore.setText("4分");
            } else if ("5".equals(star)) {
                star1.setImageResource(R.drawable.comment_select);
                star2.setImageResource(R.drawable.comment_select);
                star3.setImageResource(R.drawable.comment_select);
                star4.setImageResource(R.drawable.comment_select);
                star5.setImageResource(R.drawable.comment_select);
                starScore.setText("5分");
            }
        }else{
            // This branch leaves commentId, star and content as they were.
            commentSubmit.setText("评论");
            line1.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
            line3.setVisibility(View.GONE);
            nodataLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onSubmitSuccess() {

    }

    /**
     * Starts CommentEditActivity with the app id; the result is handled in onActivityResult under
     * the same code, 100.
     */
    @OnClick(R.id.comment_submit)
    public void onClick() {
        Intent intent=new Intent();
        intent.putExtra("appid",appId);
        // Without an id the edit screen gets only "appid", starts blank and submits as a new
        // comment.
        if(commentId!=null && !commentId.isEmpty()){
            intent.putExtra("appCommentId", commentId);
            intent.putExtra("star",star);
            intent.putExtra("content",content);
        }
        intent.setClass(this,CommentEditActivity.class);
        startActivityForResult(intent, 100);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // CommentEditActivity returns RESULT_OK with an empty Intent after submitting, so data is
        // non-null there; a back press returns without RESULT_OK and causes no reload.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 100:
                    presenter.loadComment(UserSession.token, appId);
                    break;
            }
        }
    }


    /**
     * All three message callbacks show their text the same way, as a StyleableToast with
     * R.style.allStyles.
     */
    @Override
    public void showError(String errorMessage) {
        StyleableToast.makeText(context,errorMessage,R.style.allStyles).show();
    }

    @Override
    public void showTip(String debugMessage) {
        StyleableToast.makeText(context,debugMessage,R.style.allStyles).show();
    }

    @Override
    public void showInfo(String exceptionError) {
        StyleableToast.makeText(context,exceptionError,R.style.allStyles).show();
    }


    @Override
    public Context getContext() {
        return null;
    }
}
