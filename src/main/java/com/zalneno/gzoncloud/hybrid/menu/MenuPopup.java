/*
 * Turns a list of menu elements into toolbar actions and, when a tapped action has children, lists
 * them in a popup at the top right just below the toolbar. Callers use addMenuItems to create the
 * items, show to prepare the popup, and onMenuItemSelected when an item is tapped. Each item's id
 * is its index in menus, which is how a selection finds its element again. A leaf entry either
 * routes its url through DeepLinkRouter or sends its name to the page's JavaScript over the bridge
 * web view, which must be set beforehand.
 */
package com.zalneno.gzoncloud.hybrid.menu;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.blankj.utilcode.util.SizeUtils;
import com.selratra.jsbridge.BridgeWebView;
import com.selratra.jsbridge.JsCallback;
import com.selratra.pagelement.model.page.ElementMenu;
import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.view.activity.template.WebActivity;
import com.zalneno.gzoncloud.view.adapter.MenuListRecyclerAdapter;
import com.zalneno.gzoncloud.view.adapter.SimpleDividerItemDecoration;
import com.zalneno.gzoncloud.view.common.AppConstants;
import com.zalneno.gzoncloud.view.common.DeepLinkRouter;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 二级菜单弹出
 */


public class MenuPopup {
    RecyclerView subMenuRecycler;
    MenuListRecyclerAdapter menuAdapter;
    PopupWindow popupWindow;
    View contentView;
    Context context;
    WebActivity activity;
    /**
     * subMenus is the very list the adapter wraps, so it is refilled in place; assigning a new
     * list would leave the adapter showing the old one.
     */
    List<ElementMenu> menus, subMenus = new ArrayList<>();
    int offsetX, offsetY;
    BridgeWebView bridgeWebView;

    /**
     * Passed to DeepLinkRouter on each url navigation; stays empty until setCurrentUrl runs.
     */
    String currentUrl = "";

    public MenuPopup(Context context, WebActivity activity, List<ElementMenu> menus) {
        this.context = context;
        this.activity = activity;
        this.menus = menus;
    }

    /**
     * Prepares the popup without showing it; it must run before onMenuItemSelected opens a
     * submenu, which uses popupWindow, menuAdapter and contentView set here.
     */
    public void show() {
        // 标题 状态栏的高度
        int statusBarHeight = 0;
        //获取status_bar_height资源的ID
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }

        //获取toolbar 高度
        int[] actionBarSizeAttr = new int[]{android.R.attr.actionBarSize};
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(actionBarSizeAttr);
        // Falls back to 0 if the theme has no actionBarSize; the array is recycled right after it
        // is read.
        int toolbarHeight = (int) typedArray.getDimension(0, 0);
        typedArray.recycle();

        offsetX = SizeUtils.dp2px(5);
        // Example: a 72 px status bar and a 168 px toolbar give offsetY 240, placing the popup
        // just under the toolbar.
        offsetY = statusBarHeight + toolbarHeight;

        // the popup is anchored on the shown window
        contentView = activity.getWindow().getDecorView();
        View view = activity.getLayoutInflater().inflate(R.layout.rv_menu_popupwidow, null);
        subMenuRecycler = view.findViewById(R.id.submenu);
        initSubMenuList();

        popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable, even one wrapping a null bitmap, lets setOutsideTouchable close
        // the popup on an outside touch; the focusable flag lets the back key close it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
    }

    private void initSubMenuList() {
        menuAdapter = new MenuListRecyclerAdapter(subMenus, context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        subMenuRecycler.setLayoutManager(layoutManager);
        //添加分割线
        subMenuRecycler.addItemDecoration(new SimpleDividerItemDecoration(context));
        subMenuRecycler.setItemAnimator(new DefaultItemAnimator());
        subMenuRecycler.setAdapter(menuAdapter);
    }

    /**
     * Adds one always-visible action per element. An icon equal to MODE_MORE shows the
     * overflow-dot image, and any other non-empty icon gets a text-only item. A null icon adds a
     * text item only when the title is non-empty. An empty-string icon adds nothing, so that
     * element's index gets no item.
     */
    public void addMenuItems(Menu menu) {
        if (menus != null && menus.size() > 0) {
            for (int i = 0; i < menus.size(); i++) {
                String title = menus.get(i).getText();
                String icon = menus.get(i).getIcon();
                if (icon != null && !icon.isEmpty()) {
                    if (icon.equals(AppConstants.MODE_MORE)) {
                        menu.add(i, i, i, title).setIcon(R.mipmap.menu_point).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    } else {
                        menu.add(i, i, i, title).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    }
                } else if (icon == null) {
                    if (title != null && !title.isEmpty()) { //仅有文本，不带图标
                        menu.add(i, i, i, title).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    }
                }

            }
        }
    }

    /**
     * A non-empty url takes precedence over name; the popup is dismissed in every case, even when
     * both are empty and nothing else happens.
     */
    void navigate(String url, String name) {
        if (url != null && !url.isEmpty()) {
            DeepLinkRouter.route(context, url, "", "", currentUrl, "", "");
        } else if (name != null && !name.isEmpty()) { //调用网页中JS
            sendUrlAction(name);
        }
        dismiss();
    }

    void sendUrlAction(String name) {
        JsonObject object = new JsonObject();
        // The action name travels under the key "url", e.g. name "refresh" gives
        // {"url":"refresh"}; the page's reply is ignored.
        object.addProperty("url", name);

        bridgeWebView.callHandler("action", object.toString(), new JsCallback() {
            @Override
            public void onResult(String s) {

            }
        });
    }

    /**
     * 处理点击菜单事件
     */
    public void onMenuItemSelected(MenuItem menuItem) {
        if (menus != null && menus.size() > 0) {
            for (int i = 0; i < menus.size(); i++) {
                // Only the element whose index equals the item id is handled; an id outside
                // 0..size-1 matches nothing.
                if (menuItem.getItemId() == i) {
                    List<ElementMenu> children = menus.get(menuItem.getItemId()).getChildren();
                    // Cleared first so that an element without children leaves the list empty and
                    // takes the direct navigate branch.
                    subMenus.clear();
                    if (children != null && children.size() > 0) {
                        subMenus.addAll(children);
                    }

                    String url = menus.get(menuItem.getItemId()).getUrl();
                    String name = menus.get(menuItem.getItemId()).getName();

                    if (subMenus == null || subMenus.size() <= 0) {
                        navigate(url, name);
                    } else { //二级菜单
                        menuAdapter.notifyDataSetChanged();
                        // The listener is replaced on each selection so it reads the current
                        // subMenus; a child with null or empty text does nothing when tapped.
                        menuAdapter.setOnItemClickListener((view, position) -> {
                            if (subMenus.get(position).getText() != null && !subMenus.get(position).getText().isEmpty()) {
                                navigate(subMenus.get(position).getUrl(), subMenus.get(position).getName());
                            }
                        });
                        // TOP|RIGHT gravity makes offsetX count in from the right edge and offsetY
                        // down from the top of the decor view.
                        popupWindow.showAtLocation(contentView, Gravity.TOP | Gravity.RIGHT, offsetX, offsetY);
                    }
                }
            }
        }
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public BridgeWebView getBridgeWebView() {
        return bridgeWebView;
    }

    public void setBridgeWebView(BridgeWebView bridgeWebView) {
        this.bridgeWebView = bridgeWebView;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public void setCurrentUrl(String currentUrl) {
        this.currentUrl = currentUrl;
    }
}
