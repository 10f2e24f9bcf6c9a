/*
 * Builds a TLS socket factory from an SSLContext set up with one given trust manager, and passes
 * each SocketFactory call straight to the factory it produces. Only the trust decision differs
 * from the platform factory; cipher suites and socket creation are those of the wrapped factory.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libvolleyextensions.volley;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * SSLSocketFactory de un contexto TLS que valida con el TrustManager indicado
 * (con null, los del sistema).
 */
public class SSLSocketFactoryExtended extends SSLSocketFactory {
    /**
     * Built once in the constructor and never replaced. Every override below delegates to it.
     */
    private final SSLSocketFactory mFactory;

    public SSLSocketFactoryExtended(TrustManager trustManager) throws NoSuchAlgorithmException, KeyManagementException {
        // getInstance throws NoSuchAlgorithmException if the platform lacks a "TLS" provider, and
        // init can throw KeyManagementException. Both are passed to the caller.
        SSLContext sslContext = SSLContext.getInstance("TLS");
        // Key managers are null, so no client certificate is offered. The null SecureRandom lets
        // the context use its default source.
        sslContext.init(null, trustManager == null ? null : new TrustManager[]{trustManager}, null);
        mFactory = sslContext.getSocketFactory();
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return mFactory.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return mFactory.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over an already connected socket s. autoClose decides whether closing the TLS
        // socket also closes s.
        return mFactory.createSocket(s, host, port, autoClose);
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return mFactory.createSocket(host, port);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return mFactory.createSocket(host, port, localHost, localPort);
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return mFactory.createSocket(host, port);
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return mFactory.createSocket(address, port, localAddress, localPort);
    }
}
