/*
 * Builds TLS trust from certificates read from a stream. getX509TrustManager loads them into an
 * empty in-memory key store and returns the platform's X.509 trust manager over that store.
 * getSSLSocketFactory then wraps that manager in a TLS context, so the first method's result is
 * the second one's input.
 */
package io.heart.http;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Pins a server's certificate: a trust manager that trusts only the certificates of the given
 * stream, and a socket factory that uses it.
 */
public class SSLFactory {

    public X509TrustManager getX509TrustManager(InputStream in) throws IOException {
        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with a null stream and null password creates an empty store, so only the
            // certificates added below are trusted.
            keyStore.load(null, null);
            int index = 0;
            // Each certificate gets its position as its alias (0, 1, 2 and so on), so a stream
            // with several certificates keeps all of them instead of overwriting one entry.
            for (Certificate certificate : CertificateFactory.getInstance("X.509").generateCertificates(in)) {
                keyStore.setCertificateEntry(Integer.toString(index++), certificate);
            }
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init(keyStore);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
            // Reached only when the factory yields no X.509 manager.
            throw new IOException("no X509TrustManager");
        } catch (GeneralSecurityException e) {
            // Security errors are rethrown as IOException, so callers handle a single checked
            // type.
            throw new IOException(e);
        } finally {
            // The stream is closed on every path, including failures, so callers must not reuse
            // it.
            in.close();
        }
    }

    public SSLSocketFactory getSSLSocketFactory(X509TrustManager trustManager) throws IOException {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            // With no key managers and the default random source, the client presents no
            // certificate of its own.
            context.init(null, new TrustManager[]{trustManager}, null);
            return context.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }
}
