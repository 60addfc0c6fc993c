/*
 * Maps CityChannel's three fields to a requery table named "CityChannel". The static block first
 * builds an attribute for the key and for each string, each tying a field accessor to a
 * PropertyState accessor, and then assembles them into $TYPE. Each instance creates an EntityProxy
 * from $TYPE, and the public getters and setters use only that proxy, so requery tracks every
 * change. equals, hashCode and toString defer to the same proxy. The key is not generated, so the
 * caller chooses allcitychannelid before inserting.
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
 * Cached city channel list; all access goes through $proxy, like SecretAppsEntity.
 */
public class CityChannelEntity extends CityChannel implements Persistable {

    /**
     * Serves both as a query column reference and as the proxy's accessor for the key field.
     */
    public static final QueryAttribute<CityChannelEntity, Integer> ALLCITYCHANNELID;

    public static final QueryAttribute<CityChannelEntity, String> LAST_UPDATE_TIME;

    public static final QueryAttribute<CityChannelEntity, String> CITYCHANNEL_CONTENT;

    public static final Type<CityChannelEntity> $TYPE;

    static {
        // Non-generated, non-nullable key. A new instance whose setter is never called keeps int's
        // default 0, so all such rows would share key 0.
        ALLCITYCHANNELID = new AttributeBuilder<CityChannelEntity, Integer>("allcitychannelid", int.class)
                .setProperty(new IntProperty<CityChannelEntity>() {
                    @Override
                    public Integer get(CityChannelEntity entity) {
                        return entity.allcitychannelid;
                    }

                    @Override
                    public void set(CityChannelEntity entity, Integer allcitychannelid) {
                        entity.allcitychannelid = allcitychannelid;
                    }

                    @Override
                    public int getInt(CityChannelEntity entity) {
                        return entity.allcitychannelid;
                    }

                    @Override
                    public void setInt(CityChannelEntity entity, int allcitychannelid) {
                        entity.allcitychannelid = allcitychannelid;
                    }
                }).setPropertyName("allcitychannelid").setPropertyState(new Property<CityChannelEntity, PropertyState>() {
                    // The state accessors store the proxy's per-field record of whether a value is
                    // loaded or modified in the matching private field.
                    @Override
                    public PropertyState get(CityChannelEntity entity) {
                        return entity.$allcitychannelid_state;
                    }

                    @Override
                    public void set(CityChannelEntity entity, PropertyState value) {
                        entity.$allcitychannelid_state = value;
                    }
                }).setKey(true).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).build();

        // Nullable string column with no unique constraint; null is stored as SQL NULL.
        LAST_UPDATE_TIME = new AttributeBuilder<CityChannelEntity, String>("lastUpdateTime", String.class)
                .setProperty(new Property<CityChannelEntity, String>() {
                    @Override
                    public String get(CityChannelEntity entity) {
                        return entity.lastUpdateTime;
                    }

                    @Override
                    public void set(CityChannelEntity entity, String lastUpdateTime) {
                        entity.lastUpdateTime = lastUpdateTime;
                    }
                }).setPropertyName("lastUpdateTime").setPropertyState(new Property<CityChannelEntity, PropertyState>() {
                    @Override
                    public PropertyState get(CityChannelEntity entity) {
                        return entity.$lastUpdateTime_state;
                    }

                    @Override
                    public void set(CityChannelEntity entity, PropertyState value) {
                        entity.$lastUpdateTime_state = value;
                    }
                }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).build();

        // The content column, configured like lastUpdateTime. Being non-lazy, it is loaded with
        // every row, whatever its size.
        CITYCHANNEL_CONTENT = new AttributeBuilder<CityChannelEntity, String>("citychannelContent", String.class)
                .setProperty(new Property<CityChannelEntity, String>() {
                    @Override
                    public String get(CityChannelEntity entity) {
                        return entity.citychannelContent;
                    }

                    @Override
                    public void set(CityChannelEntity entity, String citychannelContent) {
                        entity.citychannelContent = citychannelContent;
                    }
                }).setPropertyName("citychannelContent").setPropertyState(new Property<CityChannelEntity, PropertyState>() {
                    @Override
                    public PropertyState get(CityChannelEntity entity) {
                        return entity.$citychannelContent_state;
                    }

                    @Override
                    public void set(CityChannelEntity entity, PropertyState value) {
                        entity.$citychannelContent_state = value;
                    }
                }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).build();

        // Table "CityChannel" with base type CityChannel. It is cacheable, so loaded instances may
        // be reused from the store's cache, and it is mutable, so changes go through the proxy.
        $TYPE = new TypeBuilder<CityChannelEntity>(CityChannelEntity.class, "CityChannel")
                .setBaseType(CityChannel.class).setCacheable(true).setImmutable(false).setReadOnly(false)
                .setStateless(false).setView(false).setFactory(new Supplier<CityChannelEntity>() {
                    // Used by requery to create a blank instance before filling it from a row.
                    @Override
                    public CityChannelEntity get() {
                        return new CityChannelEntity();
                    }
                }).setProxyProvider(new Function<CityChannelEntity, EntityProxy<CityChannelEntity>>() {
                    // Hands requery the same proxy the accessors use, so the store and the getters
                    // see one state.
                    @Override
                    public EntityProxy<CityChannelEntity> apply(CityChannelEntity entity) {
                        return entity.$proxy;
                    }
                }).addAttribute(ALLCITYCHANNELID).addAttribute(LAST_UPDATE_TIME).addAttribute(CITYCHANNEL_CONTENT).build();
    }

    /**
     * Built from $TYPE when the instance is created, which relies on the static block having run.
     * Being transient keeps it out of Java serialization.
     */
    private final transient EntityProxy<CityChannelEntity> $proxy = new EntityProxy<>(this, $TYPE);
    /**
     * Starts null; only the state accessors in the static block change it.
     */
    private PropertyState $allcitychannelid_state;
    private PropertyState $lastUpdateTime_state;
    private PropertyState $citychannelContent_state;

    /**
     * Unboxes the proxy's Integer. The key column is declared non-nullable.
     */
    public int getAllcitychannelid() {
        return $proxy.get(ALLCITYCHANNELID).intValue();
    }

    /**
     * Going through the proxy marks the key modified rather than writing the field silently.
     */
    public void setAllcitychannelid(int allcitychannelid) {
        $proxy.set(ALLCITYCHANNELID, allcitychannelid);
    }

    public String getLastUpdateTime() {
        return $proxy.get(LAST_UPDATE_TIME);
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        $proxy.set(LAST_UPDATE_TIME, lastUpdateTime);
    }

    public String getCitychannelContent() {
        return $proxy.get(CITYCHANNEL_CONTENT);
    }

    public void setCitychannelContent(String citychannelContent) {
        $proxy.set(CITYCHANNEL_CONTENT, citychannelContent);
    }

    /**
     * True only for another CityChannelEntity whose proxy compares equal.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof CityChannelEntity &&
                ((CityChannelEntity) obj).$proxy.equals($proxy);
    }

    /**
     * Same source as equals, so equal entities give equal hashes.
     */
    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        return $proxy.toString();
    }
}
