package com.zalneno.gzoncloud.data.model.orm;

import io.requery.g_2;
import io.requery.o;

/**
 * Field source for AccountEntity. Every field is a string, and accountId alone carries the
 * annotation below.
 */
@g_2
abstract class Account {
    @o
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
