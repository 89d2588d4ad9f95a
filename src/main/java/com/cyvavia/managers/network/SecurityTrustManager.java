/*
 * Trust manager that first checks the date validity of the server's leaf certificate. It then
 * passes chain verification to a platform trust manager built from the key store given to
 * setTrustedKeyStore. Until that setter succeeds, every server check fails.
 */
package com.cyvavia.managers.network;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SecurityTrustManager implements X509TrustManager {
    private X509TrustManager trustedManager;

    // Restricts server trust to the certificates held in the given key store
    void setTrustedKeyStore(KeyStore keyStore) throws GeneralSecurityException {
        // Keeps the first X509TrustManager the factory makes; if there is none it throws
        // KeyStoreException, which getSocketFactory catches.
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(keyStore);
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                trustedManager = (X509TrustManager) manager;
                return;
            }
        }
        throw new KeyStoreException("No X509TrustManager available");
    }

    @Override
    public void checkClientTrusted(X509Certificate[] x509Certificates, String s) {

    }

    @Override
    public void checkServerTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
        try {
            // Compares only the current time with the first certificate's validity dates; an empty
            // chain also throws here and is reported as a CertificateException.
            x509Certificates[0].checkValidity();
        } catch (Exception e){
            throw new CertificateException("Certificate not valid or trusted.");
        }
        if (trustedManager == null) {
            throw new CertificateException("Certificate not valid or trusted.");
        }
        // The platform manager throws CertificateException when the chain does not lead to a
        // certificate in the key store.
        trustedManager.checkServerTrusted(x509Certificates, s);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
