/*
 * Maps Area's three fields to a requery table named "Area". The static block builds one attribute
 * per field, each pairing a field accessor with an accessor for that field's PropertyState, and
 * then assembles them into $TYPE. Every instance owns an EntityProxy bound to $TYPE, and all
 * public getters and setters go through it, so requery sees each read and write and can track
 * which values are loaded or modified. Equality, hashing and toString also defer to the proxy. The
 * static block must finish building $TYPE before any instance exists, because each new instance
 * passes $TYPE to its proxy.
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
 * Cached area tree; all access goes through $proxy, like SecretAppsEntity.
 */
public class AreaEntity extends Area implements Persistable {

    /**
     * Serves twice: the proxy uses it to reach the field, and queries use it as a column
     * reference, for example in where clauses.
     */
    public static final QueryAttribute<AreaEntity, Integer> AREA_ID;

    public static final QueryAttribute<AreaEntity, String> LAST_UPDATE_TIME;

    public static final QueryAttribute<AreaEntity, String> AREALIST;

    public static final Type<AreaEntity> $TYPE;

    static {
        // The key is set by the caller, not by the database (generated false). An instance never
        // given an id holds int's default 0, so two such inserts would both carry key 0.
        AREA_ID = new AttributeBuilder<AreaEntity, Integer>("areaId", int.class)
                .setProperty(new IntProperty<AreaEntity>() {
                    @Override
                    public Integer get(AreaEntity entity) {
                        return entity.areaId;
                    }

                    @Override
                    public void set(AreaEntity entity, Integer areaId) {
                        entity.areaId = areaId;
                    }

                    @Override
                    public int getInt(AreaEntity entity) {
                        return entity.areaId;
                    }

                    @Override
                    public void setInt(AreaEntity entity, int areaId) {
                        entity.areaId = areaId;
                    }
                }).setPropertyName("areaId").setPropertyState(new Property<AreaEntity, PropertyState>() {
                    // The state accessors let the proxy record, for each field, whether its value
                    // is loaded or modified; the state is kept in the private $..._state fields
                    // below.
                    @Override
                    public PropertyState get(AreaEntity entity) {
                        return entity.$areaId_state;
                    }

                    @Override
                    public void set(AreaEntity entity, PropertyState value) {
                        entity.$areaId_state = value;
                    }
                }).setKey(true).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).build();

        // A nullable column that is neither key nor unique; a null string is stored as SQL NULL.
        LAST_UPDATE_TIME = new AttributeBuilder<AreaEntity, String>("lastUpdateTime", String.class)
                .setProperty(new Property<AreaEntity, String>() {
                    @Override
                    public String get(AreaEntity entity) {
                        return entity.lastUpdateTime;
                    }

                    @Override
                    public void set(AreaEntity entity, String lastUpdateTime) {
                        entity.lastUpdateTime = lastUpdateTime;
                    }
                }).setPropertyName("lastUpdateTime").setPropertyState(new Property<AreaEntity, PropertyState>() {
                    @Override
                    public PropertyState get(AreaEntity entity) {
                        return entity.$lastUpdateTime_state;
                    }

                    @Override
                    public void set(AreaEntity entity, PropertyState value) {
                        entity.$lastUpdateTime_state = value;
                    }
                }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).build();

        // Configured like lastUpdateTime. Because it is not lazy, it is read together with the
        // rest of the row.
        AREALIST = new AttributeBuilder<AreaEntity, String>("arealist", String.class)
                .setProperty(new Property<AreaEntity, String>() {
                    @Override
                    public String get(AreaEntity entity) {
                        return entity.arealist;
                    }

                    @Override
                    public void set(AreaEntity entity, String arealist) {
                        entity.arealist = arealist;
                    }
                }).setPropertyName("arealist").setPropertyState(new Property<AreaEntity, PropertyState>() {
                    @Override
                    public PropertyState get(AreaEntity entity) {
                        return entity.$arealist_state;
                    }

                    @Override
                    public void set(AreaEntity entity, PropertyState value) {
                        entity.$arealist_state = value;
                    }
                }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).build();

        // The table name "Area" and base type Area tie this metadata to the annotated class.
        // Cacheable lets the store keep loaded instances in its entity cache, and the mutable,
        // non-stateless settings mean changes are tracked through the proxy.
        $TYPE = new TypeBuilder<AreaEntity>(AreaEntity.class, "Area")
                .setBaseType(Area.class).setCacheable(true).setImmutable(false).setReadOnly(false)
                .setStateless(false).setView(false).setFactory(new Supplier<AreaEntity>() {
                    // requery calls this factory to get an empty instance, then fills it from a
                    // result row.
                    @Override
                    public AreaEntity get() {
                        return new AreaEntity();
                    }
                }).setProxyProvider(new Function<AreaEntity, EntityProxy<AreaEntity>>() {
                    // Gives requery the instance's own proxy, the same one the getters and setters
                    // use, so store operations and field access share one set of states.
                    @Override
                    public EntityProxy<AreaEntity> apply(AreaEntity entity) {
                        return entity.$proxy;
                    }
                }).addAttribute(AREA_ID).addAttribute(LAST_UPDATE_TIME).addAttribute(AREALIST).build();
    }

    /**
     * Built per instance from $TYPE, which the static block has already assigned. Being transient
     * keeps it out of Java serialization.
     */
    private final transient EntityProxy<AreaEntity> $proxy = new EntityProxy<>(this, $TYPE);
    /**
     * Null until the proxy assigns a state; only the state accessors in the static block read or
     * write it.
     */
    private PropertyState $areaId_state;
    private PropertyState $lastUpdateTime_state;
    private PropertyState $arealist_state;

    /**
     * Reads through the proxy and unboxes the Integer. The key attribute is declared non-nullable.
     */
    public int getAreaId() {
        return $proxy.get(AREA_ID).intValue();
    }

    /**
     * Writing through the proxy rather than to the field lets requery mark the key as modified.
     */
    public void setAreaId(int areaId) {
        $proxy.set(AREA_ID, areaId);
    }

    public String getLastUpdateTime() {
        return $proxy.get(LAST_UPDATE_TIME);
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        $proxy.set(LAST_UPDATE_TIME, lastUpdateTime);
    }

    public String getArealist() {
        return $proxy.get(AREALIST);
    }

    public void setArealist(String arealist) {
        $proxy.set(AREALIST, arealist);
    }

    /**
     * Two entities are equal only when both are AreaEntity and their proxies compare equal.
     * hashCode uses the same proxy, so equal entities hash alike.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof AreaEntity &&
                ((AreaEntity) obj).$proxy.equals($proxy);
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
