/*
 * Gives requery a working class for the SecretApps entity. A static block builds a key attribute
 * over secretId and a nullable text attribute over secretAppContent. Each one reads and writes its
 * field directly and keeps a PropertyState in its own $..._state field, and the block then joins
 * both into $TYPE. Every instance wraps itself in an EntityProxy over $TYPE, and every getter,
 * setter, equals, hashCode and toString call goes through that proxy.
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
 * Sits in the same package as SecretApps, so the accessors can reach its package-private fields.
 */
public class SecretAppsEntity extends SecretApps implements Persistable {

    /**
     * Query handle for the key; unlike the generated key in MyAppsEntity, it is writable.
     */
    public static final QueryAttribute<SecretAppsEntity, Integer> SECRET_ID;

    public static final QueryAttribute<SecretAppsEntity, String> SECRET_APP_CONTENT;

    /**
     * Metadata holding both attributes; each instance's proxy is built from it.
     */
    public static final Type<SecretAppsEntity> $TYPE;

    static {
        // SECRET_ID is only a key and is typed Integer over an int field.
        SECRET_ID = new AttributeBuilder<SecretAppsEntity, Integer>("secretId", int.class)
                .setProperty(new IntProperty<SecretAppsEntity>() {
                    @Override
                    public Integer get(SecretAppsEntity page) {
                        return page.secretId;
                    }

                    // Unboxing into the int field throws NullPointerException on a null Integer;
                    // the attribute is declared non-nullable.
                    @Override
                    public void set(SecretAppsEntity page, Integer secretId) {
                        page.secretId = secretId;
                    }

                    // The primitive accessors read and write the same field without boxing.
                    @Override
                    public int getInt(SecretAppsEntity page) {
                        return page.secretId;
                    }

                    @Override
                    public void setInt(SecretAppsEntity page, int secretId) {
                        page.secretId = secretId;
                    }
                }).setPropertyName("secretId").setPropertyState(new Property<SecretAppsEntity, PropertyState>() {
                    // These state accessors let the proxy record whether secretId has been loaded
                    // or changed.
                    @Override
                    public PropertyState get(SecretAppsEntity page) {
                        return page.$secretId_state;
                    }

                    @Override
                    public void set(SecretAppsEntity page, PropertyState value) {
                        page.$secretId_state = value;
                    }
                }).setKey(true).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).build();


        // The name given to the constructor and to setPropertyName() must stay equal.
        SECRET_APP_CONTENT = new AttributeBuilder<SecretAppsEntity, String>("secretAppContent", String.class)
                .setProperty(new Property<SecretAppsEntity, String>() {
                    // Plain field access, so a null stored here comes back as null, which the
                    // nullable flag allows.
                    @Override
                    public String get(SecretAppsEntity page) {
                        return page.secretAppContent;
                    }

                    @Override
                    public void set(SecretAppsEntity page, String secretAppContent) {
                        page.secretAppContent = secretAppContent;
                    }
                }).setPropertyName("secretAppContent").setPropertyState(new Property<SecretAppsEntity, PropertyState>() {
                    @Override
                    public PropertyState get(SecretAppsEntity page) {
                        return page.$secretAppContent_state;
                    }

                    @Override
                    public void set(SecretAppsEntity page, PropertyState value) {
                        page.$secretAppContent_state = value;
                    }
                }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).build();


        // Type named SecretApps over base class SecretApps. It is cacheable and mutable, with a
        // factory for blank instances and a provider that returns each instance's own proxy.
        $TYPE = new TypeBuilder<SecretAppsEntity>(SecretAppsEntity.class, "SecretApps")
                .setBaseType(SecretApps.class).setCacheable(true).setImmutable(false).setReadOnly(false)
                .setStateless(false).setView(false).setFactory(new Supplier<SecretAppsEntity>() {
                    @Override
                    public SecretAppsEntity get() {
                        return new SecretAppsEntity();
                    }
                }).setProxyProvider(new Function<SecretAppsEntity, EntityProxy<SecretAppsEntity>>() {
                    @Override
                    public EntityProxy<SecretAppsEntity> apply(SecretAppsEntity page) {
                        return page.$proxy;
                    }
                }).addAttribute(SECRET_ID).addAttribute(SECRET_APP_CONTENT).build();
    }

    /**
     * Being transient, the proxy is left out of Java serialization.
     */
    private final transient EntityProxy<SecretAppsEntity> $proxy = new EntityProxy<>(this, $TYPE);
    /**
     * State slots stay null until the proxy writes them through the state accessors.
     */
    private PropertyState $secretId_state;
    private PropertyState $secretAppContent_state;

    /**
     * Unboxes the Integer returned by the proxy.
     */
    public int getSecretId() {
        return $proxy.get(SECRET_ID).intValue();
    }

    /**
     * The key has a public setter, so the caller supplies its value; the value passes through the
     * proxy, which records the change.
     */
    public void setSecretId(int secretId) {
        $proxy.set(SECRET_ID, secretId);
    }

    /**
     * Reads through the proxy, so the value reflects the proxy's tracked state rather than a
     * direct field read.
     */
    public String getSecretAppContent() {
        return $proxy.get(SECRET_APP_CONTENT);
    }

    /**
     * Writes through the proxy so the change is recorded in $secretAppContent_state.
     */
    public void setSecretAppContent(String secretAppContent) {
        $proxy.set(SECRET_APP_CONTENT, secretAppContent);
    }

    /**
     * Equal only to another SecretAppsEntity whose proxy compares equal; a null argument fails the
     * instanceof check.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof SecretAppsEntity &&
                ((SecretAppsEntity) obj).$proxy.equals($proxy);
    }

    /**
     * Delegates to the proxy so it agrees with equals.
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
