/*
 * Requery mapping for the Apps table. A static block defines one QueryAttribute per column, and
 * each attribute pairs accessors for a field inherited from Apps with accessors for a
 * PropertyState field declared here. The block then registers all four attributes in $TYPE. Each
 * instance binds its own EntityProxy to $TYPE, so requery can load values lazily and record which
 * columns changed. appid is the key, and the other three columns are nullable strings. Queries
 * name columns through the static attributes, for example AppsEntity.APPID.eq(id).
 */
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
 * Cached app list, one app a row (its App JSON in singleappContent); all access goes through $proxy, like SecretAppsEntity.
 */
public class AppsEntity extends Apps implements Persistable {

    /**
     * These public attributes serve two roles: they are column references in queries, and they are
     * the metadata requery reads when it maps a row to an object.
     */
    public static final QueryAttribute<AppsEntity, Integer> APPID;

    public static final QueryAttribute<AppsEntity, String> ALLAPPLAST_UPDATE_TIME;

    public static final QueryAttribute<AppsEntity, String> SINGLEAPP_CONTENT;

    public static final QueryAttribute<AppsEntity, String> SINGLELAST_UPDATE_TIME;

    public static final Type<AppsEntity> $TYPE;

    static {
        // Key column, neither generated nor nullable, so the id always comes from code and never
        // from the database. int.class plus an IntProperty lets requery read and write it without
        // boxing through getInt and setInt, while get and set remain for generic callers.
        APPID = new AttributeBuilder<AppsEntity, Integer>("appid", int.class)
                .setProperty(new IntProperty<AppsEntity>() {
                    @Override
                    public Integer get(AppsEntity entity) {
                        return entity.appid;
                    }

                    @Override
                    public void set(AppsEntity entity, Integer appid) {
                        entity.appid = appid;
                    }

                    @Override
                    public int getInt(AppsEntity entity) {
                        return entity.appid;
                    }

                    @Override
                    public void setInt(AppsEntity entity, int appid) {
                        entity.appid = appid;
                    }
                }).setPropertyName("appid").setPropertyState(new Property<AppsEntity, PropertyState>() {
                    // The state accessor stores requery's PropertyState for appid in $appid_state,
                    // which records whether the value was loaded, still needs fetching or was
                    // modified.
                    @Override
                    public PropertyState get(AppsEntity entity) {
                        return entity.$appid_state;
                    }

                    @Override
                    public void set(AppsEntity entity, PropertyState value) {
                        entity.$appid_state = value;
                    }
                }).setKey(true).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).build();

        // The three string columns are built the same way with a plain Property and are nullable,
        // so a row may leave any of them empty.
        ALLAPPLAST_UPDATE_TIME = new AttributeBuilder<AppsEntity, String>("allapplastUpdateTime", String.class)
                .setProperty(new Property<AppsEntity, String>() {
                    @Override
                    public String get(AppsEntity entity) {
                        return entity.allapplastUpdateTime;
                    }

                    @Override
                    public void set(AppsEntity entity, String allapplastUpdateTime) {
                        entity.allapplastUpdateTime = allapplastUpdateTime;
                    }
                }).setPropertyName("allapplastUpdateTime").setPropertyState(new Property<AppsEntity, PropertyState>() {
                    @Override
                    public PropertyState get(AppsEntity entity) {
                        return entity.$allapplastUpdateTime_state;
                    }

                    @Override
                    public void set(AppsEntity entity, PropertyState value) {
                        entity.$allapplastUpdateTime_state = value;
                    }
                }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).build();

        SINGLEAPP_CONTENT = new AttributeBuilder<AppsEntity, String>("singleappContent", String.class)
                .setProperty(new Property<AppsEntity, String>() {
                    @Override
                    public String get(AppsEntity entity) {
                        return entity.singleappContent;
                    }

                    @Override
                    public void set(AppsEntity entity, String singleappContent) {
                        entity.singleappContent = singleappContent;
                    }
                }).setPropertyName("singleappContent").setPropertyState(new Property<AppsEntity, PropertyState>() {
                    @Override
                    public PropertyState get(AppsEntity entity) {
                        return entity.$singleappContent_state;
                    }

                    @Override
                    public void set(AppsEntity entity, PropertyState value) {
                        entity.$singleappContent_state = value;
                    }
                }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).build();

        SINGLELAST_UPDATE_TIME = new AttributeBuilder<AppsEntity, String>("singlelastUpdateTime", String.class)
                .setProperty(new Property<AppsEntity, String>() {
                    @Override
                    public String get(AppsEntity entity) {
                        return entity.singlelastUpdateTime;
                    }

                    @Override
                    public void set(AppsEntity entity, String singlelastUpdateTime) {
                        entity.singlelastUpdateTime = singlelastUpdateTime;
                    }
                }).setPropertyName("singlelastUpdateTime").setPropertyState(new Property<AppsEntity, PropertyState>() {
                    @Override
                    public PropertyState get(AppsEntity entity) {
                        return entity.$singlelastUpdateTime_state;
                    }

                    @Override
                    public void set(AppsEntity entity, PropertyState value) {
                        entity.$singlelastUpdateTime_state = value;
                    }
                }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).build();

        // The type is named "Apps" and has Apps as its base type. It must be built after the four
        // attributes because addAttribute takes them. It is cacheable, so requery may return an
        // already loaded object for the same key.
        $TYPE = new TypeBuilder<AppsEntity>(AppsEntity.class, "Apps")
                .setBaseType(Apps.class).setCacheable(true).setImmutable(false).setReadOnly(false)
                .setStateless(false).setView(false).setFactory(new Supplier<AppsEntity>() {
                    // Factory requery calls to create an empty entity before filling it from a
                    // row.
                    @Override
                    public AppsEntity get() {
                        return new AppsEntity();
                    }
                }).setProxyProvider(new Function<AppsEntity, EntityProxy<AppsEntity>>() {
                    // Lets requery reach each entity's private proxy without reflection.
                    @Override
                    public EntityProxy<AppsEntity> apply(AppsEntity entity) {
                        return entity.$proxy;
                    }
                }).addAttribute(APPID).addAttribute(ALLAPPLAST_UPDATE_TIME).addAttribute(SINGLEAPP_CONTENT).addAttribute(SINGLELAST_UPDATE_TIME).build();
    }

    /**
     * This initialiser uses $TYPE, which the static block has already set, because class
     * initialisation finishes before any constructor runs. The field is transient, which keeps the
     * proxy out of Java serialisation.
     */
    private final transient EntityProxy<AppsEntity> $proxy = new EntityProxy<>(this, $TYPE);
    /**
     * One state slot per column. Only the attributes' state accessors read or write it, and it
     * stays null until requery first sets it.
     */
    private PropertyState $appid_state;
    private PropertyState $allapplastUpdateTime_state;
    private PropertyState $singleappContent_state;
    private PropertyState $singlelastUpdateTime_state;

    /**
     * The proxy, not the inherited field, supplies the value, and this method unboxes the Integer
     * it returns.
     */
    public int getAppid() {
        return $proxy.get(APPID).intValue();
    }

    /**
     * Setting through the proxy lets it mark appid as modified, so a later update writes the new
     * value. Assigning the inherited field directly would skip that state change.
     */
    public void setAppid(int appid) {
        $proxy.set(APPID, appid);
    }

    public String getAllapplastUpdateTime() {
        return $proxy.get(ALLAPPLAST_UPDATE_TIME);
    }

    public void setAllapplastUpdateTime(String allapplastUpdateTime) {
        $proxy.set(ALLAPPLAST_UPDATE_TIME, allapplastUpdateTime);
    }

    /**
     * Returns the raw stored text; turning it into an App is left to the caller.
     */
    public String getSingleappContent() {
        return $proxy.get(SINGLEAPP_CONTENT);
    }

    public void setSingleappContent(String singleappContent) {
        $proxy.set(SINGLEAPP_CONTENT, singleappContent);
    }

    public String getSinglelastUpdateTime() {
        return $proxy.get(SINGLELAST_UPDATE_TIME);
    }

    public void setSinglelastUpdateTime(String singlelastUpdateTime) {
        $proxy.set(SINGLELAST_UPDATE_TIME, singlelastUpdateTime);
    }

    /**
     * Equality is delegated to the proxies, and any object that is not an AppsEntity, null
     * included, is unequal.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof AppsEntity &&
                ((AppsEntity) obj).$proxy.equals($proxy);
    }

    /**
     * Uses the same proxy as equals, so entities that are equal give equal hash codes.
     */
    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    /**
     * The text comes from the proxy, so it reflects the attribute values the proxy holds.
     */
    @Override
    public String toString() {
        return $proxy.toString();
    }
}
