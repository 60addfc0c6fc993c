/*
 * Turns a server-described Page into native views. render clears the container and walks the
 * page's elements in order, and an add method for each element type builds a view, sizes it from
 * the element's config, routes taps through DeepLinkRouter.route and appends it. Weather values
 * live in AppConstants: the add code shows cached values at once, and ChannelPresenter's
 * onWeatherLoaded callback updates them and the latest weather view. App groups of template 3 ("my
 * apps") can be edited through the button bound by bindEditButton, which alternates startEdit and
 * finishEdit. render must build the template 3 group first, because startEdit and finishEdit use
 * the adapter and list it sets up, and finishEdit saves the edited list to the entity store.
 */
package com.zalneno.gzoncloud.view.common;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.SizeUtils;
import com.selratra.jsbridge.BridgeWebView;
import com.selratra.jsbridge.BridgeWebViewClient;
import com.selratra.jsbridge.JsCallback;
import com.selratra.jsbridge.JsHandler;
import com.selratra.pagelement.adapter.AppGroupRecyclerAdapter;
import com.selratra.pagelement.adapter.ImgBtnGroupRecyclerAdapter;
import com.selratra.pagelement.adapter.MyAppEditRecyclerAdapter;
import com.selratra.pagelement.adapter.SpaceCommItemDecoration;
import com.selratra.pagelement.component.AppGroupLayout;
import com.selratra.pagelement.component.NewsTextLayout;
import com.selratra.pagelement.component.WeatherView;
import com.selratra.pagelement.component.banner.BannerLayout;
import com.selratra.pagelement.component.banner.ComBanner;
import com.selratra.pagelement.model.page.App;
import com.selratra.pagelement.model.page.Banner;
import com.selratra.pagelement.model.page.Elements;
import com.selratra.pagelement.model.page.ElementsConfig;
import com.selratra.pagelement.model.page.ImageBtn;
import com.selratra.pagelement.model.page.Page;
import com.selratra.pagelement.util.ElementsUtils;
import com.bumptech.glide.Glide;
import com.zalneno.gzoncloud.BuildConfig;
import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.core.AndroidApplication;
import com.zalneno.gzoncloud.data.model.area.CityChannels;
import com.zalneno.gzoncloud.data.model.orm.MyAppsEntity;
import com.zalneno.gzoncloud.data.model.weather.Weather;
import com.zalneno.gzoncloud.hybrid.hymodel.OpenModel;
import com.zalneno.gzoncloud.hybrid.hymodel.TypeModel;
import com.zalneno.gzoncloud.channel.ChannelPresenter;
import com.zalneno.gzoncloud.util.ActivityStack;
import com.zalneno.gzoncloud.view.activity.MainActivity;
import com.zalneno.gzoncloud.view.activity.channel.CityListView;
import com.google.gson.reflect.TypeToken;
import com.muddzdev.styleabletoastlibrary.StyleableToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.requery.Persistable;
import io.requery.reactivex.ReactiveEntityStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Implements CityListView so the ChannelPresenter made in the constructor can deliver results to
 * onWeatherLoaded and the other callbacks.
 */
public class PageRenderer implements CityListView {

    private Context context;
    private LinearLayout container;
    private SwipeRefreshLayout refreshLayout;
    private TextView titleView;
    /**
     * Holds the params of the view currently being built; the add methods assign a new instance
     * before applying it, so sizes and margins do not carry over between elements.
     */
    private LinearLayout.LayoutParams layoutParams;

    /**
     * Each view field holds the most recent view of its kind; a later element of the same type
     * replaces the reference, and weatherView is the one the weather callbacks update.
     */
    private ComBanner bannerView;
    private ImageView imageView;
    private ImageView imageButton;
    private WeatherView weatherView;
    private NewsTextLayout newsTextLayout;
    private RecyclerView imgBtnRecycler;
    private AppGroupLayout appGroupLayout;
    private BridgeWebView webView;

    /**
     * Shared by addImgButtonGroup and addAppGroup, each of which creates a fresh manager before
     * attaching it.
     */
    private GridLayoutManager gridLayoutManager;
    private ImgBtnGroupRecyclerAdapter imgBtnAdapter;
    private AppGroupRecyclerAdapter appGroupAdapter;
    /**
     * Assigned only when showVideoDialog first builds the dialog.
     */
    JZVideoPlayerStandard videoPlayer;
    /**
     * Built once by showVideoDialog and reused on later calls.
     */
    MaterialDialog dialog;
    /**
     * Appended as a query string to the web view element's href.
     */
    String pageParam = "";
    /**
     * Adapters of ordinary app groups, excluding recent apps (template 2) and my apps (template
     * 3); edit mode switches all of them at once, and render clears the list.
     */
    List<AppGroupRecyclerAdapter> groupAdapters = new ArrayList<>();
    /**
     * Adapter of the template 3 group, backed directly by editApps so in-place changes show after
     * a notify.
     */
    MyAppEditRecyclerAdapter myAppEditAdapter;
    /**
     * Working list of my apps; startEdit removes from it, enableAddMode adds to it, and finishEdit
     * saves it.
     */
    List<App> editApps = new ArrayList<>();
    /**
     * Group id under which finishEdit deletes the old rows and inserts the new ones.
     */
    String appGroupId = ""; //用来保存我的应用的本地缓存
    /**
     * Parsed config of the my-apps group; its referCustomAppGroupId array names extra groups that
     * receive the same saved list.
     */
    ElementsConfig groupConfig = new ElementsConfig();
    /**
     * Set to true when a template 3 group is built; render does not reset it, so it stays true for
     * the rest of this renderer's life.
     */
    Boolean editable = false; //标记我的应用APP是否可编辑

    private ReactiveEntityStore<Persistable> entityStore;
    private ChannelPresenter channelPresenter;
    /**
     * Rows read by the last custom-group query in resolveApps.
     */
    private List<MyAppsEntity> myApps;

    /**
     * In a new instance both fields start null, so the store is always fetched and the presenter
     * always created here; setView(this) routes the weather and city results back to this
     * renderer.
     */
    public PageRenderer(Context context, LinearLayout container, TextView titleView
            , SwipeRefreshLayout refreshLayout, String pageParam) {
        this.context = context;
        this.container = container;
        this.titleView = titleView;
        this.refreshLayout = refreshLayout;
        this.pageParam = pageParam;
        if (entityStore == null) {
            entityStore = AndroidApplication.getInstance().getDataStore();
        }
        if (channelPresenter == null) {
            channelPresenter = new ChannelPresenter();
            channelPresenter.setView(this);
        }
    }

    /**
     * 根据page model 渲染ui
     */
    public void render(Page page, String code) {
        // Removes the previous page's views so that rendering again replaces the content rather
        // than appending to it.
        container.removeAllViews();
        // Edit mode later walks groupAdapters, so adapters from the previous page must not stay in
        // it.
        groupAdapters.clear();
        if (page != null) {
            // An empty or missing title leaves the title view's existing text unchanged.
            if (page.getTitle() != null && !page.getTitle().isEmpty()) {
                if (titleView != null) {
                    titleView.setText(page.getTitle());
                }
            }
            if (page.getElements() != null && page.getElements().size() > 0) {
                List<Elements> elementsList = page.getElements();
                // Views are appended in list order, so the element order sets the vertical order
                // on screen.
                for (Elements elements : elementsList) {
                    if (elements == null) {
                        continue;
                    }
                    // Element types not listed here are skipped without adding a view.
                    switch (elements.getElementType()) {
                        case "APP_GROUP":
                            // An app group without an apps list is skipped entirely.
                            if (elements.getApps() != null) {
                                addAppGroup(elements);
                            }
                            break;
                        case "WEATHER":
                            // The city code decides whether addWeather requests fresh weather.
                            addWeather(elements, code);
                            break;
                        case "IMG_BUTTON":
                            addImgButton(elements);
                            break;
                        case "BANNER":
                            addBanner(elements);
                            break;
                        case "IMG_BUTTON_GROUP":
                            if (elements.getImgButtons() != null && elements.getImgButtons().size() > 0) {
                                addImgButtonGroup(elements);
                            }
                            break;
                        case "TEXT":
                            addNewsText(elements);
                            break;
                        case "BANNER_GROUP":
                            if (elements.getBanners() != null && elements.getBanners().size() > 0) {
                                // Image URLs are collected in banner order, so a click position
                                // from the banner indexes straight back into getBanners(); with
                                // three banners, position 1 is the second banner.
                                List<Banner> bannerList = elements.getBanners();
                                List<String> urlList = new ArrayList<>();
                                for (Banner bannerModel : bannerList) {
                                    urlList.add(bannerModel.getImg());
                                }
                                addBanners(urlList, elements);
                            }
                            break;
                        case "WEB_VIEW": //pageParam是应用传递过来的参数
                            addWebView(elements);
                            break;
                    }
                }
            }
        }
    }


    /**
     * 按照模板版本，显示轮播图
     */
    private void addBanners(List<String> imgUrls, final Elements elements) {
        // Every template value gives the same ComBanner.
        switch (elements.getTemplate()) {
            case 0:
                bannerView = new ComBanner(context);
                break;
            default:
                bannerView = new ComBanner(context);
                break;
        }
        //判断有没有效果图尺寸
        ElementsConfig elementsConfig = ElementsUtils.parseElementsConfig(elements.getConfig());
        // The size ratio comes from the first banner's config only; the group's own config
        // supplies just the bottom margin.
        if (elements.getBanners() != null && elements.getBanners().size() > 0) {
            ElementsConfig bannerConfig = ElementsUtils.parseElementsConfig(elements.getBanners().get(0).getConfig());
            if (bannerConfig != null && bannerConfig.getRawwidth() != 0 && bannerConfig.getRawheight() != 0) {
                // The raw height and width are passed to ElementsUtils.calcFullWidth, which gives
                // the full-width height; without both values the fixed CARD_WIDTH height is used.
                int fullWidthHeigth = ElementsUtils.calcFullWidth(context, bannerConfig.getRawheight(), bannerConfig.getRawwidth());
                layoutParams = new LinearLayout.LayoutParams(MATCH_PARENT, fullWidthHeigth);
            } else {
                layoutParams = new LinearLayout.LayoutParams(MATCH_PARENT, SizeConstants.CARD_WIDTH);
            }
        }
        //请求marging
        if (elementsConfig != null && elementsConfig.getMarginbottom() != 0) {
            if (layoutParams == null) {
                layoutParams = new LinearLayout.LayoutParams(MATCH_PARENT, SizeConstants.CARD_WIDTH);
            }
            // The configured margin is halved with integer division before the dp conversion: a
            // marginbottom of 25 becomes 12 dp, and 1 becomes 0.
            layoutParams.setMargins(0, 0, 0, SizeUtils.dp2px((elementsConfig.getMarginbottom() / 2)));
        }
        if (layoutParams != null) {
            bannerView.setLayoutParams(layoutParams);
        }
        // URLs and banner models go in together so the banner can show the images and report
        // positions.
        bannerView.getBanner().setBannerData(imgUrls, elements.getBanners());
        bannerView.getBanner().setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Banner bannerModel = elements.getBanners().get(position);
                if (bannerModel.getUrl() != null) {
                    // Only the banner URL and the group config are forwarded, and the title, login
                    // and id arguments stay empty; banners without a URL ignore taps.
                    DeepLinkRouter.route(context, bannerModel.getUrl(), "", "", "",
                            elements.getConfig(), "");
                }
            }
        });
        container.addView(bannerView);
    }

    /**
     * Plays a single video in a dialog. The URL is bound only when the dialog is first built, and
     * later calls reshow that same dialog and player.
     */
    void showVideoDialog(String url) {
        if (dialog == null) {
            dialog = new MaterialDialog.Builder(context)
                    .customView(R.layout.dialog_videoview, false)
                    .cancelListener(dialogInterface -> {
                        if (videoPlayer != null) {
                            JZVideoPlayer.releaseAllVideos();
                        }
                    }).show();

            //重新定义对话框大小
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams windowParams = dialogWindow.getAttributes();
            windowParams.width = MATCH_PARENT;
            windowParams.height = WRAP_CONTENT;
            dialogWindow.setAttributes(windowParams);
            dialogWindow.setGravity(Gravity.CENTER);

            videoPlayer = dialog.getCustomView().findViewById(R.id.videoplayer);
            LinkedHashMap videoMap = new LinkedHashMap();
            // A one-entry map from a quality label to the URL is the data source the player is set
            // up with.
            videoMap.put("标清", url);
            Object[] videoParams = new Object[2];
            videoParams[0] = videoMap;
            videoParams[1] = true;
            // The array carries the URL map and a flag, and index 0 selects the map's only entry.
            videoPlayer.setUp(videoParams, 0, 0, new Object[0]);
            videoPlayer.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            //限制普通视频样式
            videoPlayer.fullscreenButton.setVisibility(View.GONE);
            //默认执行播放
            videoPlayer.startVideo();
        }

        // Only when an existing dialog was dismissed: it is shown again and playback restarts,
        // since cancelling released the video. On the first call the dialog is already showing and
        // this is skipped.
        if (!dialog.isShowing()) {
            dialog.show();
            if (videoPlayer != null) {
                videoPlayer.startVideo();
            }
        }
    }

    /**
     * Adds one full-width image that opens the element's URL; nothing is added when the element
     * has no image.
     */
    private void addBanner(Elements elements) {
        if (elements.getImg() != null) {
            switch (elements.getTemplate()) {
                case 0:
                    imageView = new ImageView(context);
                    break;
                default:
                    imageView = new ImageView(context);
                    break;
            }
            //判断有没有效果图尺寸
            ElementsConfig elementsConfig = ElementsUtils.parseElementsConfig(elements.getConfig());
            // Both raw dimensions must be non-zero for the ratio-based height; otherwise the fixed
            // CARD_WIDTH height is used.
            if (elementsConfig != null && elementsConfig.getRawwidth() != 0 && elementsConfig.getRawheight() != 0) {
                int fullWidthHeigth = ElementsUtils.calcFullWidth(context, elementsConfig.getRawheight(), elementsConfig.getRawwidth());
                layoutParams = new LinearLayout.LayoutParams(MATCH_PARENT, fullWidthHeigth);
            } else {
                layoutParams = new LinearLayout.LayoutParams(MATCH_PARENT, SizeConstants.CARD_WIDTH);
            }
            //请求marging
            if (elementsConfig != null && elementsConfig.getMarginbottom() != 0) {
                layoutParams.setMargins(0, 0, 0, SizeUtils.dp2px((elementsConfig.getMarginbottom() / 2)));
            }
            if (layoutParams != null) {
                imageView.setLayoutParams(layoutParams);
            }
            // FIT_XY stretches the image to the computed box, so the raw dimensions decide its
            // proportions.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(context).load(elements.getImg()).into(imageView);
            imageView.setOnClickListener(v ->
                    DeepLinkRouter.route(context, elements.getUrl(), "", "", "", elements.getConfig(), "")
            );
            container.addView(imageView);
        }
    }

    /**
     * 添加天气控件
     */
    private void addWeather(final Elements elements, String code) {
        ElementsConfig elementsConfig = ElementsUtils.parseElementsConfig(elements.getConfig());

        switch (elements.getTemplate()) {
            case 0:
                weatherView = new WeatherView(context);
                break;
            default:
                weatherView = new WeatherView(context);
                break;
        }

        //城市code存在，并且合法
        if (code != null && !code.isEmpty()) {
            channelPresenter.loadWeather(code, elements);
        }

        if (elementsConfig != null && elementsConfig.getElementTraffics() != null) {
            // Passes the config's traffic entries and the city code to the view's limit line.
            weatherView.updateLimitLine(elementsConfig.getElementTraffics(), code);
        }

        layoutParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        //请求marging
        if (elementsConfig != null && elementsConfig.getMarginbottom() != 0) {
            layoutParams.setMargins(0, 0, 0,
                    SizeUtils.dp2px((elementsConfig.getMarginbottom() / 2)));
            // The params are applied only when a margin is configured; otherwise the view keeps
            // the params it already had.
            weatherView.setLayoutParams(layoutParams);
        }
        //weather icon 可以在配置文件中修改
        updateWeatherIcon(elements);

        //把临时缓存数据最新更新
        if (AppConstants.weather != null) {
            //拼接温度字符串
            String loc_temp = AppConstants.weather + AppConstants.temperature;
            //设置温度
            weatherView.getWeatherTmp().setText(loc_temp);
        }
        container.addView(weatherView);
    }


    /**
     * weather icon 可以在配置文件中修改
     */
    void updateWeatherIcon(Elements elementModel) {
        if (elementModel.getWeatherIcon() != null) {
            String weatherIconStr = elementModel.getWeatherIcon();
            try {
                //获取天气图标设置
                List<TypeModel> typeModels = AppConstants.gson.fromJson(weatherIconStr,
                        new TypeToken<List<TypeModel>>() {
                        }.getType());
                if (typeModels != null && typeModels.size() > 0) {
                    if (AppConstants.weatherIcon != null &&
                            !AppConstants.weatherIcon.isEmpty()) {
                        // Every matching entry starts a load into the same image view, so with
                        // duplicate types the last one requested is the one that ends up shown.
                        for (TypeModel typeModel : typeModels) {
                            if (typeModel.getType().equals(AppConstants.weatherIcon)) {
                                if (typeModel.getUrl() != null && !typeModel.getUrl().isEmpty()) {
                                    //设置天气状态背景图标
                                    Glide.with(context).load(typeModel.getUrl())
                                            .error(R.mipmap.weather_sunshine)
                                            .into(weatherView.getWeahterImg());
                                } else {
                                    showDefaultWeatherIcon();
                                }
                            }
                        }
                    } else {
                        showDefaultWeatherIcon();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                showDefaultWeatherIcon();
            }
        } else {
            showDefaultWeatherIcon();
        }
    }


    /**
     * 显示默认天气背景icon
     */
    void showDefaultWeatherIcon() {
        weatherView.getWeahterImg().setImageDrawable(context.getResources()
                .getDrawable(CommonUtils.getWeatherIcon(AppConstants.weather)));
    }


    /**
     * Adds a text row with an optional icon that opens the element's URL.
     */
    private void addNewsText(final Elements elements) {
        switch (elements.getTemplate()) {
            case 0:
                newsTextLayout = new NewsTextLayout(context, elements);
                break;
            default:
                newsTextLayout = new NewsTextLayout(context, elements);
                break;
        }
        //判断有没有效果图尺寸
        ElementsConfig elementsConfig = ElementsUtils.parseElementsConfig(elements.getConfig());
        // The fixed TAB_HEIGHT height is set only together with a configured margin; without one
        // the layout keeps its own params.
        if (elementsConfig != null && elementsConfig.getMarginbottom() != 0) {
            layoutParams = new LinearLayout.LayoutParams(MATCH_PARENT, SizeConstants.TAB_HEIGHT);
            layoutParams.setMargins(0, 0, 0,
                    SizeUtils.dp2px((elementsConfig.getMarginbottom() / 2)));
            newsTextLayout.setLayoutParams(layoutParams);
        }
        if (elements.getIcon() != null && !elements.getIcon().isEmpty()) {
            newsTextLayout.setImageIcon(elements.getIcon());
        }
        if (elements.getContent() != null && !elements.getContent().isEmpty()) {
            newsTextLayout.setTextViewTitle(elements.getContent());
        }

        newsTextLayout.setOnClickListener(v -> {
            if (elements == null) {
                return;
            }
            if (elements.getUrl() != null) {
                String url = elements.getUrl();
                DeepLinkRouter.route(context, url, "", "", "",
                        elements.getConfig(), "");
            }
        });

        container.addView(newsTextLayout);
    }

    /**
     * Adds a two-column grid of image buttons, each opening its own URL with the group's config.
     */
    private void addImgButtonGroup(final Elements elements) {
        imgBtnRecycler = new RecyclerView(context);
        gridLayoutManager = new GridLayoutManager(context, 2, LinearLayoutManager.VERTICAL, false);
        //判断有没有效果图尺寸
        ElementsConfig elementsConfig = ElementsUtils.parseElementsConfig(elements.getConfig());
        layoutParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        if (elementsConfig != null && elementsConfig.getMarginbottom() != 0) {
            layoutParams.setMargins(0, 0, 0,
                    SizeUtils.dp2px((elementsConfig.getMarginbottom() / 2)));
        } else {
            // Margins are set to zero explicitly when no margin is configured, so the params never
            // keep a value from elsewhere.
            layoutParams.setMargins(0, 0, 0, 0);
        }
        imgBtnRecycler.setLayoutParams(layoutParams);
        //设置页面底色为白色
        imgBtnRecycler.setBackgroundColor(context.getResources().getColor(R.color.color_white));
        imgBtnRecycler.setHasFixedSize(true);
        imgBtnRecycler.setItemAnimator(new DefaultItemAnimator());
        imgBtnRecycler.addItemDecoration(new SpaceCommItemDecoration(SizeConstants.MARGIN_SMALL));
        // The same MARGIN_LARGE padding on all four sides insets the grid inside its white
        // background; item spacing comes from the MARGIN_SMALL decoration.
        imgBtnRecycler.setPadding(SizeConstants.MARGIN_LARGE, SizeConstants.MARGIN_LARGE, SizeConstants.MARGIN_LARGE, SizeConstants.MARGIN_LARGE);
        // With nested scrolling off the grid does not scroll by itself and moves with the
        // surrounding page.
        imgBtnRecycler.setNestedScrollingEnabled(false);

        imgBtnRecycler.setLayoutManager(gridLayoutManager);

        switch (elements.getTemplate()) {
            case 0:
                imgBtnAdapter = new ImgBtnGroupRecyclerAdapter(elements.getTemplate(), elements.getImgButtons(), context);
                break;
            default:
                imgBtnAdapter = new ImgBtnGroupRecyclerAdapter(elements.getTemplate(), elements.getImgButtons(), context);
                break;
        }

        imgBtnAdapter.setClickListener((itemView, position) -> {
            if (elements.getImgButtons().size() > 0) {
                List<ImageBtn> imgButtons = elements.getImgButtons();
                // The click position indexes the same imgButtons list that the adapter was built
                // with.
                DeepLinkRouter.route(context, imgButtons.get(position).getUrl(), "", "", "",
                        elements.getConfig(), "");
            }
        });

        imgBtnRecycler.setAdapter(imgBtnAdapter);
        container.addView(imgBtnRecycler);
    }

    /**
     * Adds one image button; nothing is added when the element has no image.
     */
    private void addImgButton(final Elements elements) {
        if (elements.getImg() != null) {
            switch (elements.getTemplate()) {
                case 0:
                    imageButton = new ImageView(context);
                    break;
                default:
                    imageButton = new ImageView(context);
                    break;
            }
            imageButton.setScaleType(ImageView.ScaleType.FIT_XY);
            //判断有没有效果图尺寸
            ElementsConfig elementsConfig = ElementsUtils.parseElementsConfig(elements.getConfig());
            if (elementsConfig != null && elementsConfig.getRawwidth() != 0 && elementsConfig.getRawheight() != 0) {
                // Height comes from ElementsUtils.calcWidthWithPadding with the raw height and
                // width; without both values the fixed BANNER_HEIGHT is used.
                int calHeight = ElementsUtils.calcWidthWithPadding(context, elementsConfig.getRawheight(), elementsConfig.getRawwidth());
                layoutParams = new LinearLayout.LayoutParams(MATCH_PARENT, calHeight);
            } else {
                layoutParams = new LinearLayout.LayoutParams(MATCH_PARENT, SizeConstants.BANNER_HEIGHT);
            }
            //请求marging
            if (elementsConfig != null && elementsConfig.getMarginbottom() != 0) {
                layoutParams.setMargins(0, 0, 0,
                        SizeUtils.dp2px((elementsConfig.getMarginbottom() / 2)));
            } else {
                layoutParams.setMargins(0, 0, 0, 0);
            }
            imageButton.setLayoutParams(layoutParams);
            // Horizontal padding insets the image from both edges, and the white background fills
            // the inset area.
            imageButton.setPadding(
                    SizeConstants.MARGIN_LARGE, 0, SizeConstants.MARGIN_LARGE, 0
            );
            //设置页面底色为白色
            imageButton.setBackgroundColor(context.getResources().getColor(R.color.color_white));
            Glide.with(context).load(elements.getImg()).into(imageButton);
            imageButton.setOnClickListener(v ->
                    DeepLinkRouter.route(context, elements.getUrl(), "", "", "",
                            elements.getConfig(), "")
            );
            container.addView(imageButton);
        }
    }

    /**
     * 加载应用处理
     */
    private void addAppGroup(final Elements elements) {
        appGroupLayout = new AppGroupLayout(context, elements);
        String groupTitle = elements.getTitle();
        // An empty or missing title hides the title view entirely.
        if (groupTitle != null && !groupTitle.isEmpty()) {
            appGroupLayout.getAppgropTitle().setText(groupTitle);
            appGroupLayout.getAppgropTitle().setVisibility(View.VISIBLE);
        } else {
            appGroupLayout.getAppgropTitle().setVisibility(View.GONE);
        }

        //判断有没有效果图尺寸
        ElementsConfig elementsConfig = ElementsUtils.parseElementsConfig(elements.getConfig());
        if (elementsConfig != null && elementsConfig.getMarginbottom() != 0) {
            layoutParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 0,
                    SizeUtils.dp2px((elementsConfig.getMarginbottom() / 2)));
            appGroupLayout.setLayoutParams(layoutParams);
        }

        switch (elements.getTemplate()) {
            case 0:
                gridLayoutManager = new GridLayoutManager(context, 4, LinearLayoutManager.VERTICAL, false);
                appGroupLayout.getAppgropTitle().setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                break;
            // Template 1 uses three columns with a centred title and no title drawables; every
            // other template uses four columns and a left-aligned title.
            case 1:
                gridLayoutManager = new GridLayoutManager(context, 3, LinearLayoutManager.VERTICAL, false);
                appGroupLayout.getAppgropTitle().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                appGroupLayout.getAppgropTitle().setCompoundDrawables(null, null, null, null);
                break;
            case 2:
                gridLayoutManager = new GridLayoutManager(context, 4, LinearLayoutManager.VERTICAL, false);
                appGroupLayout.getAppgropTitle().setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                break;
            // Only template 3 shows the edit button and enables edit mode for the whole renderer.
            case 3: //我的应用
                gridLayoutManager = new GridLayoutManager(context, 4, LinearLayoutManager.VERTICAL, false);
                appGroupLayout.getAppgropTitle().setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                appGroupLayout.getAppEdit().setVisibility(View.VISIBLE);
                editable = true;
                break;
            case 4:
                gridLayoutManager = new GridLayoutManager(context, 4, LinearLayoutManager.VERTICAL, false);
                appGroupLayout.getAppgropTitle().setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                break;
            default:
                gridLayoutManager = new GridLayoutManager(context, 4, LinearLayoutManager.VERTICAL, false);
                appGroupLayout.getAppgropTitle().setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                break;
        }

        // Stays empty unless the element has a "more" link; it is passed to the adapter with the
        // list.
        String moreUrl = ""; // 查看更多的链接
        List<App> appList = new ArrayList<>();
        // The edit handler is bound for every group, but only template 3 makes the button visible.
        bindEditButton();

        if (gridLayoutManager != null) {
            // For ordinary groups a "more" cell is appended last: seven apps plus a more link give
            // eight cells, two rows of four.
            if (elements.getTemplate() != 2) {
                if (appList.size() > 0) {
                    appList.clear();
                }
                appList = resolveApps(elements);
                if (elements.getMore() != null && !elements.getMore().isEmpty()) {
                    App app = new App();
                    app.setUrl(elements.getMore());
                    app.setIcon(context.getResources().getDrawable(R.drawable.ic_more).toString());
                    app.setName(context.getString(R.string.title_more));
                    moreUrl = elements.getMore();
                    appList.add(app);
                }
            } else {//如果是模板2 "近期使用"
                //读取本地近期打开过的应用
                loadRecentApps(AppConstants.KEY_LAST_APP_KEY);
                if (AppConstants.recentApps != null && AppConstants.recentApps.size() > 0) {
                    // a copy: recordRecentApp changes recentApps while this group shows it
                    appList = new ArrayList<>(AppConstants.recentApps);
                }
            }
            // A group with no apps is not added to the page at all.
            if (appList != null && appList.size() > 0) {
                //设置固定大小
                appGroupLayout.getAppgroupRecyclerview().setHasFixedSize(true);
                appGroupLayout.getAppgroupRecyclerview().setItemAnimator(new DefaultItemAnimator());
                //禁止滚动
                appGroupLayout.getAppgroupRecyclerview().setNestedScrollingEnabled(false);
                appGroupLayout.getAppgroupRecyclerview().setLayoutManager(gridLayoutManager);
                //其他应用
                if (elements.getTemplate() != 3) {
                    appGroupAdapter = new AppGroupRecyclerAdapter(elements, moreUrl, appList, context);
                    appGroupLayout.getAppgroupRecyclerview().setAdapter(appGroupAdapter);
                    appGroupAdapter.setActionListener(
                            (apps, pos) -> openApp(apps, pos)
                    );
                    //如果是自定义分组列表，则添加到编辑对象集合中记录，用于后续操作
                    if (elements.getTemplate() != 2) {
                        groupAdapters.add(appGroupAdapter);
                    }
                    container.addView(appGroupLayout);
                } else { //我的应用
                    //初始化应用集合
                    editApps.clear();
                    editApps.addAll(appList);
                    // The group id and config are kept for finishEdit, which saves editApps under
                    // them.
                    appGroupId = elements.getAppGroupId();
                    groupConfig = ElementsUtils.parseElementsConfig(elements.getConfig());
                    myAppEditAdapter = new MyAppEditRecyclerAdapter(context, editApps);
                    myAppEditAdapter.setActionListener(
                            (apps, pos) -> openApp(editApps, pos)
                    );
                    appGroupLayout.getAppgroupRecyclerview().setAdapter(myAppEditAdapter);

                    container.addView(appGroupLayout);
                }
            }
        }
    }

    /**
     * Opens the app at pos through the router with its URL, name, login flag, id and config. Apps
     * with a URL are recorded as recent unless their name equals the "more" label, which the
     * appended more cell always has.
     */
    void openApp(List<App> appList, int pos) {

        if (appList != null && appList.size() > 0) {
            String url = appList.get(pos).getUrl();
            String title = appList.get(pos).getName();//名字
            String login = appList.get(pos).getAccountIntergration();//是否登录
            String appId = appList.get(pos).getAppId();//id
            String config = appList.get(pos).getConfig();//模板信息

            //记录最近打开的应用，查看更多除外
            if (url != null && !url.isEmpty()
                    && !context.getString(R.string.title_more).equals(title)) {
                CommonUtils.recordRecentApp(appList.get(pos));
                // The home page reads this flag when it resumes.
                AppConstants.refreshHomeOnResume = true; // the home page shows the recent apps again on return
            }

            DeepLinkRouter.route(context, url, title, login, appId, config, "");
        }
    }


    /**
     * The button's text serves as the mode flag: the edit label starts editing and the save label
     * finishes it; any other text is ignored. startEdit and finishEdit swap the label, so taps
     * alternate.
     */
    void bindEditButton() {
        final Button editBtn = appGroupLayout.getAppEdit();
        editBtn.setOnClickListener(v -> {
            String btnContent = editBtn.getText().toString().trim();
            if (btnContent.equals(context.getString(R.string.app_edit))) {
                startEdit(editBtn);
            } else if (btnContent.equals(context.getString(R.string.app_edit_save))) {
                finishEdit(editBtn);
            }
        });
    }

    /**
     * 完成编辑操作
     */
    private void finishEdit(Button editButton) {
        refreshLayout.setEnabled(true);
        AppConstants.refreshHomeOnResume = true;
        editButton.setText(context.getString(R.string.app_edit));
        //反转显示的内容
        myAppEditAdapter.setEditMode(false);
        //刷新当前最新的编辑数据
        myAppEditAdapter.notifyDataSetChanged();
        for (AppGroupRecyclerAdapter adapter : groupAdapters) {
            adapter.setEditMode(false);
            adapter.notifyDataSetChanged();
        }
        //待添加的数据集
        List<MyAppsEntity> aSaveList = new ArrayList<>();
        for (App app : editApps) {
            MyAppsEntity entity = new MyAppsEntity();
            entity.setAppGroupId(appGroupId);
            entity.setUpdateTime(app.getUpdateTime());
            entity.setAppid(app.getAppId());
            entity.setSingleAppContent(AppConstants.gson.toJson(app, App.class));
            aSaveList.add(entity);
        }
        //先删除该分组的旧数据，再写入新数据
        entityStore.delete(MyAppsEntity.class).where(MyAppsEntity.APP_GROUP_ID.eq(appGroupId)).get().single().toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    entityStore.insert(aSaveList).toObservable()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe();
                });

        //Save 我的应用其他引用
        if (groupConfig.getReferCustomAppGroupId() != null) {
            int size = groupConfig.getReferCustomAppGroupId().length;
            for (int i = 0; i < size; i++) {
                //待添加的数据集
                List<MyAppsEntity> bSaveList = new ArrayList<>();
                // This local variable shadows the field, so each pass deletes and inserts under
                // the referenced id and leaves the main group alone.
                String appGroupId = groupConfig.getReferCustomAppGroupId()[i];
                for (App app : editApps) {
                    MyAppsEntity entity = new MyAppsEntity();
                    entity.setAppGroupId(appGroupId);
                    entity.setUpdateTime(app.getUpdateTime());
                    entity.setAppid(app.getAppId());
                    entity.setSingleAppContent(AppConstants.gson.toJson(app, App.class));
                    bSaveList.add(entity);
                }
                entityStore.delete(MyAppsEntity.class).where(MyAppsEntity.APP_GROUP_ID.eq(appGroupId)).get().single().toObservable()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(integer -> {
                            entityStore.insert(bSaveList).toObservable()
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread()).subscribe();
                        });
            }
        }
    }


    /**
     * 开始编辑
     */
    void startEdit(Button editButton) {
        //设置下拉刷新失效
        refreshLayout.setEnabled(false);
        //反转显示的内容
        editButton.setText(context.getString(R.string.app_edit_save));
        // editable is true only once a template 3 group exists, so this is what shows the remove
        // affordance.
        myAppEditAdapter.setEditMode(editable);
        //刷新当前最新的编辑数据
        myAppEditAdapter.notifyDataSetChanged();

        // Puts the other groups into add mode against the current editApps.
        enableAddMode(editButton);

        //重新绑定新的应用listener
        myAppEditAdapter.setClickListener((view, pos) -> {
            // Taps remove apps only while the button shows the save label; outside edit mode this
            // listener does nothing.
            if (editButton.getText().toString().trim()
                    .equals(context.getString(R.string.app_edit_save))) { //编辑模式
                // With one to four apps a removal is refused with a tip, so removing through this
                // path never takes the list below four: five apps allow one removal, and the next
                // tap is refused.
                if (editApps.size() > 0 && editApps.size() <= 4) { //至少要分组剩下4个
                    StyleableToast.makeText(
                            context,
                            context.getString(R.string.appedit_myapp_delete_tip), R.style.allStyles
                    ).show();
                } else if (editApps.size() > 0) {
                    // The id is read before removal because syncRemovedApp needs it to find the
                    // same app in the other groups.
                    String appId = editApps.get(pos).getAppId();
                    editApps.remove(pos);
                    //删除逻辑都在一个adapter，刷新当前页面即可
                    myAppEditAdapter.setEditMode(editable);
                    myAppEditAdapter.notifyDataSetChanged();
                    syncRemovedApp(appId);
                }
            }
        });
    }

    /**
     * 同步记录应用信息
     */
    void syncRemovedApp(String appId) {
        for (AppGroupRecyclerAdapter adapter : groupAdapters) {
            List<App> appList = adapter.getAppList();
            if (appList != null && appList.size() > 0) {
                for (int i = 0; i < appList.size(); i++) {
                    if (appId.equals(appList.get(i).getAppId())) { // the "more" cell has no appId
                        //更新对应对appgroup的编辑状态
                        adapter.setEditMode(editable);
                        //删除的时候，只需要对相应位置的app不可用就可以了
                        adapter.notifyItemChanged(i, true);
                    }
                }
            }
        }
    }


    /**
     * 进入添加模式
     */
    void enableAddMode(Button editButton) {
        for (AppGroupRecyclerAdapter adm : groupAdapters) {
            adm.setEditMode(true);
            adm.setInstalledApps(editApps); //设置当前的应用
            adm.notifyDataSetChanged();
            adm.setClickListener((view, position) -> {
                /**
                 * 判断是否是编辑模式
                 */
                if (editButton.getText().toString().trim().equals(context.getString(R.string.app_edit_save))) {
                    List<App> appList = adm.getAppList();
                    if (editApps.size() > 0 && editApps.size() >= 7) {
                        StyleableToast.makeText(
                                context,context.getString(R.string.appedit_myapp_tip), R.style.allStyles
                        ).show();
                    } else {
                        view.setVisibility(View.GONE);
                        editApps.add(appList.get(position));

                        // Only the my-apps adapter is refreshed; the group adapters keep their
                        // hidden cells until their next full refresh.
                        myAppEditAdapter.setEditMode(editable);
                        //刷新当前最新的编辑数据
                        myAppEditAdapter.notifyDataSetChanged();
                    }
                }
            });

        }
    }

    /**
     * 加载不同类型的应用
     * "yes"支持编辑模式并且加载本地缓存
     */
    List<App> resolveApps(Elements elements) {
        if (elements.getIsCustom() != null && !elements.getIsCustom().isEmpty()
                && elements.getIsCustom().equalsIgnoreCase("yes")) {
            List<App> appList = new ArrayList<>();
            //从数据库取出数据
            myApps = entityStore.select(MyAppsEntity.class)
                    .where(MyAppsEntity.APP_GROUP_ID.eq(elements.getAppGroupId())).get().toList();
            if (myApps != null && !myApps.isEmpty()) {
                for (int i = 0; i < myApps.size(); i++) {
                    //反序列化
                    App app = AppConstants.gson.fromJson(myApps.get(i).getSingleAppContent(), App.class);
                    appList.add(app);
                }
            } else {
                appList = elements.getApps();
            }
            return appList;
        }
        return elements.getApps();
    }

    /**
     * Replaces AppConstants.recentApps with the JSON list stored under key; a missing or empty
     * value leaves the current list as it is.
     */
    void loadRecentApps(String key) {
        String appJson = AppConstants.prefs.getString(key);
        if (appJson != null && !appJson.isEmpty()) {
            //json -> list
            AppConstants.recentApps = AppConstants.gson.fromJson(appJson,
                    new TypeToken<LinkedList<App>>() {
                    }.getType());
        }
    }


    /**
     * 添加webview
     */
    void addWebView(Elements elements) {
        if (elements.getWebViewId() != null) {
            // Must come before registerJsHandlers, which registers on the web view created here.
            initWebView(elements.getTemplate());
            //注册到js，js跟native联动调用
            registerJsHandlers();
            //设置webview高度
            if (elements.getHeight() != 0) {
                int height = elements.getHeight();
                layoutParams = new LinearLayout.LayoutParams(MATCH_PARENT, SizeUtils.dp2px(height));
            } else {
                layoutParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            }
            //判断是否需要添加marging底部
            ElementsConfig elementsConfig = ElementsUtils.parseElementsConfig(elements.getConfig());
            if (elementsConfig != null && elementsConfig.getMarginbottom() != 0) {
                layoutParams.setMargins(0, 0, 0,
                        SizeUtils.dp2px((elementsConfig.getMarginbottom() / 2)));
            } else {
                layoutParams.setMargins(0, 0, 0, 0);
            }
            webView.setLayoutParams(layoutParams);
            //加载首页的url
            if (elements.getHref() != null && !elements.getHref().isEmpty()) {
                //请求参数传递
                if (pageParam != null && !pageParam.isEmpty()) {
                    webView.loadUrl(elements.getHref() + "?" + pageParam);
                } else {
                    webView.loadUrl(elements.getHref());
                }
            }
            container.addView(webView);
        }
    }

    /**
     * 初始化webview
     */
    private void initWebView(int template) {
        switch (template) {
            case 0:
                webView = new BridgeWebView(context);
                break;
            default:
                webView = new BridgeWebView(context);
                break;
        }

        // These clients replace failed main pages with the no-data page.
        webView.setWebViewClient(new BridgeViewClient(webView));
        webView.setWebChromeClient(new ChromeClient());

        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        //移除系统默认注入的js接口
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.removeJavascriptInterface("accessibility");

        //调试模式，仅调试版
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging follows the build type and is called only on KitKat and later.
            webView.setWebContentsDebuggingEnabled(BuildConfig.DEBUG);
        }
        //解决https/http 两种域名混淆问题：允许http图片等，不允许http脚本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Only on Lollipop and later.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }


    @Override
    public void resetLoadState() {
        //重置状态，可以忽略
    }

    @Override
    public void onCityChannelsLoaded(List<CityChannels> response, String s) {

    }

    @Override
    public void onWeatherLoaded(Weather response, Elements model) {
        if (response.getAirCondition() != null) {
            AppConstants.airCondition = response.getAirCondition();
        }
        if (response.getWeather() != null) { //天气
            AppConstants.weather = response.getWeather();
            AppConstants.weatherIcon = response.getWeathericon();
        }
        if (response.getTemperature() != null) { //温度
            AppConstants.temperature = response.getTemperature();
        }
        if (weatherView != null) {
            //成功加载背景，显示天气状态背景
            if (weatherView.getWeahterImg() != null
                    && AppConstants.weather != null) { //天气 图片获取
                //拼接温度字符串
                String loc_temp = AppConstants.weather + AppConstants.temperature;
                //设置温度
                weatherView.getWeatherTmp().setText(loc_temp);

                //更新天气背景
                updateWeatherIcon(model);
            }
        }

    }

    @Override
    public void onAppLoaded(App appModel, String icon) {

    }



    /**
     * 注意，注册JsHandler的代码不分先后顺序
     */
    private void registerJsHandlers() {
        //注册open方法
        webView.registerHandler("open", new JsHandler() {

            @Override
            public void handle(String s, JsCallback jsCallback) {
                // A payload that Gson turns into null, or one without a type, is ignored.
                OpenModel openModel = AppConstants.gson.fromJson(s, OpenModel.class);
                if (openModel != null && openModel.getType() != null) {
                    String json = "";
                    if (openModel.getValue() != null) {
                        json = openModel.getValue();
                    }
                    DeepLinkRouter.route(context, openModel.getType(), "", "", "",
                            "", json);
                }
            }
        });

        //注册close方法
        webView.registerHandler("close", new JsHandler() {

            @Override
            public void handle(String s, JsCallback jsCallback) {
                if (s.equals("current")) {
                    Activity topActivity = ActivityStack.getTop();
                    //如果是首页则忽略
                    Activity myActivity = ActivityStack.findByClass(MainActivity.class);
                    // Finishing is skipped when the stack has no top activity or the top one is
                    // the main screen, so the home page cannot be closed from script.
                    if (topActivity != null && topActivity != myActivity) {
                        topActivity.finish();
                    }
                }
            }
        });
    }

    /**
     * Replaces failed pages with the no-data page.
     */
    private class BridgeViewClient extends BridgeWebViewClient {

        public BridgeViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The bridge's own loaded URL is excluded, so its failure does not replace the page.
            if (view != null && !failingUrl.equals(AppConstants.BRIDGE_LOADED_URL)) {
                view.loadUrl(AppConstants.WEBVIEW_NO_DATA_URL);
            }
        }

        @Override
        @TargetApi(android.os.Build.VERSION_CODES.M)
        public void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(webView, request, errorResponse);
            // A request with no URL is ignored.
            if (request == null || request.getUrl() == null) {
                return;
            }
            // Only an HTTP error on the page's own URL shows the no-data page; failures of images
            // and other sub-resources leave the page as it is.
            if (webView.getUrl() != null &&
                    request.getUrl().toString().equals(webView.getUrl())) {
                webView.loadUrl(AppConstants.WEBVIEW_NO_DATA_URL);
            }
        }
    }


    /**
     * Watches page titles for error pages.
     */
    private class ChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // onReceivedHttpError is only called from API 23, so older devices fall back on
            // checking the title: a title containing "404", "500" or "Error" loads the no-data
            // page.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                if (title != null && (title.contains("404") || title.contains("500") || title.contains("Error"))) {
                    if (view != null) {
                        view.loadUrl(AppConstants.WEBVIEW_NO_DATA_URL);
                    }
                }
            }

        }


    }

}
