/*
 * Holds the one shared OkHttpClient and Retrofit for the app. init must run before getClient or
 * createService, because both fields stay null until then. The client trusts only server
 * certificates that chain to the bundled certificate text, accepts only two host names, and passes
 * every request through AuthInterceptor. Retrofit maps snake_case JSON keys to camelCase fields
 * with Gson, and service observables run on RxJava's io scheduler.
 */
package com.cyvavia.managers.network;

import android.content.Context;

import com.cyvavia.Constant;
import com.cyvavia.network_endpoints.Api;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import okhttp3.OkHttpClient;

import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.schedulers.Schedulers;

public enum  NetworkManager {

    /**
     * A single enum constant gives one instance for the whole process.
     */
    INSTANCE;

    private Context ctx;
    private OkHttpClient client;
    private Retrofit retrofit;


    public void init(Context ctx){
        this.ctx = ctx;

        // The same trust manager object is filled with the key store inside getSocketFactory and
        // is also passed to the builder, so the socket factory and OkHttp use the same trust
        // rules.
        SecurityTrustManager manager = new SecurityTrustManager();
        client = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .sslSocketFactory(Objects.requireNonNull(getSocketFactory(manager, new Buffer().writeUtf8(Constant.Cer.CER).inputStream())), manager)
                .hostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        // Any other host name, a subdomain included, fails verification even when
                        // its certificate is valid.
                        return hostname.equals("stable.rental.example") || hostname.equals("rental.example");
                    }
                })
                .addInterceptor(new AuthInterceptor(ctx))
                .build();

        retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(Api.URL_VERSION_P2)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                        .create()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build();
    }

    public Context getCtx() {
        return ctx;
    }

    public OkHttpClient getClient() {
        return client;
    }

    /**
     * Throws a NullPointerException if init has not run yet, because retrofit is still null.
     */
    public <T> T createService(final Class<T> service){
        return retrofit.create(service);
    }

    /**
     * Builds a TLS socket factory whose trust comes only from the given certificate streams; any
     * exception is printed and gives null.
     */
    private SSLSocketFactory getSocketFactory(SecurityTrustManager trustManager, InputStream... res){
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty in-memory key store.
            keyStore.load(null);

            int index = 0;
            for (InputStream re : res) {
                // Certificates get the aliases "0", "1" and so on, in argument order, and each
                // stream is closed after it is parsed.
                keyStore.setCertificateEntry(Integer.toString(index++), certificateFactory.generateCertificate(re));
                if (re != null) {
                    try {
                        re.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Server certificates must chain to the bundled certificates
            trustManager.setTrustedKeyStore(keyStore);

            SSLContext sslContext = SSLContext.getInstance("TLS");
            // No key managers are given, so the client offers no certificate of its own.
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

}
