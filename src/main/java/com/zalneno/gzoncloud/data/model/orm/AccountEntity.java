package com.zalneno.gzoncloud.data.model.orm;

import io.requery.d.b_2;
import io.requery.d.p;
import io.requery.d.t;
import io.requery.d.u;
import io.requery.e.aa;
import io.requery.e.i;
import io.requery.e.y;
import io.requery.k.a.d;
import io.requery.x;

/**
 * Property-backed form of Account. Each static property below pairs a field accessor with a state
 * accessor. The public getters and setters go through $proxy instead of touching the fields.
 */
public class AccountEntity extends Account implements x {
    /**
     * ACCOUNT_ID is the only chain with the extra .e(true) call, matching the annotation that only
     * accountId carries in Account.
     */
    public final static p<AccountEntity, String> ACCOUNT_ID = new b_2<>("accountId", String.class)
            .b(new y<AccountEntity, String>() {
                // These accessors read and write the inherited package-private field directly,
                // bypassing $proxy.
                @Override
                public String get(AccountEntity accountEntity) {
                    return accountEntity.accountId;
                }

                @Override
                public void set(AccountEntity accountEntity, String accountId) {
                    accountEntity.accountId = accountId;
                }
            })
            .d("accountId")
            .c(new y<AccountEntity, aa>() {
                // Each property keeps its own state in a matching $..._state field, reached only
                // through this accessor pair.
                @Override
                public aa get(AccountEntity accountEntity) {
                    return accountEntity.$accountId_state;
                }

                @Override
                public void set(AccountEntity accountEntity, aa accountIdState) {
                    accountEntity.$accountId_state = accountIdState;
                }
            })
            .e(true)
            .b(false)
            .d(false)
            .f(false)
            .g(true)
            .h(false)
            .K();

    /**
     * The remaining properties share one pattern: field accessor, name, state accessor with its
     * own $..._state field, the same five flag calls without .e(true), then registration in $TYPE.
     * A new String property follows it.
     */
    public final static p<AccountEntity, String> NICKNAME = new b_2<>("nickname", String.class)
            .b(new y<AccountEntity, String>() {
                @Override
                public String get(AccountEntity accountEntity) {
                    return accountEntity.nickname;
                }

                @Override
                public void set(AccountEntity accountEntity, String nickname) {
                    accountEntity.nickname = nickname;
                }
            })
            .d("nickname")
            .c(new y<AccountEntity, aa>() {
                @Override
                public aa get(AccountEntity accountEntity) {
                    return accountEntity.$nickname_state;
                }

                @Override
                public void set(AccountEntity accountEntity, aa nicknameState) {
                    accountEntity.$nickname_state = nicknameState;
                }
            })
            .b(false)
            .d(false)
            .f(false)
            .g(true)
            .h(false)
            .K();

    public final static p<AccountEntity, String> PROVINCE = new b_2<>("province", String.class)
            .b(new y<AccountEntity, String>() {
                @Override
                public String get(AccountEntity accountEntity) {
                    return accountEntity.province;
                }

                @Override
                public void set(AccountEntity accountEntity, String province) {
                    accountEntity.province = province;
                }
            })
            .d("province")
            .c(new y<AccountEntity, aa>() {
                @Override
                public aa get(AccountEntity accountEntity) {
                    return accountEntity.$province_state;
                }

                @Override
                public void set(AccountEntity accountEntity, aa provinceState) {
                    accountEntity.$province_state = provinceState;
                }
            })
            .b(false)
            .d(false)
            .f(false)
            .g(true)
            .h(false)
            .K();

    public final static p<AccountEntity, String> BIRTHDAY = new b_2<>("birthday", String.class)
            .b(new y<AccountEntity, String>() {
                @Override
                public String get(AccountEntity accountEntity) {
                    return accountEntity.birthday;
                }

                @Override
                public void set(AccountEntity accountEntity, String birthday) {
                    accountEntity.birthday = birthday;
                }
            })
            .d("birthday")
            .c(new y<AccountEntity, aa>() {
                @Override
                public aa get(AccountEntity accountEntity) {
                    return accountEntity.$birthday_state;
                }

                @Override
                public void set(AccountEntity entity, aa birthdayState) {
                    entity.$birthday_state = birthdayState;
                }
            })
            .b(false)
            .d(false)
            .f(false)
            .g(true)
            .h(false)
            .K();

    public final static p<AccountEntity, String> MOBILE = new b_2<>("mobile", String.class)
            .b(new y<AccountEntity, String>() {
                @Override
                public String get(AccountEntity accountEntity) {
                    return accountEntity.mobile;
                }

                @Override
                public void set(AccountEntity accountEntity, String mobile) {
                    accountEntity.mobile = mobile;
                }
            })
            .d("mobile")
            .c(new y<AccountEntity, aa>() {
                @Override
                public aa get(AccountEntity accountEntity) {
                    return accountEntity.$mobile_state;
                }

                @Override
                public void set(AccountEntity entity, aa mobileState) {
                    entity.$mobile_state = mobileState;
                }
            })
            .b(false)
            .d(false)
            .f(false)
            .g(true)
            .h(false)
            .K();

    public final static p<AccountEntity, String> GENDER = new b_2<>("gender", String.class)
            .b(new y<AccountEntity, String>() {
                @Override
                public String get(AccountEntity accountEntity) {
                    return accountEntity.gender;
                }

                @Override
                public void set(AccountEntity accountEntity, String gender) {
                    accountEntity.gender = gender;
                }
            })
            .d("gender")
            .c(new y<AccountEntity, aa>() {
                @Override
                public aa get(AccountEntity accountEntity) {
                    return accountEntity.$gender_state;
                }

                @Override
                public void set(AccountEntity entity, aa genderState) {
                    entity.$gender_state = genderState;
                }
            })
            .b(false)
            .d(false)
            .f(false)
            .g(true)
            .h(false)
            .K();

    public final static p<AccountEntity, String> AVATAR = new b_2<>("avatar", String.class)
            .b(new y<AccountEntity, String>() {
                @Override
                public String get(AccountEntity accountEntity) {
                    return accountEntity.avatar;
                }

                @Override
                public void set(AccountEntity accountEntity, String avatar) {
                    accountEntity.avatar = avatar;
                }
            })
            .d("avatar")
            .c(new y<AccountEntity, aa>() {
                @Override
                public aa get(AccountEntity accountEntity) {
                    return accountEntity.$avatar_state;
                }

                @Override
                public void set(AccountEntity entity, aa avatarState) {
                    entity.$avatar_state = avatarState;
                }
            })
            .b(false)
            .d(false)
            .f(false)
            .g(true)
            .h(false)
            .K();

    public final static p<AccountEntity, String> MARRIAGE = new b_2<>("marriage", String.class)
            .b(new y<AccountEntity, String>() {
                @Override
                public String get(AccountEntity accountEntity) {
                    return accountEntity.marriage;
                }

                @Override
                public void set(AccountEntity accountEntity, String marriage) {
                    accountEntity.marriage = marriage;
                }
            })
            .d("marriage")
            .c(new y<AccountEntity, aa>() {
                @Override
                public aa get(AccountEntity accountEntity) {
                    return accountEntity.$marriage_state;
                }

                @Override
                public void set(AccountEntity entity, aa marriageState) {
                    entity.$marriage_state = marriageState;
                }
            })
            .b(false)
            .d(false)
            .f(false)
            .g(true)
            .h(false)
            .K();

    public final static p<AccountEntity, String> AREA = new b_2<>("area", String.class)
            .b(new y<AccountEntity, String>() {
                @Override
                public String get(AccountEntity accountEntity) {
                    return accountEntity.area;
                }

                @Override
                public void set(AccountEntity accountEntity, String area) {
                    accountEntity.area = area;
                }
            })
            .d("area")
            .c(new y<AccountEntity, aa>() {
                @Override
                public aa get(AccountEntity accountEntity) {
                    return accountEntity.$area_state;
                }

                @Override
                public void set(AccountEntity entity, aa areaState) {
                    entity.$area_state = areaState;
                }
            })
            .b(false)
            .d(false)
            .f(false)
            .g(true)
            .h(false)
            .K();

    public final static p<AccountEntity, String> TOKEN = new b_2<>("token", String.class)
            .b(new y<AccountEntity, String>() {
                @Override
                public String get(AccountEntity accountEntity) {
                    return accountEntity.token;
                }

                @Override
                public void set(AccountEntity accountEntity, String token) {
                    accountEntity.token = token;
                }
            })
            .d("token")
            .c(new y<AccountEntity, aa>() {
                @Override
                public aa get(AccountEntity accountEntity) {
                    return accountEntity.$token_state;
                }

                @Override
                public void set(AccountEntity entity, aa tokenState) {
                    entity.$token_state = tokenState;
                }
            })
            .b(false)
            .d(false)
            .f(false)
            .g(true)
            .h(false)
            .K();

    public final static p<AccountEntity, String> CITY = new b_2<>("city", String.class)
            .b(new y<AccountEntity, String>() {
                @Override
                public String get(AccountEntity accountEntity) {
                    return accountEntity.city;
                }

                @Override
                public void set(AccountEntity accountEntity, String city) {
                    accountEntity.city = city;
                }
            })
            .d("city")
            .c(new y<AccountEntity, aa>() {
                @Override
                public aa get(AccountEntity accountEntity) {
                    return accountEntity.$city_state;
                }

                @Override
                public void set(AccountEntity accountEntity, aa cityState) {
                    accountEntity.$city_state = cityState;
                }
            })
            .b(false)
            .d(false)
            .f(false)
            .g(true)
            .h(false)
            .K();



    /**
     * No-argument constructor; the factory in $TYPE uses it to create instances.
     */
    public AccountEntity(){

    }

    /**
     * Each getter and setter routes through $proxy with its own property constant. Pairing a
     * method with the wrong constant would read or write another field.
     */
    public String getAccountId() {
        return $proxy.a(ACCOUNT_ID);
    }

    public void setAccountId(String accountId) {
        $proxy.a(ACCOUNT_ID,accountId);
    }

    public String getNickname() {
        return $proxy.a(NICKNAME);
    }

    public void setNickname(String nickname) {
        $proxy.a(NICKNAME,nickname);
    }

    public String getProvince() {
        return $proxy.a(PROVINCE);
    }

    public void setProvince(String province) {
        $proxy.a(PROVINCE,province);
    }

    public String getBirthday() {
        return $proxy.a(BIRTHDAY);
    }

    public void setBirthday(String birthday) {
        $proxy.a(BIRTHDAY,birthday);
    }

    public String getMobile() {
        return $proxy.a(MOBILE);
    }

    public void setMobile(String mobile) {
        $proxy.a(MOBILE,mobile);
    }

    public String getGender() {
        return $proxy.a(GENDER);
    }

    public void setGender(String gender) {
        $proxy.a(GENDER,gender);
    }

    public String getAvatar() {
        return $proxy.a(AVATAR);
    }

    public void setAvatar(String avatar) {
        $proxy.a(AVATAR,avatar);
    }

    public String getMarriage() {
        return $proxy.a(MARRIAGE);
    }

    public void setMarriage(String marriage) {
        $proxy.a(MARRIAGE,marriage);
    }

    public String getArea() {
        return $proxy.a(AREA);
    }

    public void setArea(String area) {
        $proxy.a(AREA,area);
    }

    public String getToken() {
        return $proxy.a(TOKEN);
    }

    public void setToken(String token) {
        $proxy.a(TOKEN,token);
    }

    public String getCity() {
        return $proxy.a(CITY);
    }

    public void setCity(String city) {
        $proxy.a(CITY,city);
    }

    /**
     * Built from $TYPE in the field initializer. $TYPE is static, so it is already set when any
     * instance is constructed. It is transient, so Java serialization leaves it out.
     */
    private final transient i<AccountEntity> $proxy = new i<>
            (this, $TYPE);

    /**
     * One state slot per property. Each is private and touched only by its own property's state
     * accessor.
     */
    private aa $accountId_state;

    private aa $nickname_state;

    private aa $province_state;

    private aa $birthday_state;

    private aa $mobile_state;

    private aa $gender_state;

    private aa $avatar_state;

    private aa $marriage_state;

    private aa $area_state;

    private aa $token_state;

    private aa $city_state;

    /**
     * Static fields initialize in text order, so every property constant must stay declared above
     * $TYPE, which passes them in below. All eleven constants are passed, each once, in an order
     * different from their declaration.
     */
    public static final t<AccountEntity> $TYPE =
            new u<>(AccountEntity.class, "Account")
                    .a(Account.class)
                    .a(true)
                    .b(false)
                    .c(false)
                    .d(false)
                    .e(false)
                    .a(new d<AccountEntity>
                            () {
                        // Factory that creates empty entities through the public constructor.
                        @Override
                        public AccountEntity get
                                () {
                            return new AccountEntity();
                        }
                    })
                    .a(new io.requery.k.a.b_2<AccountEntity, i<AccountEntity>>() {
                        // Returns the entity's existing $proxy rather than building another.
                        @Override
                        public i<AccountEntity> apply(AccountEntity accountEntity) {
                            return accountEntity.$proxy;
                        }
                    })
                    .a(NICKNAME)
                    .a(AREA)
                    .a(CITY)
                    .a(ACCOUNT_ID)
                    .a(MARRIAGE)
                    .a(GENDER)
                    .a(PROVINCE)
                    .a(AVATAR)
                    .a(TOKEN)
                    .a(BIRTHDAY)
                    .a(MOBILE)
                    .t();

    /**
     * Equality and hashing both come from $proxy, which keeps equal entities with equal hash
     * codes. Objects that are not AccountEntity instances are never equal, even when their fields
     * match.
     */
    @Override
    public boolean equals(Object o) {
        return (o instanceof AccountEntity) &&
                ((AccountEntity) o).$proxy.equals
                        ($proxy);
    }

    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    /**
     * The text form comes from $proxy, not from the fields.
     */
    @Override
    public String toString() {
        return $proxy.toString();
    }
}
