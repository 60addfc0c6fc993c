/*
 * Describes the MyApps entity to the requery ORM and gives it a working class. A static block
 * builds one QueryAttribute per field of MyApps. Each attribute reads and writes its field
 * directly and keeps a PropertyState in a matching $..._state field, and the block then joins the
 * attributes into $TYPE with a factory and a proxy provider. Every instance wraps itself in an
 * EntityProxy over $TYPE, and the public getters, setters, equals, hashCode and toString all go
 * through that proxy instead of the fields. Java runs the static block before the first instance
 * is built, and the proxy initializer relies on that because it reads $TYPE.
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
 * Sits in the same package as MyApps, which lets the accessors below read and write its
 * package-private fields directly.
 */
public class MyAppsEntity extends MyApps implements Persistable {

    /**
     * Query handle for the generated key. There is no public setter for it below because the
     * attribute is read-only and generated.
     */
    public static final QueryAttribute<MyAppsEntity, Integer> KID;

    public static final QueryAttribute<MyAppsEntity, String> SINGLE_APP_CONTENT;

    public static final QueryAttribute<MyAppsEntity, String> APP_GROUP_ID;

    public static final QueryAttribute<MyAppsEntity, String> APPID;

    public static final QueryAttribute<MyAppsEntity, String> UPDATE_TIME;

    /**
     * Entity metadata that ties all five attributes together; every instance's proxy is built from
     * it.
     */
    public static final Type<MyAppsEntity> $TYPE;

    static {
        // KID is key, generated and read-only, while PAGE_ID and SECRET_ID are only keys. The
        // attribute is typed Integer over an int field, so its accessor offers boxed get/set and
        // primitive getInt/setInt paths to the same field.
        KID = new AttributeBuilder<MyAppsEntity, Integer>("kid", int.class)
                .setProperty(new IntProperty<MyAppsEntity>() {
                    @Override
                    public Integer get(MyAppsEntity myApps) {
                        return myApps.kid;
                    }

                    // Assigning the Integer to the int field unboxes it, so a null value throws
                    // NullPointerException; the attribute is declared non-nullable.
                    @Override
                    public void set(MyAppsEntity myApps, Integer kid) {
                        myApps.kid = kid;
                    }

                    // The primitive accessors reach the same field without going through an
                    // Integer box.
                    @Override
                    public int getInt(MyAppsEntity myAppsEntity) {
                        return myAppsEntity.kid;
                    }

                    @Override
                    public void setInt(MyAppsEntity myAppsEntity, int kid) {
                        myAppsEntity.kid = kid;
                    }
                }).setPropertyName("kid").setPropertyState(new Property<MyAppsEntity, PropertyState>() {
                    // The proxy uses these state accessors to record, per instance, whether kid
                    // has been loaded or modified.
                    @Override
                    public PropertyState get(MyAppsEntity myAppsEntity) {
                        return myAppsEntity.$kid_state;
                    }

                    @Override
                    public void set(MyAppsEntity myAppsEntity, PropertyState value) {
                        myAppsEntity.$kid_state = value;
                    }
                }).setKey(true).setGenerated(true).setReadOnly(true).setLazy(false).setNullable(false).setUnique(false).build();


        // String attributes are nullable, not generated and not read-only, unlike KID. The name is passed
        // both to the constructor and to setPropertyName(), so both must change together with the field.
        SINGLE_APP_CONTENT = new AttributeBuilder<MyAppsEntity, String>("singleAppContent", String.class)
                .setProperty(new Property<MyAppsEntity, String>() {
                    // Plain field access with no conversion, so a null stored here comes back as
                    // null, which the nullable flag allows.
                    @Override
                    public String get(MyAppsEntity myAppsEntity) {
                        return myAppsEntity.singleAppContent;
                    }

                    @Override
                    public void set(MyAppsEntity myAppsEntity, String value) {
                        myAppsEntity.singleAppContent = value;
                    }
                }).setPropertyName("singleAppContent").setPropertyState(new Property<MyAppsEntity, PropertyState>() {
                    @Override
                    public PropertyState get(MyAppsEntity myAppsEntity) {
                        return myAppsEntity.$singleAppContent_state;
                    }

                    @Override
                    public void set(MyAppsEntity myAppsEntity, PropertyState value) {
                        myAppsEntity.$singleAppContent_state = value;
                    }
                }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).build();


        // Same shape as SINGLE_APP_CONTENT, over the appGroupId field and its own state field.
        APP_GROUP_ID = new AttributeBuilder<MyAppsEntity, String>("appGroupId", String.class)
                .setProperty(new Property<MyAppsEntity, String>() {
                    @Override
                    public String get(MyAppsEntity myAppsEntity) {
                        return myAppsEntity.appGroupId;
                    }

                    @Override
                    public void set(MyAppsEntity myAppsEntity, String value) {
                        myAppsEntity.appGroupId = value;
                    }
                }).setPropertyName("appGroupId").setPropertyState(new Property<MyAppsEntity, PropertyState>() {
                    @Override
                    public PropertyState get(MyAppsEntity myAppsEntity) {
                        return myAppsEntity.$appGroupId_state;
                    }

                    @Override
                    public void set(MyAppsEntity myAppsEntity, PropertyState value) {
                        myAppsEntity.$appGroupId_state = value;
                    }
                }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).build();


        // Same shape as the other text attributes, over the appid field and $appid_state.
        APPID = new AttributeBuilder<MyAppsEntity, String>("appid", String.class)
                .setProperty(new Property<MyAppsEntity, String>() {
                    @Override
                    public String get(MyAppsEntity myAppsEntity) {
                        return myAppsEntity.appid;
                    }

                    @Override
                    public void set(MyAppsEntity myAppsEntity, String value) {
                        myAppsEntity.appid = value;
                    }
                }).setPropertyName("appid").setPropertyState(new Property<MyAppsEntity, PropertyState>() {
                    @Override
                    public PropertyState get(MyAppsEntity myAppsEntity) {
                        return myAppsEntity.$appid_state;
                    }

                    @Override
                    public void set(MyAppsEntity myAppsEntity, PropertyState value) {
                        myAppsEntity.$appid_state = value;
                    }
                }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).build();


        // Last text attribute, over updateTime; the value is kept as a String with no date parsing
        // here.
        UPDATE_TIME = new AttributeBuilder<MyAppsEntity, String>("updateTime", String.class)
                .setProperty(new Property<MyAppsEntity, String>() {
                    @Override
                    public String get(MyAppsEntity myAppsEntity) {
                        return myAppsEntity.updateTime;
                    }

                    @Override
                    public void set(MyAppsEntity myAppsEntity, String value) {
                        myAppsEntity.updateTime = value;
                    }
                }).setPropertyName("updateTime").setPropertyState(new Property<MyAppsEntity, PropertyState>() {
                    @Override
                    public PropertyState get(MyAppsEntity myAppsEntity) {
                        return myAppsEntity.$updateTime_state;
                    }

                    @Override
                    public void set(MyAppsEntity myAppsEntity, PropertyState value) {
                        myAppsEntity.$updateTime_state = value;
                    }
                }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).build();


        // Builds the entity type named MyApps on base class MyApps. It is cacheable, mutable and
        // not stateless, so each instance's proxy tracks field state. Attributes are registered in
        // a different order from the field declarations.
        $TYPE = new TypeBuilder<MyAppsEntity>(MyAppsEntity.class, "MyApps")
                .setBaseType(MyApps.class).setCacheable(true).setImmutable(false).setReadOnly(false)
                .setStateless(false).setView(false).setFactory(new Supplier<MyAppsEntity>() {
                    // Factory the ORM calls when it needs a new blank instance.
                    @Override
                    public MyAppsEntity get() {
                        return new MyAppsEntity();
                    }
                }).setProxyProvider(new Function<MyAppsEntity, EntityProxy<MyAppsEntity>>() {
                    // Hands the ORM the instance's own proxy, so the ORM reads and writes through
                    // the same state the getters and setters use.
                    @Override
                    public EntityProxy<MyAppsEntity> apply(MyAppsEntity myAppsEntity) {
                        return myAppsEntity.$proxy;
                    }
                }).addAttribute(SINGLE_APP_CONTENT).addAttribute(APPID).addAttribute(KID)
                .addAttribute(APP_GROUP_ID).addAttribute(UPDATE_TIME).build();
    }

    /**
     * Built once per instance from this and $TYPE. Being transient, it is left out of Java
     * serialization.
     */
    private final transient EntityProxy<MyAppsEntity> $proxy = new EntityProxy<>(
            this, $TYPE);
    /**
     * Per-attribute state slots, null until the proxy sets them through the state accessors in the
     * static block.
     */
    private PropertyState $kid_state;
    private PropertyState $singleAppContent_state;
    private PropertyState $appGroupId_state;
    private PropertyState $appid_state;
    private PropertyState $updateTime_state;

    /**
     * Read-only key: the value comes from the proxy and is unboxed, and there is no matching
     * setter.
     */
    public int getKid() {
        return $proxy.get(KID).intValue();
    }

    public String getSingleAppContent() {
        return $proxy.get(SINGLE_APP_CONTENT);
    }

    /**
     * Writes through the proxy rather than the field, so the change is recorded in
     * $singleAppContent_state.
     */
    public void setSingleAppContent(String singleAppContent) {
        $proxy.set(SINGLE_APP_CONTENT, singleAppContent);
    }

    public String getAppGroupId() {
        return $proxy.get(APP_GROUP_ID);
    }

    public void setAppGroupId(String appGroupId) {
        $proxy.set(APP_GROUP_ID, appGroupId);
    }

    public String getAppid() {
        return $proxy.get(APPID);
    }

    public void setAppid(String appid) {
        $proxy.set(APPID, appid);
    }

    public String getUpdateTime() {
        return $proxy.get(UPDATE_TIME);
    }

    public void setUpdateTime(String updateTime) {
        $proxy.set(UPDATE_TIME, updateTime);
    }

    /**
     * Equal only to another MyAppsEntity whose proxy compares equal; the instanceof check also
     * makes a null argument return false.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof MyAppsEntity &&
                ((MyAppsEntity) obj).$proxy.equals($proxy);
    }

    /**
     * Delegates to the proxy so it stays consistent with equals.
     */
    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    /**
     * Text comes from the proxy's rendering of the entity.
     */
    @Override
    public String toString() {
        return $proxy.toString();
    }
}
