/*
 * Mutable holder for a PKCS#12 stream, its password and a PEM trust certificate string, the inputs
 * that createSslContext takes. Every field starts as null.
 */
package com.zalneno.gzoncloud.data.ssl;

import java.io.InputStream;

public class SslCredentials {

    /**
     * This class does not close the stream, but createSslContext closes it while loading, so one
     * stream serves only one context.
     */
    private InputStream stream = null;
    private String password = null;
    private String trustCertificate = null;

    public InputStream getStream() {
        return stream;
    }

    public void setStream(InputStream stream) {
        this.stream = stream;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getTrustCertificate() { return trustCertificate; }

    public void setTrustCertificate(String trustCertificate) { this.trustCertificate = trustCertificate; }
}
