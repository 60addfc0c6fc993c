/*
 * Lets the user set a score from 1 to 5 and write text, then sends it through CommentPresenter,
 * either as a new comment or as an update to an existing one. onCreate reads the intent extras,
 * which also picks the layout, then binds views, sets up the toolbar and presenter, and pre-fills
 * the form when an appCommentId came in. Star taps update the checkboxes, the score label and the
 * star field; the menu's comment action calls submitComment. On success the activity returns
 * RESULT_OK and finishes, which makes CommentActivity reload.
 */
package com.zalneno.gzoncloud.view.activity.template;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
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
import com.google.gson.JsonObject;
import com.muddzdev.styleabletoastlibrary.StyleableToast;

public class CommentEditActivity extends BaseActivity implements CommentView {


	@BindView(R.id.star1)
    CheckBox star1;
	@BindView(R.id.star2)
    CheckBox star2;
	@BindView(R.id.star3)
    CheckBox star3;
	@BindView(R.id.star4)
    CheckBox star4;
	@BindView(R.id.star5)
    CheckBox star5;
	@BindView(R.id.star_score)
    TextView starScore;
	@BindView(R.id.toolbar_title)
    TextView toolbarTitle;
	@BindView(R.id.toolbar)
    Toolbar toolbar;
	@BindView(R.id.comment_edit_text_summary)
    EditText commentEditTextSummary;
	@BindView(R.id.comment_summary_text_count)
    TextView commentSummaryTextCount;
    /**
     * Kept so the toast methods have a context to show in.
     */
    private Context context;
	/**
	 * Defaults to empty but becomes null if the "appid" extra is absent; it is sent to the
	 * presenter either way.
	 */
	String appId="";
	/**
	 * These stay empty unless the matching extras arrive; a non-empty commentId marks an edit of
	 * an existing comment.
	 */
	String commentId="";
	/**
	 * Holds the chosen score as text; submitComment refuses to send while it is null or empty.
	 */
	String star="";
	String content="";
	private CommentPresenter presenter;

	/**
	 * Saved from onCreateOptionsMenu.
	 */
	Menu menu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// readIntentExtras calls setContentView, so it must run before ButterKnife.bind.
		readIntentExtras();
		context = this;
		ButterKnife.bind(this);
		setupToolbar(getTitle());
        setupPresenter();
		// Runs after binding because it writes into the bound EditText and star views.
		fillContent();
	}
	/**
	 * Picks the black back icon when appId matches AppConstants.MY_BANJIAN_APP_ID and the plain
	 * one otherwise, then installs the toolbar with an up arrow and no built-in title.
	 */
	public Toolbar setupToolbar(CharSequence title) {
       if(appId!=null && !appId.isEmpty() && appId.equals(String.valueOf(AppConstants.MY_BANJIAN_APP_ID))) {
			toolbar.setNavigationIcon(R.drawable.ic_nav_back_black);
		}else{
			toolbar.setNavigationIcon(R.drawable.ic_nav_back);
		}
		//集成toolbar
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			//显示返回键
			actionBar.setDisplayHomeAsUpEnabled(true);
			//隐藏自带的标题
			actionBar.setDisplayShowTitleEnabled(false);
		}
		return toolbar;
	}

	private void readIntentExtras() {
		appId=getIntent().getStringExtra("appid");
		// The layout choice uses the same test as setupToolbar, so the layout and the icon stay
		// matched.
		if(appId!=null && !appId.isEmpty() && appId.equals(String.valueOf(AppConstants.MY_BANJIAN_APP_ID))) {
			setContentView(R.layout.activity_edit_comment_my);
		}else{
			setContentView(R.layout.activity_edit_comment);
		}
		// Each extra replaces its empty default only when present, so a missing extra leaves the
		// field non-null.
		if(getIntent().getStringExtra("appCommentId")!=null){
			commentId=getIntent().getStringExtra("appCommentId");
		}
		if(getIntent().getStringExtra("star")!=null){
			star=getIntent().getStringExtra("star");
		}
		if(getIntent().getStringExtra("content")!=null){
			content=getIntent().getStringExtra("content");
		}

	}

    /**
     * Unlike CommentActivity, nothing is loaded here; the presenter is used only for submitting.
     */
    private void setupPresenter() {
        if (presenter == null) {
            presenter = new CommentPresenter();
            presenter.setView(this);
        }
    }
    /**
     * Pre-fills only when editing: with commentId "42", content "ok" and star "3", the text box
     * shows "ok" and three stars are checked.
     */
    void fillContent(){
		if(commentId!=null && !commentId.isEmpty()){
			if(content!=null){
				commentEditTextSummary.setText(content);
			}
			if(star!=null && !star.isEmpty()){
				updateStars();
			}
        }


	}
	/**
	 * Checks the first n boxes and sets the matching label; any value outside "1" to "5" leaves
	 * the boxes and label unchanged.
	 */
	void updateStars(){
		if(star.equals("1")){
			star1.setChecked(true);
			star="1";
			starScore.setText("1分");
		}else if (star.equals("2")){
			star1.setChecked(true);
			star2.setChecked(true);
			star="2";
			starScore.setText("2分");
		}else if (star.equals("3")){
			star1.setChecked(true);
			star2.setChecked(true);
			star3.setChecked(true);
			star="3";
			starScore.setText("3分");
		}else if (star.equals("4")){
			star1.setChecked(true);
			star2.setChecked(true);
			star3.setChecked(true);
			star4.setChecked(true);
			star="4";
			starScore.setText("4分");
		}else if (star.equals("5")){
			star1.setChecked(true);
			star2.setChecked(true);
			star3.setChecked(true);
			star4.setChecked(true);
			star5.setChecked(true);
			star="5";
			starScore.setText("5分");
		}
	}
    /**
     * The empty Intent is still non-null, which CommentActivity's onActivityResult requires before
     * it reloads.
     */
    @Override
    public void finishWithResult() {
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void showComment(Comment comment) {

    }

    /**
     * Returns the same RESULT_OK as finishWithResult, so either callback triggers the reload in
     * CommentActivity.
     */
    @Override
    public void onSubmitSuccess() {
		setResult(RESULT_OK, new Intent());
        finish();
    }
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		this.menu = menu;
		getMenuInflater().inflate(R.menu.menu_webview_comment, menu);
		return super.onCreateOptionsMenu(menu);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Up closes the screen without setting a result, so CommentActivity does not reload; the
		// comment action submits. The super call runs for both.
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				break;
			case R.id.action_webview_comment:
				submitComment();
				break;
		}
		return super.onOptionsItemSelected(item);
	}
	/**
	 * With star "4" and text "  nice ", the sent object holds star "4" and content "nice"; if the
	 * text is blank after trimming, content is left out.
	 */
	private void submitComment() {
		if(star!=null && !star.isEmpty()) {
			JsonObject comment = new JsonObject();
			comment.addProperty("star",star);
			String contentEdit=commentEditTextSummary.getText().toString().trim();
			if(!contentEdit.isEmpty()) {
				comment.addProperty("content", contentEdit);
			}
			// A known comment id sends an update through submitReply; otherwise a new comment is
			// sent through submitComment.
			if(commentId!=null && !commentId.isEmpty()){
				presenter.submitReply(UserSession.token,appId,commentId,comment);
			}else{
				presenter.submitComment(UserSession.token,appId,comment);
			}
		}else{
		   // Nothing is sent until a score is chosen.
		   showError("请您打分");
		}
	}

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

	@OnClick({
			R.id.star1,
			R.id.star2,
			R.id.star3,
			R.id.star4,
			R.id.star5
	})
    public void onClick(View view) {
		// The CheckBox toggles itself before this runs. Tapping a star that just became checked
		// checks every star below it and scores that star. Tapping one that just became unchecked
		// unchecks it and the stars above, scoring one less. With three stars, tapping star3 gives
		// 2 and tapping star5 gives 5. Unchecking star1 re-checks it at 1, so the score never
		// drops below 1.
		switch (view.getId()) {
			case R.id.star1:
				if (star1.isChecked()) {
					starScore.setText("1分");
					star = "1";
				} else {
					star1.setChecked(true);
					star2.setChecked(false);
					star3.setChecked(false);
					star4.setChecked(false);
					star5.setChecked(false);
					starScore.setText("1分");
					star="1";
				}
				break;
			case R.id.star2:
				if (star2.isChecked()) {
					star1.setChecked(true);
					starScore.setText("2分");
					star = "2";
				} else {
					star1.setChecked(true);
					star2.setChecked(false);
					star3.setChecked(false);
					star4.setChecked(false);
					star5.setChecked(false);
					starScore.setText("1分");
					star="1";
				}
				break;
			case R.id.star3:
				if (star3.isChecked()) {
					star1.setChecked(true);
					star2.setChecked(true);
					starScore.setText("3分");
					star = "3";
				} else {
					star1.setChecked(true);
					star2.setChecked(true);
					star3.setChecked(false);
					star4.setChecked(false);
					star5.setChecked(false);
					starScore.setText("2分");
					star="2";
				}
				break;
			case R.id.star4:
				if (star4.isChecked()) {
					star1.setChecked(true);
					star2.setChecked(true);
					star3.setChecked(true);
					starScore.setText("4分");
					star = "4";
				} else {
					star1.setChecked(true);
					star2.setChecked(true);
					star3.setChecked(true);
					star4.setChecked(false);
					star5.setChecked(false);
					starScore.setText("3分");
					star = "3";
				}
				break;
			case R.id.star5:
				if (star5.isChecked()) {
					star1.setChecked(true);
					star2.setChecked(true);
					star3.setChecked(true);
					star4.setChecked(true);
					starScore.setText("5分");
					star = "5";
				} else {
					star1.setChecked(true);
					star2.setChecked(true);
					star3.setChecked(true);
					star4.setChecked(true);
					star5.setChecked(false);
					starScore.setText("4分");
					star = "4";
				}
				break;
		}
    }
}
