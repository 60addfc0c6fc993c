/*
 * Two precompiled patterns, each checked against the whole input with matches(); null input
 * returns false instead of throwing.
 */
package com.selratra.pagelement.util;

import java.util.regex.Pattern;

/**
 * Input checks: the password rule of the account screens and service phone numbers the web pages
 * may dial.
 */
public class PasswordValidator {

    /** 6-16 letters and digits, with at least one of each. */
    private static final Pattern PASSWORD = Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$");
    /** Short service numbers (110, 12345), 95xxx/96xxx hotlines and 400/800 numbers. */
    private static final Pattern SERVICE_NUMBER = Pattern.compile("^(1\\d{2,4}|9[56]\\d{3,6}|[48]00-?\\d{3}-?\\d{4})$");

    /**
     * The two lookaheads reject all-digit and all-letter strings. For example, abc123 passes,
     * 123456 and abcdef fail, and abc12 fails because it is too short.
     */
    public static boolean isValid(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    public static boolean isServiceNumber(String number) {
        return number != null && SERVICE_NUMBER.matcher(number).matches();
    }
}
