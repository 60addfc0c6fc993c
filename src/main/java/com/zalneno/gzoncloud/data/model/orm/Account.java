/*
 * requery entity with accountId as key; its package-private fields let AccountEntity in this
 * package access them directly.
 */
package com.zalneno.gzoncloud.data.model.orm;

import io.requery.Entity;
import io.requery.Key;

@Entity
abstract class Account {
    @Key
    String accountId;
    String nickname;
    String province;
    String birthday;
    String mobile;
    String gender;
    String avatar;
    String marriage;
    String area;
    String token;
    String city;
}
