/*
 * Builds TLS SSLContext objects whose trust checks go through CustomTrustManager, with one PEM
 * certificate as its fallback trust store. One overload also loads a PKCS#12 client key store for
 * the key managers, while the other initialises the key managers with no key store. The PEM text
 * has its dash-prefixed lines removed, is Base64-decoded, parsed as X.509 and stored in a new
 * in-memory KeyStore. getInstance lazily creates one shared factory, which has no fields of its
 * own.
 */
package com.zalneno.gzoncloud.data.ssl;

import android.util.Base64;
import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

public class SslContextFactory {

    private final static String TAG = "SslContextFactory";
    private static SslContextFactory instance;


    private SslContextFactory() {}

    public static SslContextFactory getInstance() {
        // The instance is created on the first call and returned again on every later call.
        if (instance == null) {
            instance = new SslContextFactory();
        }
        return instance;
    }

    public SSLContext createSslContext(final InputStream keyStorePkcs12, final String keyStorePassword, final String trustCertificate) throws Exception {
        // loadPkcs12 closes the input stream, so the same stream cannot be used to build another
        // context.
        KeyStore clientKeyStore = loadPkcs12(keyStorePkcs12, keyStorePassword);
        KeyManagerFactory clientKeyManagerFactory = KeyManagerFactory.getInstance("X509");
        // The same password unlocks the store and its private keys, so both must use it.
        clientKeyManagerFactory.init(clientKeyStore, keyStorePassword.toCharArray());
        KeyManager[] keyManagers = clientKeyManagerFactory.getKeyManagers();
        KeyStore customTrustStore = loadCertificateKeyStore(trustCertificate);

        TrustManager[] trustManagers = new TrustManager[]{new CustomTrustManager(customTrustStore)};

        SSLContext sslContext = SSLContext.getInstance("TLS");

        // A null SecureRandom lets the provider choose its default source of randomness.
        sslContext.init(keyManagers, trustManagers, null);

        return sslContext;
    }

    public SSLContext createSslContext(final String trustCertificate) throws Exception {
        KeyManagerFactory clientKeyManagerFactory = KeyManagerFactory.getInstance("X509");
        // The key managers are initialised with a null store and password, unlike the other
        // overload, which passes in the PKCS#12 store.
        clientKeyManagerFactory.init(null, null);
        KeyManager[] keyManagers = clientKeyManagerFactory.getKeyManagers();

        KeyStore customTrustStore = loadCertificateKeyStore(trustCertificate);
        TrustManager[] trustManagers = new TrustManager[]{new CustomTrustManager(customTrustStore)};
        SSLContext sslContext = SSLContext.getInstance("TLS");

        sslContext.init(keyManagers, trustManagers, null);

        return sslContext;
    }

    private KeyStore loadCertificateKeyStore(String certificate) throws Exception {

        // getBytes uses the platform's default charset, which works for PEM's ASCII text.
        byte[] certBytes =  readPemBytes(new ByteArrayInputStream(certificate.getBytes()));
        InputStream trustCertificatePem = new ByteArrayInputStream(certBytes);

        X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(trustCertificatePem);
        // The subject's X.500 name becomes the alias, and the store holds this one entry.
        String certAlias = cert.getSubjectX500Principal().getName();

        KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // load(null) creates an empty store, and a KeyStore must be loaded this way before
        // setCertificateEntry can add anything.
        trustStore.load(null);
        trustStore.setCertificateEntry(certAlias, cert);

        return trustStore;
    }

    private KeyStore loadPkcs12(final InputStream keyStorePkcs12, final String keyStorePassword) throws Exception {
        try {
            KeyStore clientKeyStore = KeyStore.getInstance("PKCS12");
            clientKeyStore.load(keyStorePkcs12, keyStorePassword.toCharArray());
            return clientKeyStore;
        } finally {
            // The finally block closes the stream even when loading fails, and close errors are
            // ignored so they do not replace the result or exception already produced.
            if (keyStorePkcs12 != null) {
                try {
                    keyStorePkcs12.close();
                } catch (IOException ignored) {}
            }
        }
    }

    // Strips PEM header/footer lines and decodes the Base64 body
    private byte[] readPemBytes(InputStream is) throws IOException {
        BufferedReader reader = null;
        try {
            StringBuilder stringBuilder = new StringBuilder();
            reader = new BufferedReader(new InputStreamReader(is));
            String line = reader.readLine();
            while(line != null) {
                // Lines starting with two dashes, such as the BEGIN and END markers, are dropped,
                // and the remaining lines are joined without newlines before decoding.
                if(!line.startsWith("--")) {
                    stringBuilder.append(line);
                }
                line = reader.readLine();
            }
            // Decodes with Base64.DEFAULT, and malformed input makes decode throw
            // IllegalArgumentException.
            return Base64.decode(stringBuilder.toString(), Base64.DEFAULT);
        } finally {
            closeQuietly(reader);
        }
    }

    private void closeQuietly(BufferedReader reader) {
        if(reader != null) {
            try {
                reader.close();
            } catch (Exception e) {
                // Close failures are logged and swallowed so they do not replace the reader
                // method's result or exception.
                Log.e(TAG, "Exception during Resource.close()", e);
            }
        }
    }
}
