package com.zalneno.gzoncloud.data.model.orm;

import io.requery.meta.AttributeBuilder;
import io.requery.meta.QueryAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.IntProperty;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;
import io.requery.Persistable;

/**
 * Same shape as MyAppsEntity. Access goes through $proxy, and the inherited fields are reached
 * only by the accessors in the static block.
 */
public class PageEntity extends Page implements Persistable {

    public static final QueryAttribute<PageEntity, Integer> PAGE_ID;

    public static final QueryAttribute<PageEntity, String> LAST_UPDATE_TIME;

    public static final QueryAttribute<PageEntity, String> PAGE_CONTENT;

    public static final Type<PageEntity> $TYPE;

    static {
        // PAGE_ID is only a key, unlike KID, and Page.pageId has no @Generated. The attribute is
        // typed Integer over an int field, with both boxed and primitive accessors.
        PAGE_ID = new AttributeBuilder<PageEntity, Integer>("pageId", int.class)
                .setProperty(new IntProperty<PageEntity>() {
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
                }).setPropertyName("pageId").setPropertyState(new Property<PageEntity, PropertyState>() {
                    @Override
                    public PropertyState get(PageEntity page) {
                        return page.$pageId_state;
                    }

                    @Override
                    public void set(PageEntity page, PropertyState value) {
                        page.$pageId_state = value;
                    }
                }).setKey(true).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).build();


        // The name passed to the constructor and to setPropertyName() must match each other when the field is
        // renamed.
        LAST_UPDATE_TIME = new AttributeBuilder<PageEntity, String>("lastUpdateTime", String.class)
                .setProperty(new Property<PageEntity, String>() {
                    @Override
                    public String get(PageEntity page) {
                        return page.lastUpdateTime;
                    }

                    @Override
                    public void set(PageEntity page, String lastUpdateTime) {
                        page.lastUpdateTime = lastUpdateTime;
                    }
                }).setPropertyName("lastUpdateTime").setPropertyState(new Property<PageEntity, PropertyState>() {
                    @Override
                    public PropertyState get(PageEntity page) {
                        return page.$lastUpdateTime_state;
                    }

                    @Override
                    public void set(PageEntity page, PropertyState value) {
                        page.$lastUpdateTime_state = value;
                    }
                }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).build();


        PAGE_CONTENT = new AttributeBuilder<PageEntity, String>("pageContent", String.class)
                .setProperty(new Property<PageEntity, String>() {
                    @Override
                    public String get(PageEntity page) {
                        return page.pageContent;
                    }

                    @Override
                    public void set(PageEntity page, String pageContent) {
                        page.pageContent = pageContent;
                    }
                }).setPropertyName("pageContent").setPropertyState(new Property<PageEntity, PropertyState>() {
                    @Override
                    public PropertyState get(PageEntity page) {
                        return page.$pageContent_state;
                    }

                    @Override
                    public void set(PageEntity page, PropertyState value) {
                        page.$pageContent_state = value;
                    }
                }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).build();


        // Built last because it reads all three attribute constants. The factory returns a new
        // PageEntity each call.
        $TYPE = new TypeBuilder<PageEntity>(PageEntity.class, "Page")
                .setBaseType(Page.class).setCacheable(true).setImmutable(false).setReadOnly(false)
                .setStateless(false).setView(false).setFactory(new Supplier<PageEntity>() {
                    @Override
                    public PageEntity get() {
                        return new PageEntity();
                    }
                }).setProxyProvider(new Function<PageEntity, EntityProxy<PageEntity>>() {
                    @Override
                    public EntityProxy<PageEntity> apply(PageEntity page) {
                        return page.$proxy;
                    }
                }).addAttribute(LAST_UPDATE_TIME).addAttribute(PAGE_ID).addAttribute(PAGE_CONTENT).build();
    }

    /**
     * $TYPE is set during class initialisation, before any constructor runs. transient excludes
     * the proxy from Java serialization.
     */
    private final transient EntityProxy<PageEntity> $proxy = new EntityProxy<>(this, $TYPE);
    private PropertyState $pageId_state;
    private PropertyState $lastUpdateTime_state;
    private PropertyState $pageContent_state;

    /**
     * intValue() throws NullPointerException if the proxy yields null.
     */
    public int getPageId() {
        return $proxy.get(PAGE_ID).intValue();
    }

    /**
     * Unlike MyAppsEntity's kid, pageId has a public setter. It takes a primitive int, so null
     * cannot reach the proxy this way.
     */
    public void setPageId(int pageId) {
        $proxy.set(PAGE_ID, pageId);
    }

    public String getLastUpdateTime() {
        return $proxy.get(LAST_UPDATE_TIME);
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        $proxy.set(LAST_UPDATE_TIME, lastUpdateTime);
    }

    public String getPageContent() {
        return $proxy.get(PAGE_CONTENT);
    }

    public void setPageContent(String pageContent) {
        $proxy.set(PAGE_CONTENT, pageContent);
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
