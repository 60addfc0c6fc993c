/*
 * Checks server certificate chains first with the platform's default X509 trust manager. Only when
 * that rejects a chain does it reorder the chain and validate it with PKIX against a KeyStore
 * supplied by the caller, with revocation checking turned off. If the fallback fails for any
 * reason, the default manager's original rejection is rethrown. buildChain relies on findRoot,
 * findChild and findParent, which match certificates by subject and issuer DN, to place the
 * presented certificates root-last before validation.
 */
package com.zalneno.gzoncloud.data.ssl;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.Principal;
import java.security.cert.CertPath;
import java.security.cert.CertPathValidator;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.PKIXParameters;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class CustomTrustManager implements X509TrustManager {

    private final KeyStore trustStore;
    private final X509TrustManager defaultTrustManager;

    CustomTrustManager(final KeyStore trustStore) throws NoSuchAlgorithmException, KeyStoreException {
        super();
        this.trustStore = trustStore;
        TrustManagerFactory defaultFactory = TrustManagerFactory.getInstance("X509");
        // Initialising with a null KeyStore makes the factory use the platform's default trusted
        // CAs, and the first manager it returns is cast to X509TrustManager.
        defaultFactory.init((KeyStore) null);
        this.defaultTrustManager = (X509TrustManager) defaultFactory.getTrustManagers()[0];
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }

    @Override
    public void checkClientTrusted(X509Certificate[] x509Certificates, String authType) throws CertificateException {
        System.out.println(authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] untrustedCerts, String authType) throws CertificateException {
        try {
            defaultTrustManager.checkServerTrusted(untrustedCerts, authType);
        } catch (CertificateException ce) {
            // Fall back to validating the chain against the custom trust store
            try {
                X509Certificate[] orderedCerts = buildChain(untrustedCerts);
                CertPathValidator validator = CertPathValidator.getInstance("PKIX");
                CertPath certPath = CertificateFactory.getInstance("X509").generateCertPath(Arrays.asList(orderedCerts));
                // Building PKIXParameters from the KeyStore uses its trusted certificate entries
                // as anchors, and the constructor throws if the store has none, which lands in the
                // catch below.
                PKIXParameters options = new PKIXParameters(trustStore);
                options.setRevocationEnabled(false);
                validator.validate(certPath, options);
            } catch (Exception e) {
                // Rethrowing ce rather than e reports the default manager's failure, so the reason
                // the fallback also failed is not passed on.
                throw ce;
            }
        }
    }

    // Orders the certificates with the root last, followed towards the front by its descendants
    private X509Certificate[] buildChain(X509Certificate[] certificates) {
        X509Certificate[] ordered = new X509Certificate[certificates.length];
        List<X509Certificate> certificateList = Arrays.asList(certificates);
        // For example, with three certificates the root goes at index 2, its child at 1 and the
        // grandchild at 0.
        int position = certificates.length - 1;
        X509Certificate current = findRoot(certificateList);
        ordered[position] = current;
        // findChild is evaluated before the position > 0 check, so the loop stops when the array
        // is full or no child is found, and any slots left unfilled stay null.
        while ((current = findChild(current, certificateList)) != null && position > 0) {
            ordered[--position] = current;
        }
        return ordered;
    }

    private X509Certificate findRoot(List<X509Certificate> certificates) {
        for (X509Certificate maybeRoot : certificates) {
            X509Certificate maybeParent = findParent(maybeRoot, certificates);
            // A certificate counts as the root when no listed certificate issued it or when it
            // issued itself.
            if (maybeParent == null || maybeParent.equals(maybeRoot)) {
                return maybeRoot;
            }
        }
        // A null result here reaches findChild in buildChain and fails there, and the fallback's
        // catch then rethrows the original rejection.
        return null;
    }

    private X509Certificate findChild(X509Certificate parent, List<X509Certificate> certificates) {
        for (X509Certificate maybeChild : certificates) {
            Principal parentSubject = parent.getSubjectDN();
            // The equality check keeps a self-signed certificate from being picked as its own
            // child, and the first match in list order wins.
            if (maybeChild.getIssuerDN().equals(parentSubject) && !maybeChild.equals(parent)) {
                return maybeChild;
            }
        }
        return null;
    }

    private X509Certificate findParent(X509Certificate child, List<X509Certificate> certificates) {
        for (X509Certificate maybeParent : certificates) {
            // Returns the first certificate whose subject equals the child's issuer, which can be
            // the child itself when it is self-signed.
            if (maybeParent.getSubjectDN().equals(child.getIssuerDN())) {
                return maybeParent;
            }
        }
        return null;
    }
}
