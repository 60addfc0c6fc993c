/*
 * Maps AuthorizationsType's six fields to a requery table named "AuthorizationsType", one row per
 * authorization type. The static block builds an attribute for each field, each combining a field
 * accessor with a PropertyState accessor, and registers all six in $TYPE in declaration order.
 * Each instance's EntityProxy, created from $TYPE, carries every public read and write, so requery
 * can track what changed. The int key differs from the string columns: it is generated and
 * read-only, so callers fill the five strings and leave the id to the database. That is why the
 * key has a getter and no setter.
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
 * Cached authorization types; all access goes through $proxy, like MyAppsEntity with its generated key.
 */
public class AuthorizationsTypeEntity extends AuthorizationsType implements Persistable {

    /**
     * Column reference for queries and the proxy's handle on the id field. It has no matching
     * public setter.
     */
    public static final QueryAttribute<AuthorizationsTypeEntity, Integer> ID;

    /**
     * The five string attributes share one shape: a plain Property over the field plus a state
     * accessor. They differ only in name and in the field they touch.
     */
    public static final QueryAttribute<AuthorizationsTypeEntity, String> AUTHORIZATIONID;

    public static final QueryAttribute<AuthorizationsTypeEntity, String> LEVEL;

    public static final QueryAttribute<AuthorizationsTypeEntity, String> NAME;

    public static final QueryAttribute<AuthorizationsTypeEntity, String> TYPE;

    public static final QueryAttribute<AuthorizationsTypeEntity, String> FORCE;

    public static final Type<AuthorizationsTypeEntity> $TYPE;

    static {
        // Key, generated and read-only: requery does not write it and reads the value the database
        // assigns back into the entity after insert. It is non-nullable, unlike every other column
        // here.
        ID = new AttributeBuilder<AuthorizationsTypeEntity, Integer>("id", int.class)
                .setProperty(new IntProperty<AuthorizationsTypeEntity>() {
                    @Override
                    public Integer get(AuthorizationsTypeEntity entity) {
                        return entity.id;
                    }

                    @Override
                    public void set(AuthorizationsTypeEntity entity, Integer id) {
                        entity.id = id;
                    }

                    @Override
                    public int getInt(AuthorizationsTypeEntity entity) {
                        return entity.id;
                    }

                    @Override
                    public void setInt(AuthorizationsTypeEntity entity, int id) {
                        entity.id = id;
                    }
                }).setPropertyName("id").setPropertyState(new Property<AuthorizationsTypeEntity, PropertyState>() {
                    // Gives the proxy a place to keep the id's loaded or modified state between
                    // calls.
                    @Override
                    public PropertyState get(AuthorizationsTypeEntity entity) {
                        return entity.$id_state;
                    }

                    @Override
                    public void set(AuthorizationsTypeEntity entity, PropertyState value) {
                        entity.$id_state = value;
                    }
                }).setKey(true).setGenerated(true).setReadOnly(true).setLazy(false).setNullable(false).setUnique(false).build();

        // There is no unique constraint, so rows may share an authorizationid. For example,
        // inserting two entities that both hold "A" yields two rows with different generated ids.
        AUTHORIZATIONID = new AttributeBuilder<AuthorizationsTypeEntity, String>("authorizationid", String.class)
                .setProperty(new Property<AuthorizationsTypeEntity, String>() {
                    @Override
                    public String get(AuthorizationsTypeEntity entity) {
                        return entity.authorizationid;
                    }

                    @Override
                    public void set(AuthorizationsTypeEntity entity, String authorizationid) {
                        entity.authorizationid = authorizationid;
                    }
                }).setPropertyName("authorizationid").setPropertyState(new Property<AuthorizationsTypeEntity, PropertyState>() {
                    @Override
                    public PropertyState get(AuthorizationsTypeEntity entity) {
                        return entity.$authorizationid_state;
                    }

                    @Override
                    public void set(AuthorizationsTypeEntity entity, PropertyState value) {
                        entity.$authorizationid_state = value;
                    }
                }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).build();

        // level, name, type and force are configured alike: nullable, not generated and not lazy.
        // They load with the row and stay null when never set.
        LEVEL = new AttributeBuilder<AuthorizationsTypeEntity, String>("level", String.class)
                .setProperty(new Property<AuthorizationsTypeEntity, String>() {
                    @Override
                    public String get(AuthorizationsTypeEntity entity) {
                        return entity.level;
                    }

                    @Override
                    public void set(AuthorizationsTypeEntity entity, String level) {
                        entity.level = level;
                    }
                }).setPropertyName("level").setPropertyState(new Property<AuthorizationsTypeEntity, PropertyState>() {
                    @Override
                    public PropertyState get(AuthorizationsTypeEntity entity) {
                        return entity.$level_state;
                    }

                    @Override
                    public void set(AuthorizationsTypeEntity entity, PropertyState value) {
                        entity.$level_state = value;
                    }
                }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).build();

        NAME = new AttributeBuilder<AuthorizationsTypeEntity, String>("name", String.class)
                .setProperty(new Property<AuthorizationsTypeEntity, String>() {
                    @Override
                    public String get(AuthorizationsTypeEntity entity) {
                        return entity.name;
                    }

                    @Override
                    public void set(AuthorizationsTypeEntity entity, String name) {
                        entity.name = name;
                    }
                }).setPropertyName("name").setPropertyState(new Property<AuthorizationsTypeEntity, PropertyState>() {
                    @Override
                    public PropertyState get(AuthorizationsTypeEntity entity) {
                        return entity.$name_state;
                    }

                    @Override
                    public void set(AuthorizationsTypeEntity entity, PropertyState value) {
                        entity.$name_state = value;
                    }
                }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).build();

        // The attribute and column are named "type". The field is plain data and unrelated to the
        // $TYPE metadata.
        TYPE = new AttributeBuilder<AuthorizationsTypeEntity, String>("type", String.class)
                .setProperty(new Property<AuthorizationsTypeEntity, String>() {
                    @Override
                    public String get(AuthorizationsTypeEntity entity) {
                        return entity.type;
                    }

                    @Override
                    public void set(AuthorizationsTypeEntity entity, String type) {
                        entity.type = type;
                    }
                }).setPropertyName("type").setPropertyState(new Property<AuthorizationsTypeEntity, PropertyState>() {
                    @Override
                    public PropertyState get(AuthorizationsTypeEntity entity) {
                        return entity.$type_state;
                    }

                    @Override
                    public void set(AuthorizationsTypeEntity entity, PropertyState value) {
                        entity.$type_state = value;
                    }
                }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).build();

        // The last string column. It is nullable and carries no constraint, so any string, or
        // null, is accepted.
        FORCE = new AttributeBuilder<AuthorizationsTypeEntity, String>("force", String.class)
                .setProperty(new Property<AuthorizationsTypeEntity, String>() {
                    @Override
                    public String get(AuthorizationsTypeEntity entity) {
                        return entity.force;
                    }

                    @Override
                    public void set(AuthorizationsTypeEntity entity, String force) {
                        entity.force = force;
                    }
                }).setPropertyName("force").setPropertyState(new Property<AuthorizationsTypeEntity, PropertyState>() {
                    @Override
                    public PropertyState get(AuthorizationsTypeEntity entity) {
                        return entity.$force_state;
                    }

                    @Override
                    public void set(AuthorizationsTypeEntity entity, PropertyState value) {
                        entity.$force_state = value;
                    }
                }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).build();

        // Builds the table metadata after all six attributes exist; addAttribute needs them
        // non-null. The static block must complete before any instance is made, because each proxy
        // is constructed from $TYPE.
        $TYPE = new TypeBuilder<AuthorizationsTypeEntity>(AuthorizationsTypeEntity.class, "AuthorizationsType")
                .setBaseType(AuthorizationsType.class).setCacheable(true).setImmutable(false).setReadOnly(false)
                .setStateless(false).setView(false).setFactory(new Supplier<AuthorizationsTypeEntity>() {
                    // requery creates an empty instance through this factory before copying a
                    // row's columns into it.
                    @Override
                    public AuthorizationsTypeEntity get() {
                        return new AuthorizationsTypeEntity();
                    }
                }).setProxyProvider(new Function<AuthorizationsTypeEntity, EntityProxy<AuthorizationsTypeEntity>>() {
                    // Returns the instance's own proxy, so the store and the public accessors work
                    // on one shared state.
                    @Override
                    public EntityProxy<AuthorizationsTypeEntity> apply(AuthorizationsTypeEntity entity) {
                        return entity.$proxy;
                    }
                }).addAttribute(ID).addAttribute(AUTHORIZATIONID).addAttribute(LEVEL).addAttribute(NAME).addAttribute(TYPE).addAttribute(FORCE).build();
    }

    /**
     * One proxy per instance, built from the finished $TYPE. Being transient keeps it out of Java
     * serialization.
     */
    private final transient EntityProxy<AuthorizationsTypeEntity> $proxy = new EntityProxy<>(this, $TYPE);
    /**
     * Each state field starts null and is only touched through the matching state accessor in the
     * static block.
     */
    private PropertyState $id_state;
    private PropertyState $authorizationid_state;
    private PropertyState $level_state;
    private PropertyState $name_state;
    private PropertyState $type_state;
    private PropertyState $force_state;

    /**
     * Read-only key: the value comes from the database once the entity is inserted or loaded, and
     * it is unboxed here because the column is non-nullable.
     */
    public int getId() {
        return $proxy.get(ID).intValue();
    }

    public String getAuthorizationid() {
        return $proxy.get(AUTHORIZATIONID);
    }

    /**
     * The string setters go through the proxy so requery marks the column modified and can include
     * it in the next update.
     */
    public void setAuthorizationid(String authorizationid) {
        $proxy.set(AUTHORIZATIONID, authorizationid);
    }

    public String getLevel() {
        return $proxy.get(LEVEL);
    }

    public void setLevel(String level) {
        $proxy.set(LEVEL, level);
    }

    public String getName() {
        return $proxy.get(NAME);
    }

    public void setName(String name) {
        $proxy.set(NAME, name);
    }

    public String getType() {
        return $proxy.get(TYPE);
    }

    public void setType(String type) {
        $proxy.set(TYPE, type);
    }

    public String getForce() {
        return $proxy.get(FORCE);
    }

    public void setForce(String force) {
        $proxy.set(FORCE, force);
    }

    /**
     * Equal only to another AuthorizationsTypeEntity whose proxy compares equal. Other types, and
     * null, give false.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof AuthorizationsTypeEntity &&
                ((AuthorizationsTypeEntity) obj).$proxy.equals($proxy);
    }

    /**
     * Uses the same proxy as equals, so equal entities hash alike in sets and maps.
     */
    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    /**
     * The proxy builds the text, so the output reflects the values it holds.
     */
    @Override
    public String toString() {
        return $proxy.toString();
    }
}
