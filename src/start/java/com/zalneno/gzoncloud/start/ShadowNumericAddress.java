/*
 * Answers the numeric-address test without ever resolving a name. Only four dot-separated digit
 * groups, or text containing a colon, are parsed. Anything else, such as "localhost", gives null,
 * meaning not numeric.
 */
package com.zalneno.gzoncloud.start;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Robolectric tells a numeric address (InetAddresses.isNumericAddress) by resolving the name, so
 * that "localhost" counts as an IP address there; on a device only an address literal does. The
 * OSS SDK chooses how to address its endpoint by this test, so runs take the device's answer.
 */
@Implements(className = "libcore.net.InetAddressUtils", minSdk = 29)
public class ShadowNumericAddress {

    @Implementation
    protected static InetAddress parseNumericAddressNoThrow(String address) {
        try {
            // A literal is parsed, never looked up.
            return address.matches("\\d+(\\.\\d+){3}") || address.contains(":") ? InetAddress.getByName(address) : null;
        } catch (UnknownHostException e) {
            // A literal that getByName rejects gets the same answer as a host name: not numeric.
            return null;
        }
    }
}
