/*
 * Persists Account rows through requery: each static QueryAttribute tells requery how to read and
 * write one field and its PropertyState, $TYPE gathers those attributes with a factory and a proxy
 * lookup, and every instance owns an EntityProxy built from $TYPE. Public getters and setters
 * never touch the fields themselves; they call $proxy.get or $proxy.set with the attribute, and
 * the proxy goes back through that attribute's Property callbacks to the inherited field. The
 * attributes must be initialized before $TYPE. Equality, hashing and text form are all delegated
 * to the proxy.
 */
package com.zalneno.gzoncloud.data.model.orm;

import io.requery.meta.AttributeBuilder;
import io.requery.meta.QueryAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;
import io.requery.Persistable;

/**
 * Subclass of Account in the same package, which is what lets the anonymous accessors below read
 * and write its package-private fields; Persistable marks it as a requery entity.
 */
public class AccountEntity extends Account implements Persistable {
    /**
     * ACCOUNT_ID is the only chain with the extra .setKey(true) call, matching the annotation that only
     * accountId carries in Account.
     */
    public final static QueryAttribute<AccountEntity, String> ACCOUNT_ID = new AttributeBuilder<AccountEntity, String>("accountId", String.class)
            .setProperty(new Property<AccountEntity, String>() {
                // These get and set callbacks read and write the inherited field directly; requery
                // calls them when filling the entity from a row or reading a value out, and the
                // public getters reach them only through $proxy.
                @Override
                public String get(AccountEntity accountEntity) {
                    return accountEntity.accountId;
                }

                // This setter only stores the value; recording the property's state is left to
                // whoever calls the callback, normally the proxy, which uses the state accessor
                // below.
                @Override
                public void set(AccountEntity accountEntity, String accountId) {
                    accountEntity.accountId = accountId;
                }
            })
            .setPropertyName("accountId")
            .setPropertyState(new Property<AccountEntity, PropertyState>() {
                // The state accessor gives the proxy a per-entity, per-property slot
                // ($accountId_state) for the PropertyState, such as whether the value was loaded
                // or changed; it starts null on a new instance.
                @Override
                public PropertyState get(AccountEntity accountEntity) {
                    return accountEntity.$accountId_state;
                }

                // Each attribute must point its state accessor at its own field; if two attributes
                // shared one $..._state field, a change to one would look like a change to the
                // other.
                @Override
                public void set(AccountEntity accountEntity, PropertyState accountIdState) {
                    accountEntity.$accountId_state = accountIdState;
                }
            })
            .setKey(true)
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    /**
     * The remaining properties share one pattern: field accessor, name, state accessor with its
     * own $..._state field, the same five flag calls without .setKey(true), then registration in $TYPE.
     * A new String property follows it.
     */
    public final static QueryAttribute<AccountEntity, String> NICKNAME = new AttributeBuilder<AccountEntity, String>("nickname", String.class)
            .setProperty(new Property<AccountEntity, String>() {
                // nickname reads the raw field; a null here means either the value was never set
                // or it was stored as null, since setNullable(true) allows that.
                @Override
                public String get(AccountEntity accountEntity) {
                    return accountEntity.nickname;
                }

                @Override
                public void set(AccountEntity accountEntity, String nickname) {
                    accountEntity.nickname = nickname;
                }
            })
            .setPropertyName("nickname")
            .setPropertyState(new Property<AccountEntity, PropertyState>() {
                @Override
                public PropertyState get(AccountEntity accountEntity) {
                    return accountEntity.$nickname_state;
                }

                @Override
                public void set(AccountEntity accountEntity, PropertyState nicknameState) {
                    accountEntity.$nickname_state = nicknameState;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    /**
     * province and city are separate free-text columns; nothing here links them to the Province
     * and City response models, so any consistency between them is up to callers.
     */
    public final static QueryAttribute<AccountEntity, String> PROVINCE = new AttributeBuilder<AccountEntity, String>("province", String.class)
            .setProperty(new Property<AccountEntity, String>() {
                @Override
                public String get(AccountEntity accountEntity) {
                    return accountEntity.province;
                }

                @Override
                public void set(AccountEntity accountEntity, String province) {
                    accountEntity.province = province;
                }
            })
            .setPropertyName("province")
            .setPropertyState(new Property<AccountEntity, PropertyState>() {
                @Override
                public PropertyState get(AccountEntity accountEntity) {
                    return accountEntity.$province_state;
                }

                @Override
                public void set(AccountEntity accountEntity, PropertyState provinceState) {
                    accountEntity.$province_state = provinceState;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    /**
     * birthday is stored as a String column, so this class does no date parsing or validation;
     * whatever text a caller passes, including an empty string, is written unchanged.
     */
    public final static QueryAttribute<AccountEntity, String> BIRTHDAY = new AttributeBuilder<AccountEntity, String>("birthday", String.class)
            .setProperty(new Property<AccountEntity, String>() {
                @Override
                public String get(AccountEntity accountEntity) {
                    return accountEntity.birthday;
                }

                @Override
                public void set(AccountEntity accountEntity, String birthday) {
                    accountEntity.birthday = birthday;
                }
            })
            .setPropertyName("birthday")
            .setPropertyState(new Property<AccountEntity, PropertyState>() {
                @Override
                public PropertyState get(AccountEntity accountEntity) {
                    return accountEntity.$birthday_state;
                }

                @Override
                public void set(AccountEntity entity, PropertyState birthdayState) {
                    entity.$birthday_state = birthdayState;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    /**
     * mobile is a String rather than a number, so leading zeros and a leading plus sign survive a
     * save and load; a numeric column would turn "0123" into 123.
     */
    public final static QueryAttribute<AccountEntity, String> MOBILE = new AttributeBuilder<AccountEntity, String>("mobile", String.class)
            .setProperty(new Property<AccountEntity, String>() {
                @Override
                public String get(AccountEntity accountEntity) {
                    return accountEntity.mobile;
                }

                @Override
                public void set(AccountEntity accountEntity, String mobile) {
                    accountEntity.mobile = mobile;
                }
            })
            .setPropertyName("mobile")
            .setPropertyState(new Property<AccountEntity, PropertyState>() {
                @Override
                public PropertyState get(AccountEntity accountEntity) {
                    return accountEntity.$mobile_state;
                }

                @Override
                public void set(AccountEntity entity, PropertyState mobileState) {
                    entity.$mobile_state = mobileState;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    /**
     * gender is free text with no enum or range check; two spellings of the same value are stored
     * and compared as different strings.
     */
    public final static QueryAttribute<AccountEntity, String> GENDER = new AttributeBuilder<AccountEntity, String>("gender", String.class)
            .setProperty(new Property<AccountEntity, String>() {
                @Override
                public String get(AccountEntity accountEntity) {
                    return accountEntity.gender;
                }

                @Override
                public void set(AccountEntity accountEntity, String gender) {
                    accountEntity.gender = gender;
                }
            })
            .setPropertyName("gender")
            .setPropertyState(new Property<AccountEntity, PropertyState>() {
                @Override
                public PropertyState get(AccountEntity accountEntity) {
                    return accountEntity.$gender_state;
                }

                @Override
                public void set(AccountEntity entity, PropertyState genderState) {
                    entity.$gender_state = genderState;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    /**
     * avatar holds whatever string the caller supplies and is not fetched or checked here;
     * setLazy(false) below means it is read with the rest of the row rather than on first access.
     */
    public final static QueryAttribute<AccountEntity, String> AVATAR = new AttributeBuilder<AccountEntity, String>("avatar", String.class)
            .setProperty(new Property<AccountEntity, String>() {
                @Override
                public String get(AccountEntity accountEntity) {
                    return accountEntity.avatar;
                }

                @Override
                public void set(AccountEntity accountEntity, String avatar) {
                    accountEntity.avatar = avatar;
                }
            })
            .setPropertyName("avatar")
            .setPropertyState(new Property<AccountEntity, PropertyState>() {
                @Override
                public PropertyState get(AccountEntity accountEntity) {
                    return accountEntity.$avatar_state;
                }

                @Override
                public void set(AccountEntity entity, PropertyState avatarState) {
                    entity.$avatar_state = avatarState;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    /**
     * As with the other non-key attributes, setUnique(false) lets many rows share a value, so two
     * accounts with the same marriage or gender text are allowed.
     */
    public final static QueryAttribute<AccountEntity, String> MARRIAGE = new AttributeBuilder<AccountEntity, String>("marriage", String.class)
            .setProperty(new Property<AccountEntity, String>() {
                @Override
                public String get(AccountEntity accountEntity) {
                    return accountEntity.marriage;
                }

                @Override
                public void set(AccountEntity accountEntity, String marriage) {
                    accountEntity.marriage = marriage;
                }
            })
            .setPropertyName("marriage")
            .setPropertyState(new Property<AccountEntity, PropertyState>() {
                @Override
                public PropertyState get(AccountEntity accountEntity) {
                    return accountEntity.$marriage_state;
                }

                @Override
                public void set(AccountEntity entity, PropertyState marriageState) {
                    entity.$marriage_state = marriageState;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    public final static QueryAttribute<AccountEntity, String> AREA = new AttributeBuilder<AccountEntity, String>("area", String.class)
            .setProperty(new Property<AccountEntity, String>() {
                @Override
                public String get(AccountEntity accountEntity) {
                    return accountEntity.area;
                }

                @Override
                public void set(AccountEntity accountEntity, String area) {
                    accountEntity.area = area;
                }
            })
            .setPropertyName("area")
            .setPropertyState(new Property<AccountEntity, PropertyState>() {
                @Override
                public PropertyState get(AccountEntity accountEntity) {
                    return accountEntity.$area_state;
                }

                @Override
                public void set(AccountEntity entity, PropertyState areaState) {
                    entity.$area_state = areaState;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    /**
     * token is persisted as a plain nullable column like the rest; setting it through setToken
     * goes via the proxy, so the change is recorded through $token_state.
     */
    public final static QueryAttribute<AccountEntity, String> TOKEN = new AttributeBuilder<AccountEntity, String>("token", String.class)
            .setProperty(new Property<AccountEntity, String>() {
                @Override
                public String get(AccountEntity accountEntity) {
                    return accountEntity.token;
                }

                @Override
                public void set(AccountEntity accountEntity, String token) {
                    accountEntity.token = token;
                }
            })
            .setPropertyName("token")
            .setPropertyState(new Property<AccountEntity, PropertyState>() {
                @Override
                public PropertyState get(AccountEntity accountEntity) {
                    return accountEntity.$token_state;
                }

                @Override
                public void set(AccountEntity entity, PropertyState tokenState) {
                    entity.$token_state = tokenState;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    public final static QueryAttribute<AccountEntity, String> CITY = new AttributeBuilder<AccountEntity, String>("city", String.class)
            .setProperty(new Property<AccountEntity, String>() {
                @Override
                public String get(AccountEntity accountEntity) {
                    return accountEntity.city;
                }

                @Override
                public void set(AccountEntity accountEntity, String city) {
                    accountEntity.city = city;
                }
            })
            .setPropertyName("city")
            .setPropertyState(new Property<AccountEntity, PropertyState>() {
                @Override
                public PropertyState get(AccountEntity accountEntity) {
                    return accountEntity.$city_state;
                }

                @Override
                public void set(AccountEntity accountEntity, PropertyState cityState) {
                    accountEntity.$city_state = cityState;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();



    /**
     * The $TYPE factory calls this no-argument constructor; the field initializer for $proxy runs
     * before this body, so a new instance already has its proxy, and all of its state fields are
     * null.
     */
    public AccountEntity(){

    }

    /**
     * Returns through the proxy rather than the field, so requery can apply its own loading and
     * state rules; the proxy reads the value back through ACCOUNT_ID's get callback.
     */
    public String getAccountId() {
        return $proxy.get(ACCOUNT_ID);
    }

    /**
     * Setting the key through the proxy records a state change like any other column; because
     * ACCOUNT_ID has setGenerated(false), the caller must assign the key before insert, as nothing
     * in this class produces one.
     */
    public void setAccountId(String accountId) {
        $proxy.set(ACCOUNT_ID, accountId);
    }

    public String getNickname() {
        return $proxy.get(NICKNAME);
    }

    /**
     * The remaining setters follow the same path, $proxy.set with the matching attribute and never
     * a direct field write, so every change made through them is seen by the proxy's state
     * tracking.
     */
    public void setNickname(String nickname) {
        $proxy.set(NICKNAME, nickname);
    }

    public String getProvince() {
        return $proxy.get(PROVINCE);
    }

    public void setProvince(String province) {
        $proxy.set(PROVINCE, province);
    }

    public String getBirthday() {
        return $proxy.get(BIRTHDAY);
    }

    public void setBirthday(String birthday) {
        $proxy.set(BIRTHDAY, birthday);
    }

    public String getMobile() {
        return $proxy.get(MOBILE);
    }

    public void setMobile(String mobile) {
        $proxy.set(MOBILE, mobile);
    }

    public String getGender() {
        return $proxy.get(GENDER);
    }

    public void setGender(String gender) {
        $proxy.set(GENDER, gender);
    }

    public String getAvatar() {
        return $proxy.get(AVATAR);
    }

    public void setAvatar(String avatar) {
        $proxy.set(AVATAR, avatar);
    }

    public String getMarriage() {
        return $proxy.get(MARRIAGE);
    }

    public void setMarriage(String marriage) {
        $proxy.set(MARRIAGE, marriage);
    }

    public String getArea() {
        return $proxy.get(AREA);
    }

    public void setArea(String area) {
        $proxy.set(AREA, area);
    }

    public String getToken() {
        return $proxy.get(TOKEN);
    }

    public void setToken(String token) {
        $proxy.set(TOKEN, token);
    }

    public String getCity() {
        return $proxy.get(CITY);
    }

    public void setCity(String city) {
        $proxy.set(CITY, city);
    }

    /**
     * Built per instance from this and $TYPE; transient keeps it out of Java serialization, and
     * the proxy provider in $TYPE returns exactly this object, so requery and the accessors share
     * one proxy.
     */
    private final transient EntityProxy<AccountEntity> $proxy = new EntityProxy<>
            (this, $TYPE);

    /**
     * One PropertyState slot per attribute, each reached only through that attribute's state
     * accessor; all start null.
     */
    private PropertyState $accountId_state;

    private PropertyState $nickname_state;

    private PropertyState $province_state;

    private PropertyState $birthday_state;

    private PropertyState $mobile_state;

    private PropertyState $gender_state;

    private PropertyState $avatar_state;

    private PropertyState $marriage_state;

    private PropertyState $area_state;

    private PropertyState $token_state;

    private PropertyState $city_state;

    /**
     * Must stay after the eleven attribute fields: static initializers run top to bottom, and if
     * $TYPE were moved above them, the simple-name references in addAttribute would be illegal
     * forward references that do not compile. "Account" is the entity name requery uses,
     * setBaseType links it back to the abstract Account, and setCacheable(true) lets the store
     * cache loaded instances.
     */
    public static final Type<AccountEntity> $TYPE =
            new TypeBuilder<>(AccountEntity.class, "Account")
                    .setBaseType(Account.class)
                    .setCacheable(true)
                    .setImmutable(false)
                    .setReadOnly(false)
                    .setStateless(false)
                    .setView(false)
                    .setFactory(new Supplier<AccountEntity>
                            () {
                        // requery creates instances through this supplier when it builds entities
                        // from query results, so AccountEntity must keep a public no-argument
                        // constructor.
                        @Override
                        public AccountEntity get
                                () {
                            return new AccountEntity();
                        }
                    })
                    .setProxyProvider(new Function<AccountEntity, EntityProxy<AccountEntity>>() {
                        // Hands requery the instance's own $proxy, so values set by requery and
                        // values read by the getters go through the same proxy and state fields.
                        @Override
                        public EntityProxy<AccountEntity> apply(AccountEntity accountEntity) {
                            return accountEntity.$proxy;
                        }
                    })
                    .addAttribute(NICKNAME)
                    .addAttribute(AREA)
                    .addAttribute(CITY)
                    .addAttribute(ACCOUNT_ID)
                    .addAttribute(MARRIAGE)
                    .addAttribute(GENDER)
                    .addAttribute(PROVINCE)
                    .addAttribute(AVATAR)
                    .addAttribute(TOKEN)
                    .addAttribute(BIRTHDAY)
                    .addAttribute(MOBILE)
                    .build();

    /**
     * Delegates to the proxies, so two separate instances can be equal when their proxies say so,
     * not only when they are the same object; null or any other type fails the instanceof test and
     * gives false.
     */
    @Override
    public boolean equals(Object o) {
        return (o instanceof AccountEntity) &&
                ((AccountEntity) o).$proxy.equals
                        ($proxy);
    }

    /**
     * Hashes through the same proxy that equals uses, so the two stay consistent for instances
     * kept in hash-based collections.
     */
    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    /**
     * The text form also comes from the proxy, so it shows what the proxy holds for the entity
     * rather than a field list written here.
     */
    @Override
    public String toString() {
        return $proxy.toString();
    }
}
