/*
 * Initializes Fresco with an OkHttp client for loading images over the network. The client uses
 * the platform's default hostname verifier and a TLS socket factory built from the default trust
 * managers. init must run before any Fresco drawee is used.
 */
package com.cyvavia.managers;

import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.core.ImagePipelineConfig;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.OkHttpClient;

public class NetworkImageLoaderDelegate {

    public static void init(Context context) {
        OkHttpClient client = new OkHttpClient.Builder()
                .hostnameVerifier(getHostNameVerifier())
                .sslSocketFactory(getSocketFactory())
                .build();
        // Building the Fresco config from this client makes Fresco's network fetches go through
        // OkHttp instead of its default fetcher.
        ImagePipelineConfig config = OkHttpImagePipelineConfigFactory.newBuilder(context, client)
                .build();

        Fresco.initialize(context, config);
    }

    private static HostnameVerifier getHostNameVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }

    // Trust managers backed by the platform's default trust store
    private static TrustManager[] getTrusts() throws GeneralSecurityException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        TrustManager[] trustManagers = factory.getTrustManagers();
        return trustManagers;
    }

    private static SSLSocketFactory getSocketFactory() {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered; SecureRandom supplies the
            // handshake randomness.
            sslContext.init(null, getTrusts(), new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
