/*
 * The static field starts as a default Builder, so readers always get a usable configuration even
 * before build() is called. The defaults are timeouts of 15000, no retry, debug off, no host, no
 * context and an empty handler. The setters change the Builder in place and return it for
 * chaining. Since nothing is copied, changes made to a Builder after build() are still seen by
 * later readers. Calling build() on another Builder replaces the shared one, and settings made on
 * the old one no longer apply.
 */
package io.heart.http;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Authenticator;
import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * The network settings, built once at start with a Builder; build() makes them the ones that
 * getBuilder() returns to RetrofitFactory, ApiRetrofit and the observers.
 */
public class HttpConfiguration {

    private static Builder builder = new Builder();

    public static Builder getBuilder() {
        return builder;
    }

    public static class Builder {
        private Context context;
        private Authenticator authenticator;
        private final List<Interceptor> interceptorList = new ArrayList<>();
        private final Map<String, String> cerMap = new HashMap<>();
        /**
         * An empty anonymous subclass, so NetExceptionHandler's own behaviour applies until
         * setNetExceptionHandler replaces it.
         */
        private INetExceptionHandler netExceptionHandler = new NetExceptionHandler() {
        };
        /**
         * All three timeouts start at 15000 and keep it until set.
         */
        private long connectTimeout = 15000L;
        private long readTimeout = 15000L;
        private long writeTimeout = 15000L;
        private boolean retryOnConnectionFailure;
        private boolean debug;
        /**
         * Stays null until setHost is called; the Builder itself never checks it.
         */
        private IHost host;

        public void build() {
            // Publishes this Builder as the one getBuilder() returns; call it after all setters,
            // because readers may cache what they read.
            builder = this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Context getContext() {
            return context;
        }

        public Builder setAuthenticator(Authenticator authenticator) {
            this.authenticator = authenticator;
            return this;
        }

        public Authenticator getAuthenticator() {
            return authenticator;
        }

        /**
         * Adds an application interceptor; they run in the order they were added.
         */
        public Builder setInterceptor(Interceptor interceptor) {
            // Nothing removes entries or checks for duplicates, so adding the same interceptor
            // twice makes it run twice.
            interceptorList.add(interceptor);
            return this;
        }

        public List<Interceptor> getInterceptorList() {
            // Returns the live list, so changes a caller makes to it alter the configuration
            // directly.
            return interceptorList;
        }

        /**
         * @return base URL to the asset path of the certificate pinned for it
         */
        public Map<String, String> getCerMap() {
            // There is no setter, so pins are added through the map this method returns.
            return cerMap;
        }

        public Builder setNetExceptionHandler(INetExceptionHandler netExceptionHandler) {
            this.netExceptionHandler = netExceptionHandler;
            return this;
        }

        public INetExceptionHandler getNetExceptionHandler() {
            return netExceptionHandler;
        }

        public Builder setConnectTimeout(long connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public long getConnectTimeout() {
            return connectTimeout;
        }

        public Builder setReadTimeout(long readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public long getReadTimeout() {
            return readTimeout;
        }

        public Builder setWriteTimeout(long writeTimeout) {
            this.writeTimeout = writeTimeout;
            return this;
        }

        public long getWriteTimeout() {
            return writeTimeout;
        }

        public Builder setRetryOnConnectionFailure(boolean retryOnConnectionFailure) {
            this.retryOnConnectionFailure = retryOnConnectionFailure;
            return this;
        }

        public boolean isRetryOnConnectionFailure() {
            return retryOnConnectionFailure;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public boolean isDebug() {
            return debug;
        }

        public Interceptor getLoggingInterceptor() {
            // Builds a new interceptor on every call, always at BODY level, which logs headers and
            // bodies. The debug flag is not checked here, so the caller decides whether to add it.
            return new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY);
        }

        public Builder setHost(IHost host) {
            this.host = host;
            return this;
        }

        public IHost getHost() {
            return host;
        }
    }
}
