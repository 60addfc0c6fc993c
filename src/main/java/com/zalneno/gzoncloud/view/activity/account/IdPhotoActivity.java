/*
 * Lets the user pick three identity photos (front, reverse, hand-held) and submit them with the
 * name and ID number passed in by the caller. Tapping a slot runs onClick and then showGraphSlot,
 * which records that slot's views and shows an example dialog. Confirming the dialog asks for
 * camera permission, which opens the image selector, and the result comes back through
 * onActivityResult to handleSelectedImages, which fills the photos array. submitPhotos checks all
 * three slots, then hands each one to CertificationPresenter for upload. The presenter reports
 * back through the view callbacks and through IdPhotoMessageHandler, which updates the per-slot
 * progress bar and status icon.
 */
package com.zalneno.gzoncloud.view.activity.account;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.core.UserSession;
import com.zalneno.gzoncloud.data.model.certification.CertificationInfo;
import com.zalneno.gzoncloud.certification.CertificationPresenter;
import com.zalneno.gzoncloud.util.ActivityStack;
import com.zalneno.gzoncloud.view.activity.AccoutRenameActivity;
import com.zalneno.gzoncloud.view.activity.BaseActivity;
import com.google.gson.JsonObject;
import com.muddzdev.styleabletoastlibrary.StyleableToast;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISListConfig;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.List;

public class IdPhotoActivity extends BaseActivity implements CertificationView {
    /**
     * The request code passed to the image selector; onActivityResult handles only this code.
     */
    private static final int REQUEST_CODE_DEFAULT = 0;//默认
    public static final int REQUEST_CODE_PICK = 1;
    public static final int REQUEST_CODE_CAPTURE = 2;

    private Context context;//全局上下文

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_postgraph)
    ImageView imgPostgraph;
    @BindView(R.id.img_reversegraph)
    ImageView imgReversegraph;
    @BindView(R.id.img_handegraph)
    ImageView imgHandegraph;
    @BindView(R.id.linear_realname_postgraph)
    RelativeLayout linearRealnamePostgraph;
    @BindView(R.id.linear_realname_reversegraph)
    RelativeLayout linearRealnameReversegraph;
    @BindView(R.id.linear_realname_handgraph)
    RelativeLayout linearRealnameHandgraph;
    @BindView(R.id.btn_rename)
    Button btnRename;
    @BindView(R.id.progress_post)
    ProgressBar progressPost;
    @BindView(R.id.status_post)
    ImageView statusPost;
    @BindView(R.id.progress_nev)
    ProgressBar progressNev;
    @BindView(R.id.status_nev)
    ImageView statusNev;
    @BindView(R.id.progress_hand)
    ProgressBar progressHand;
    @BindView(R.id.status_hand)
    ImageView statusHand;
    @BindView(R.id.txt_postgraph)
    TextView txtPostgraph;
    @BindView(R.id.txt_reversegraph)
    TextView txtReversegraph;
    @BindView(R.id.txt_handegraph)
    TextView txtHandegraph;

    CertificationPresenter presenter;
    MaterialDialog loadingDialog;

    String userName = "";//用户姓名
    String idCard = "";//用户身份证号码
    /**
     * Fixed slot order: index 0 is the front photo, 1 the reverse and 2 the hand-held one. An
     * entry stays null until handleSelectedImages fills it, and a later pick for the same slot
     * replaces it.
     */
    FieldItem[] photos = new FieldItem[3];
    String graphPath = "";
    String imagePath = "";
    /**
     * The slot last tapped. showGraphSlot sets these three views together and handleSelectedImages
     * reads them, so a picked image lands in whichever slot was opened last.
     */
    ImageView currentImageView;
    RelativeLayout currentLayout;
    TextView currentTipView;


    private int pendingCount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_id_photo);

        context = this;//保存上下文
        // Binding must come before setupToolbar and the click handlers, which use the bound views.
        ButterKnife.bind(this);//butterknife绑定当前视图

        readIntentExtras();//读取intent中的数据
        // Runs before any selector can be opened, so the selector's thumbnails load through Glide.
        initImageLoader();//设置图片选择器的图片加载方式
        setupToolbar(getTitle());//初始化toolbar

        initPresenter();//数据相关
    }

    /**
     * 设置图片选择器的图片加载方式
     */
    private void initImageLoader() {
        // Registers the loader on the ISNav instance returned by getInstance. The selector calls
        // displayImage with each image path and target view.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context)
                        .load(path)
                        .into(imageView);
            }
        });
    }

    /**
     * 初始化Presenter
     */
    private void initPresenter() {
        // The guard means repeated calls keep the first presenter and its view and handler wiring.
        // messageHandler is already set here because field initializers run before onCreate.
        if (presenter == null) {
            presenter = new CertificationPresenter();
            presenter.setView(this);
            presenter.setHandler(messageHandler);
        }
    }


    /**
     * 读取intent中的数据
     */
    private void readIntentExtras() {
        // A missing extra leaves the field null. onPhotosUploaded then sends it as a JSON null.
        userName = getIntent().getStringExtra("name");
        idCard = getIntent().getStringExtra("idCard");
    }


    /**
     * 设置toolbar
     *
     * @param title
     */
    public Toolbar setupToolbar(CharSequence title) {
        toolbarTitle.setText(title);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
        }
        return toolbar;
    }

    /**
     * 关闭当前页面和实名页面
     */
    @Override
    public void onCertificationSubmitted() {
        // Closes this screen and then asks ActivityStack to finish any AccoutRenameActivity, so
        // the user does not land back on the rename step.
        finish();
        ActivityStack.finishByClass(AccoutRenameActivity.class);
    }

    /**
     * 加载框
     *
     * @param message
     */
    @Override
    public void showLoading(String message) {
        // Modal, indeterminate progress dialog. Each call overwrites loadingDialog, so onUploadFailed
        // can dismiss only the latest one.
        loadingDialog = new MaterialDialog.Builder(this)
                .content(message)
                .progress(true, 0)
                .show();
    }

    /**
     * 关闭加载框
     */
    @Override
    public void onUploadFailed() {
        // The null check covers onUploadFailed running before any dialog was shown.
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    /**
     * 提交认证信息
     *
     * @param fields
     */
    @Override
    public void onPhotosUploaded(FieldItem[] fields) {
        // Builds the submission body: name and idCard come from the intent, and front, reverse and
        // hand come from getHint of slots 0, 1 and 2. It indexes all three entries, so the array
        // must hold three non-null items. The body is sent with the session token.
        JsonObject object = new JsonObject();
        object.addProperty("name", userName);
        object.addProperty("idCard", idCard);
        object.addProperty("front", fields[0].getHint());
        object.addProperty("reverse", fields[1].getHint());
        object.addProperty("hand", fields[2].getHint());
        presenter.submitCertification(UserSession.token, object);
    }

    @Override
    public void showCertification(CertificationInfo info) {

    }

    /**
     * 错误提示
     *
     * @param message
     */
    @Override
    public void showError(String message) {
        // showError, showTip and showInfo all show the same styled toast with the message text.
        StyleableToast.makeText(context, message, R.style.allStyles).show();
    }


    /**
     * 提示信息
     *
     * @param message
     */
    @Override
    public void showMessage(String message) {

    }

    /**
     * 警告信息提示
     *
     * @param message
     */
    @Override
    public void showTip(String message) {
        StyleableToast.makeText(context, message, R.style.allStyles).show();
    }

    /**
     * 提示信息
     *
     * @param message
     */
    @Override
    public void showInfo(String message) {
        StyleableToast.makeText(context, message, R.style.allStyles).show();
    }

    @Override
    public Context getContext() {
        return null;
    }


    /**
     * 按钮点击事件相应方法
     *
     * @param view
     */
    @OnClick({R.id.linear_realname_postgraph, R.id.linear_realname_reversegraph
            , R.id.linear_realname_handgraph})
    public void onClick(View view) {
        // Maps the tapped layout to its own id, which matches the case labels in showGraphSlot.
        switch (view.getId()) {
            case R.id.linear_realname_postgraph:
                showGraphSlot(linearRealnamePostgraph.getId());
                break;
            case R.id.linear_realname_reversegraph:
                showGraphSlot(linearRealnameReversegraph.getId());
                break;
            case R.id.linear_realname_handgraph:
                showGraphSlot(linearRealnameHandgraph.getId());
                break;
        }
    }

    /**
     * 上传认证信息，提交认证
     */
    @OnClick(R.id.btn_rename)
    void submitPhotos() {
        // Slots are checked in order. A null slot or empty content stops with a toast before any
        // upload starts. Each upload call also receives the whole photos array.
        if (photos != null && photos.length > 0) {
            // Validation pass: it stops at the first slot that is unset or has no content, and
            // shows a different tip for each case.
            for (FieldItem field : photos) {
                if (field == null) {
                    StyleableToast.makeText(context, getString(R.string.tip_realname_graph), R.style.allStyles).show();
                    return;
                } else {
                    if (field.getContent() == null || field.getContent().isEmpty()) {
                        StyleableToast.makeText(context, getString(R.string.tip_realname_all_graph), R.style.allStyles).show();
                        return;
                    }
                }
            }
            // Each slot is uploaded in its own call. The loading dialog shown afterwards stays
            // until onUploadFailed dismisses it, or until this screen closes.
            for (FieldItem field : photos) {
                presenter.uploadWithCredential(context, UserSession.token, "certificate", field, photos);
            }
            showLoading(getString(R.string.tip_realname_upload_graph));
        } else {
            StyleableToast.makeText(context, getString(R.string.tip_realname_graph), R.style.allStyles).show();
        }
    }

    /**
     * 图片位置选择
     *
     * @param graphId
     */
    public void showGraphSlot(int graphId) {
        // Hides the slot's old progress bar and status icon, so the result of an earlier upload
        // does not stay next to a new pick. The slot's views become current before the example
        // dialog opens.
        switch (graphId) {
            case R.id.linear_realname_postgraph:
                progressPost.setVisibility(View.INVISIBLE);
                statusPost.setVisibility(View.INVISIBLE);
                currentImageView = imgPostgraph;
                currentTipView = txtPostgraph;
                currentLayout = linearRealnamePostgraph;
                showExampleDialog(getResources().getDrawable(R.mipmap.ic_realname_tip_post)
                        , getResources().getString(R.string.account_realname_example_post));
                break;
            case R.id.linear_realname_reversegraph:
                progressNev.setVisibility(View.INVISIBLE);
                statusNev.setVisibility(View.INVISIBLE);
                currentImageView = imgReversegraph;
                currentTipView = txtReversegraph;
                currentLayout = linearRealnameReversegraph;
                showExampleDialog(getResources().getDrawable(R.mipmap.ic_realname_tip_reverse)
                        , getResources().getString(R.string.account_realname_example_reserver));
                break;
            case R.id.linear_realname_handgraph:
                progressHand.setVisibility(View.INVISIBLE);
                statusHand.setVisibility(View.INVISIBLE);
                currentImageView = imgHandegraph;
                currentTipView = txtHandegraph;
                currentLayout = linearRealnameHandgraph;
                showExampleDialog(getResources().getDrawable(R.mipmap.ic_realname_tip_hand)
                        , getResources().getString(R.string.account_realname_example_hand));
                break;
        }
    }

    /**
     * 申请权限
     */
    public void requestCameraPermission(final int requestCode) {
        // The selector opens only on a grant. A denial does nothing and shows no message.
        // requestCode is passed on to the selector.
        new RxPermissions(this)
                .request(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            openImageSelector(requestCode);
                            Log.d("允许权限", "获取相机权限");
                        }
                    }
                });
    }

    /**
     * 显示示例对话框
     *
     * @param drawable
     * @param tip
     */
    public void showExampleDialog(Drawable drawable, String tip) {
        // cancelable(false) blocks back and outside taps, so the neutral button is the way out,
        // and pressing it goes on to the camera permission request.
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .customView(R.layout.dialog_card_example, false)
                .title(tip)
                .titleGravity(GravityEnum.CENTER)
                .cancelable(false)
                .buttonsGravity(GravityEnum.CENTER)
                .neutralText(R.string.dialog_okgood)
                .neutralColorRes(R.color.colorPrimary)
                .onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        requestCameraPermission(REQUEST_CODE_DEFAULT);
                    }
                })
                .show();
        // The custom view is read after show(); the image with id "image" inside it gets the
        // slot's example drawable.
        if (dialog.getCustomView() != null)
            ((ImageView) dialog.getCustomView().findViewById(R.id.image)).setImageDrawable(drawable);

        // Sets the neutral button text to 14sp when the button exists.
        if (dialog.getActionButton(DialogAction.NEUTRAL) != null)
            dialog.getActionButton(DialogAction.NEUTRAL).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    }


    /**
     * 图片选择
     */
    void openImageSelector(int requestCode) {
        // Single selection, with a camera entry shown in the list.
        ISListConfig config = new ISListConfig.Builder()
                .multiSelect(false)               //可选 是否多选
                .statusBarColor(Color.parseColor("#3F51B5"))     //可选 状态栏颜色
                .title(context.getString(R.string.title_image_select))    //可选 标题栏文字
                .titleColor(Color.WHITE)      //可选 标题栏文字颜色
                .titleBgColor(this.getResources().getColor(R.color.colorPrimary))  //标题栏背景色
                .needCamera(true)   //是否显示拍照
                .maxNum(9)     //最大选择图片数量
                .build();        //确认配置

        // Opens the selector's list screen; its result comes back to onActivityResult with the
        // same requestCode.
        ISNav.getInstance().toListActivity(this, config, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A cancelled pick, or a result with no data, leaves every slot unchanged.
        if (resultCode == Activity.RESULT_OK && intent != null) {
            switch (requestCode) {
                case REQUEST_CODE_DEFAULT:
                    handleSelectedImages(intent);
                    break;
            }
        }
    }

    /**
     * 显示选中的图片并记录到对应位置
     *
     * @param data
     */
    private void handleSelectedImages(Intent data) {
        // The selector returns its paths under "result"; only the first one is used.
        List<String> images = data.getStringArrayListExtra("result");
        if (images != null) {
            imagePath = images.get(0);
            if (currentImageView != null && currentLayout != null) {
                // createFromPath returns null when the file cannot be decoded. The background then
                // stays as it was, but the slot is still recorded below.
                Drawable drawable = Drawable.createFromPath(imagePath);
                if (drawable != null)
                    currentLayout.setBackground(drawable);
                // Hides the placeholder icon and tip, so the picked image shown as the layout
                // background is visible.
                currentImageView.setVisibility(View.INVISIBLE);
                currentTipView.setVisibility(View.INVISIBLE);
                // The current image view's id decides the index. Example: after tapping the
                // reverse layout, currentImageView is imgReversegraph, so photos[1] becomes
                // FieldItem("reverse", path, that id).
                switch (currentImageView.getId()) {
                    case R.id.img_handegraph:
                        photos[2] = new FieldItem("hand", imagePath, currentImageView.getId());
                        break;
                    case R.id.img_postgraph:
                        photos[0] = new FieldItem("front", imagePath, currentImageView.getId());
                        break;
                    case R.id.img_reversegraph:
                        photos[1] = new FieldItem("reverse", imagePath, currentImageView.getId());
                        break;
                }
            }
        }

    }


    /**
     * 消息处理器，用于接收获取到的数据
     */
    public static class IdPhotoMessageHandler extends Handler {
        /**
         * A weak reference, so queued messages do not keep a closed activity alive.
         */
        WeakReference<IdPhotoActivity> activityRef;

        IdPhotoMessageHandler(IdPhotoActivity activity) {
            activityRef = new WeakReference<IdPhotoActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            IdPhotoActivity activity = activityRef.get();
            // An upload may report after the activity is gone.
            if (activity == null) {
                return;
            }
            Bundle data = msg.getData();
            switch (msg.what) {
                // Message 1 carries "visible", a View visibility constant, and "imageViewId" for
                // the slot's progress bar.
                case 1:
                    int visible = data.getInt("visible");
                    int imageviewId = data.getInt("imageViewId");
                    activity.setProgressVisibility(imageviewId, visible);
                    break;
                // Message 2 carries a boolean "status" that chooses the pass or fail icon for the
                // slot given by "imageViewId".
                case 2:
                    boolean status = data.getBoolean("status");
                    int imageViewId = data.getInt("imageViewId");
                    activity.setStatusVisible(imageViewId, status);
                    break;
            }
        }
    }

    /**
     * Created while the activity is constructed, before onCreate, so initPresenter can hand it to
     * the presenter.
     */
    @SuppressLint("HandlerLeak")
    IdPhotoMessageHandler messageHandler = new IdPhotoMessageHandler(this);

    /**
     * Slots are looked up by their image view id, the same id handleSelectedImages stores in each
     * FieldItem. Unknown ids are ignored.
     */
    public void setProgressVisibility(int imageviewId, int visible) {
        switch (imageviewId) {
            case R.id.img_postgraph:
                progressPost.setVisibility(visible);
                break;
            case R.id.img_reversegraph:
                progressNev.setVisibility(visible);
                break;
            case R.id.img_handegraph:
                progressHand.setVisibility(visible);
                break;
        }
    }

    /**
     * Shows the status icon of the matching slot: the pass mark after an upload, the fail mark
     * after a failed one. Unknown ids are ignored.
     */
    public void setStatusVisible(int imageviewId, boolean status) {
        int icon = status ? R.mipmap.tip_rename_pass : R.mipmap.tip_rename_unpass;
        switch (imageviewId) {
            case R.id.img_postgraph:
                statusPost.setImageResource(icon);
                statusPost.setVisibility(View.VISIBLE);
                break;
            case R.id.img_reversegraph:
                statusNev.setImageResource(icon);
                statusNev.setVisibility(View.VISIBLE);
                break;
            case R.id.img_handegraph:
                statusHand.setImageResource(icon);
                statusHand.setVisibility(View.VISIBLE);
                break;
        }
    }
}
