package com.zalneno.gzoncloud.data.model.orm;

import io.requery.d.a_2;
import io.requery.d.b_2;
import io.requery.d.t;
import io.requery.d.u;
import io.requery.e.aa;
import io.requery.e.i;
import io.requery.e.p;
import io.requery.e.y;
import io.requery.k.a.d;
import io.requery.x;

/**
 * Same shape as MyAppsEntity. Access goes through $proxy, and the inherited fields are reached
 * only by the accessors in the static block.
 */
public class PageEntity extends Page implements x {

    public static final io.requery.d.p<PageEntity, Integer> PAGE_ID;

    public static final io.requery.d.p<PageEntity, String> LAST_UPDATE_TIME;

    public static final io.requery.d.p<PageEntity, String> PAGE_CONTENT;

    public static final t<PageEntity> $TYPE;

    static {
        // PAGE_ID passes true only to e, unlike KID, and Page.pageId has no @l. The attribute is
        // typed Integer over an int field, with both boxed and primitive accessors.
        PAGE_ID = new b_2<PageEntity, Integer>("pageId", int.class)
                .b(new p<PageEntity>() {
                    @Override
                    public Integer get(PageEntity page) {
                        return page.pageId;
                    }

                    @Override
                    public void set(PageEntity page, Integer pageId) {
                        // Unboxing a null Integer here throws NullPointerException.
                        page.pageId = pageId;
                    }

                    @Override
                    public int getInt(PageEntity page) {
                        return page.pageId;
                    }

                    @Override
                    public void setInt(PageEntity page, int pageId) {
                        page.pageId = pageId;
                    }
                }).d("pageId").c(new y<PageEntity, aa>() {
                    @Override
                    public aa get(PageEntity page) {
                        return page.$pageId_state;
                    }

                    @Override
                    public void set(PageEntity page, aa value) {
                        page.$pageId_state = value;
                    }
                }).e(true).b(false).d(false).f(false).g(false).h(false).K();


        // The name passed to the constructor and to d() must match each other when the field is
        // renamed.
        LAST_UPDATE_TIME = new b_2<PageEntity, String>("lastUpdateTime", String.class)
                .b(new y<PageEntity, String>() {
                    @Override
                    public String get(PageEntity page) {
                        return page.lastUpdateTime;
                    }

                    @Override
                    public void set(PageEntity page, String lastUpdateTime) {
                        page.lastUpdateTime = lastUpdateTime;
                    }
                }).d("lastUpdateTime").c(new y<PageEntity, aa>() {
                    @Override
                    public aa get(PageEntity page) {
                        return page.$lastUpdateTime_state;
                    }

                    @Override
                    public void set(PageEntity page, aa value) {
                        page.$lastUpdateTime_state = value;
                    }
                }).b(false).d(false).f(false).g(true).h(false).K();


        PAGE_CONTENT = new b_2<PageEntity, String>("pageContent", String.class)
                .b(new y<PageEntity, String>() {
                    @Override
                    public String get(PageEntity page) {
                        return page.pageContent;
                    }

                    @Override
                    public void set(PageEntity page, String pageContent) {
                        page.pageContent = pageContent;
                    }
                }).d("pageContent").c(new y<PageEntity, aa>() {
                    @Override
                    public aa get(PageEntity page) {
                        return page.$pageContent_state;
                    }

                    @Override
                    public void set(PageEntity page, aa value) {
                        page.$pageContent_state = value;
                    }
                }).b(false).d(false).f(false).g(true).h(false).K();


        // Built last because it reads all three attribute constants. The factory returns a new
        // PageEntity each call.
        $TYPE = new u<PageEntity>(PageEntity.class, "Page")
                .a(Page.class).a(true).b(false).c(false)
                .d(false).e(false).a(new d<PageEntity>() {
                    @Override
                    public PageEntity get() {
                        return new PageEntity();
                    }
                }).a(new io.requery.k.a.b_2<PageEntity, i<PageEntity>>() {
                    @Override
                    public i<PageEntity> apply(PageEntity page) {
                        return page.$proxy;
                    }
                }).a((a_2) LAST_UPDATE_TIME).a((a_2) PAGE_ID).a((a_2) PAGE_CONTENT).t();
    }

    /**
     * $TYPE is set during class initialisation, before any constructor runs. transient excludes
     * the proxy from Java serialization.
     */
    private final transient i<PageEntity> $proxy = new i<>(this, $TYPE);
    private aa $pageId_state;
    private aa $lastUpdateTime_state;
    private aa $pageContent_state;

    /**
     * intValue() throws NullPointerException if the proxy yields null.
     */
    public int getPageId() {
        return $proxy.a(PAGE_ID).intValue();
    }

    /**
     * Unlike MyAppsEntity's kid, pageId has a public setter. It takes a primitive int, so null
     * cannot reach the proxy this way.
     */
    public void setPageId(int pageId) {
        $proxy.a(PAGE_ID, pageId);
    }

    public String getLastUpdateTime() {
        return $proxy.a(LAST_UPDATE_TIME);
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        $proxy.a(LAST_UPDATE_TIME, lastUpdateTime);
    }

    public String getPageContent() {
        return $proxy.a(PAGE_CONTENT);
    }

    public void setPageContent(String pageContent) {
        $proxy.a(PAGE_CONTENT, pageContent);
    }

    /**
     * Equal only when both proxies are equal; hashCode delegates to the same proxy, keeping the
     * two consistent.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof PageEntity &&
                ((PageEntity) obj).$proxy.equals($proxy);
    }

    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        return $proxy.toString();
    }
}
