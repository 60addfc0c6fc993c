/*
 * Every test starts from cleared prefs and recent apps, launches, waits four seconds and keeps the
 * front activity as main; the Home tab's page is then built from the test server's page 10. Tests
 * walk the layout both by index and by shown text through Taps, tap links and edit icons, and
 * check the screens opened, the toast, the stored page and the my-apps rows. Where a test changes
 * the server's apps, the seeded values are put back in a finally block. back finishes the front
 * screen and waits, so the Home tab can refresh before the next check.
 */
package com.zalneno.gzoncloud.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.google.gson.JsonObject;
import com.selratra.jsbridge.BridgeWebView;
import com.selratra.pagelement.component.AppGroupLayout;
import com.selratra.pagelement.component.NewsTextLayout;
import com.selratra.pagelement.component.WeatherView;
import com.selratra.pagelement.component.banner.ComBanner;
import com.selratra.pagelement.model.page.Elements;
import com.selratra.pagelement.model.page.PageModel;
import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.core.AndroidApplication;
import com.zalneno.gzoncloud.data.model.orm.MyAppsEntity;
import com.zalneno.gzoncloud.data.model.orm.PageEntity;
import com.zalneno.gzoncloud.start.AppDriver;
import com.zalneno.gzoncloud.view.activity.template.AppEditActivity;
import com.zalneno.gzoncloud.view.activity.template.Commonctivity;
import com.zalneno.gzoncloud.view.activity.template.WebActivity;
import com.zalneno.gzoncloud.view.activity.tourism.ScenicspotTicketActivity;
import com.zalneno.gzoncloud.view.common.AppConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Home tab: the server's page, its links, recent apps and the editing of my apps. */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
    private AppDriver driver;
    private Activity main;

    @Before
    public void setUp() throws Exception {
        AppConstants.prefs.clear();
        // Cleared like prefs, so the test starts with no recent apps from an earlier run.
        AppConstants.recentApps.clear();
        driver = new AppDriver();
        AppConstants.prefs.put("hasReadIntro", true);
        driver.launch();
        driver.advance(Duration.ofSeconds(4));
        main = driver.front();
    }

    @Test
    public void theHomeTabShowsTheServersPageWithEachElementType() throws Exception {
        ViewGroup home = main.findViewById(R.id.home_layout);
        List<Class<?>> shown = new ArrayList<>();
        for (int i = 0; i < home.getChildCount(); i++) {
            shown.add(home.getChildAt(i).getClass());
        }
        // The expected order follows the seeded page's elements; index 8 is the RecyclerView and
        // the last child is the web view, and later steps rely on both positions.
        assertEquals(Arrays.asList(ComBanner.class, WeatherView.class, AppGroupLayout.class, NewsTextLayout.class,
                AppGroupLayout.class, AppGroupLayout.class, ImageView.class, ImageView.class, RecyclerView.class,
                BridgeWebView.class), shown);
        List<String> texts = AppDriver.visibleTexts(main);
        assertTrue(texts.containsAll(Arrays.asList("多云12~19℃", "我的应用", "热门服务", "文旅服务", "景区门票", "更多")));
        // The list element at index 8 holds two items.
        assertEquals(2, ((RecyclerView) home.getChildAt(8)).getAdapter().getItemCount());
        Drawable icon = ((ImageView) Taps.group(driver, "热门服务").findViewById(R.id.appgroup_item_icon)).getDrawable();
        if (icon instanceof TransitionDrawable) { // Glide's cross-fade from the placeholder
            // Layer 1 is the loaded image that the cross-fade ends on.
            icon = ((TransitionDrawable) icon).getDrawable(1);
        }
        assertTrue(icon instanceof GlideDrawable);
        PageEntity stored = AndroidApplication.getInstance().getDataStore().findByKey(PageEntity.class, 10).blockingGet();
        // A non-empty stored time shows that the launch saved the page together with its update
        // time.
        assertFalse(stored.getLastUpdateTime().isEmpty());
    }

    @Test
    public void eachLinkTypeOpensItsScreen() throws Exception {
        // The 更多 tile opens the full service screen, which must show both headings checked next.
        Taps.tap(driver, Taps.group(driver, "热门服务"), "更多");
        assertTrue(driver.front() instanceof Commonctivity);
        assertTrue(AppDriver.visibleTexts(driver.front()).containsAll(Arrays.asList("全部服务", "政务服务")));
        back();

        Taps.tap(driver, Taps.group(driver, "热门服务"), "公交出行");
        Intent web = driver.front().getIntent();
        assertTrue(driver.front() instanceof WebActivity);
        // The extras are compared as one list, so a failure shows all four values together.
        assertEquals(Arrays.asList("https://bus.gzoncloud.example/", "公交出行", "no", "9"), Arrays.asList(
                web.getStringExtra("url"), web.getStringExtra("name"), web.getStringExtra("isAuthor"), web.getStringExtra("appid")));
        back();

        Taps.tap(driver, Taps.group(driver, "文旅服务"), "景区门票");
        assertTrue(driver.front() instanceof ScenicspotTicketActivity);
        back();

        ViewGroup home = main.findViewById(R.id.home_layout);
        // Walking backwards over the children: of the two ImageViews at 6 and 7, only 6 has a
        // non-image predecessor, so only it is clicked. Child 0 is the banner, so i - 1 is never
        // read below 0 for an ImageView.
        for (int i = home.getChildCount() - 1; i >= 0; i--) {
            if (home.getChildAt(i).getClass() == ImageView.class && home.getChildAt(i - 1).getClass() != ImageView.class) {
                home.getChildAt(i).performClick(); // the image button, app:10 (the banner follows it)
            }
        }
        driver.advance(Duration.ofSeconds(1));
        assertTrue(driver.front() instanceof WebActivity);
        assertEquals("旅游门票", driver.front().getIntent().getStringExtra("name"));
    }

    @Test
    public void anOpenedAppShowsInRecentAppsOnReturn() throws Exception {
        Taps.tap(driver, Taps.group(driver, "热门服务"), "公交出行");
        back();
        // Returning from the opened app adds it to the recent group.
        assertTrue(Taps.text(Taps.group(driver, "最近使用"), "公交出行", true) != null);
    }

    @Test
    public void anInPlaceEditOfMyAppsIsSavedAndShown() throws Exception {
        ViewGroup mine = Taps.group(driver, "我的应用");
        // The first app_edit click enters edit mode, where the tiles show their add or remove
        // icons.
        driver.click(R.id.app_edit);
        Taps.tapIcon(driver, mine, "交通违章查询");
        ViewGroup hot = Taps.group(driver, "热门服务");
        // The 更多 tile must show no edit icon.
        assertFalse(Taps.iconShown(hot, "更多"));
        Taps.tapIcon(driver, hot, "公交出行");
        // The second click leaves edit mode and saves; the wait lets the save finish.
        driver.click(R.id.app_edit);
        driver.advance(Duration.ofSeconds(1));

        assertTrue(Taps.text(mine, "公交出行", true) != null);
        assertTrue(Taps.text(mine, "交通违章查询", true) == null);
        // One app out and one in leaves ten stored my-apps rows.
        assertEquals(10, AndroidApplication.getInstance().getDataStore().count(MyAppsEntity.class).get().value().intValue());
        // The full service screen must show the same saved apps as the Home tab.
        Taps.tap(driver, Taps.group(driver, "热门服务"), "更多");
        ViewGroup sub = Taps.group(driver, "我的应用");
        assertTrue(Taps.text(sub, "公交出行", true) != null);
        assertTrue(Taps.text(sub, "交通违章查询", true) == null);
    }

    @Test
    public void removingMyAppsStopsAtFour() throws Exception {
        ViewGroup mine = Taps.group(driver, "我的应用");
        driver.click(R.id.app_edit);
        Taps.tapIcon(driver, mine, "交通违章查询");
        Taps.tapIcon(driver, mine, "预约挂号");
        // The first removal brings the group down to four; the second is refused with this toast,
        // and its tile stays.
        assertEquals("我的应用至少保留4个", ShadowToast.getTextOfLatestToast());
        assertTrue(Taps.text(mine, "预约挂号", true) != null);
        assertEquals(4, ((RecyclerView) mine.findViewById(R.id.appgroup_recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void appEditActivitySavesTheGroupAndTheHomePageShowsIt() throws Exception {
        // The element to edit comes from the stored page content, found by its group id, and is
        // handed to the edit screen as JSON.
        String content = AndroidApplication.getInstance().getDataStore().findByKey(PageEntity.class, 10).blockingGet().getPageContent();
        Elements mine = null;
        for (Elements element : AppConstants.gson.fromJson(content, PageModel.class).getPage().getElements()) {
            if ("my-520100".equals(element.getAppGroupId())) {
                mine = element;
            }
        }
        main.startActivity(new Intent(main, AppEditActivity.class).putExtra("element", AppConstants.gson.toJson(mine)));
        driver.advance(Duration.ofSeconds(1));
        Activity edit = driver.front();
        // On the edit screen, tapping a my-apps tile removes it and tapping an icon in the
        // all-apps list adds that app.
        Taps.tap(driver, edit.findViewById(R.id.rv_myapp), "网上办事大厅");
        Taps.tapIcon(driver, edit.findViewById(R.id.rv_allapp), "公交出行");
        assertTrue(Taps.text(edit.findViewById(R.id.rv_myapp), "公交出行", true) != null);
        // Saving through the menu closes the edit screen; the wait lets the main screen reload its
        // page.
        shadowOf(edit).clickMenuItem(R.id.action_editapp_save);
        driver.advance(Duration.ofSeconds(2));

        // An identity check: the same main activity is back in front, not a new one.
        assertTrue(driver.front() == main);
        ViewGroup group = Taps.group(driver, "我的应用");
        assertTrue(Taps.text(group, "公交出行", true) != null);
        assertTrue(Taps.text(group, "网上办事大厅", true) == null);
    }

    @Test
    public void onReturnTheHomeTabShowsTheServersAppsAlsoWhenOneHasNoName() throws Exception {
        List<JsonObject> apps = new ArrayList<>();
        for (String appId : Arrays.asList("301", "202")) { // in 热门服务 (template 0) and 文旅服务 (template 1)
            JsonObject app = AppDriver.server().getState().find("apps", "appId", appId);
            apps.add(app.deepCopy());
            app.remove("name");
            // The name is removed and the update time moved on; the deep copy keeps both for the
            // restore.
            app.addProperty("updateTime", "2024-03-01 09:00:00");
        }
        try {
            Taps.tap(driver, Taps.group(driver, "热门服务"), "公交出行");
            back(); // the Home tab asks for its page again
        } finally {
            for (JsonObject app : apps) {
                JsonObject changed = AppDriver.server().getState().find("apps", "appId", app.get("appId").getAsString());
                // Both fields come back from the copy, so the seeded apps return even if the steps
                // above fail.
                changed.add("name", app.get("name"));
                changed.add("updateTime", app.get("updateTime"));
            }
        }
        // The page rebuilt on return must leave out these labels, while the group's other tiles,
        // such as 景区门票, still show.
        assertTrue(Taps.text(Taps.group(driver, "热门服务"), "随手拍", true) == null);
        assertTrue(Taps.text(Taps.group(driver, "文旅服务"), "应用评价", true) == null);
        assertTrue(Taps.text(Taps.group(driver, "文旅服务"), "景区门票", true) != null);

        RecyclerView hot = Taps.group(driver, "热门服务").findViewById(R.id.appgroup_recyclerview);
        hot.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.appgroup_linear).performClick(); // 301's tile
        driver.advance(Duration.ofSeconds(1));
        assertTrue(driver.front() instanceof WebActivity);
        // The tile of the app with no name still opens its link.
        assertEquals("https://photo.gzoncloud.example/index.html", driver.front().getIntent().getStringExtra("url"));
    }

    @Test
    public void theHomePagesWebViewTakesNoScriptOverPlainHttp() {
        ViewGroup home = main.findViewById(R.id.home_layout);
        BridgeWebView web = (BridgeWebView) home.getChildAt(home.getChildCount() - 1);
        // Compatibility mode blocks scripts served over plain http while still allowing passive
        // content such as images.
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, web.getSettings().getMixedContentMode());
    }

    /**
     * Finishes the front screen and waits a second, so the screen below can resume and refresh.
     */
    private void back() throws InterruptedException {
        driver.front().finish();
        driver.advance(Duration.ofSeconds(1));
    }
}
