/*
 * Builds an SSLSocketFactory together with the X509TrustManager it uses, for callers that need
 * both. Certificate streams, if given and loadable, become a trust store that is checked only
 * after the system trust store rejects a server chain; with no certificates, or if loading them
 * fails, the system default trust manager is used alone. An optional BKS key store and password
 * supply client keys. Load failures are printed and fall back to these defaults, while errors in
 * building the context are rethrown as AssertionError.
 */
package com.calravo.core.imageloader;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 用来加载SSL证书工具类
 * 
 */
public class SslFactories {
    /**
     * ssl支持的配置管理器
     * 
     */
    public static class SslConfig {
        /**
         * Socket factory of a TLS context whose only trust manager is the trustManager field
         * below.
         */
        public SSLSocketFactory socketFactory;

        /**
         * The same trust manager object passed to the context, kept so the factory and its trust
         * manager can be handed on as a pair.
         */
        public X509TrustManager trustManager;
    }

    /**
     * 如果不传递证书，则使用系统默认的信任管理器
     * 
     * @param certificates
     * @param bksFile
     * @param password
     * @return socket工厂和对应的信任管理器
     */
    public static SslConfig createSslConfig(InputStream[] certificates,
                                            InputStream bksFile, String password) {
        SslConfig sslConfig = new SslConfig();

        try {
            // Null when no certificates were passed or loading them failed, which selects the
            // system-default branch below.
            TrustManager[] trustManagers = loadTrustManagers(certificates);
            // Null unless both a key stream and a password were given and the store loaded;
            // SSLContext.init accepts null key managers.
            KeyManager[] keyManagers = loadKeyManagers(bksFile, password);
            X509TrustManager trustManager;
            SSLContext sslContext = SSLContext.getInstance("TLS");

            if (trustManagers != null) {
                // Wrapping the custom manager keeps servers trusted by the system store working,
                // while the bundled certificates are tried only as a second check.
                trustManager = new FallbackTrustManager(
                        findX509TrustManager(trustManagers));
            } else {
                TrustManagerFactory defaultFactory = TrustManagerFactory
                        .getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // Initialising with a null KeyStore makes the factory use the platform's default
                // trust store.
                defaultFactory.init((KeyStore) null);
                trustManager = findX509TrustManager(defaultFactory
                        .getTrustManagers());
            }

            // A null SecureRandom lets the context pick its default source of randomness.
            sslContext.init(keyManagers, new TrustManager[]{trustManager},
                    null);
            sslConfig.socketFactory = sslContext.getSocketFactory();
            sslConfig.trustManager = trustManager;
            return sslConfig;
        } catch (NoSuchAlgorithmException e) {
            // Checked setup exceptions become an unchecked error, so createSslConfig declares no
            // exceptions.
            throw new AssertionError(e);
        } catch (KeyManagementException e) {
            throw new AssertionError(e);
        } catch (KeyStoreException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Load trusted certificates from certificate streams.
     * 如果证书错误，那么使用系统默认的信任管理器
     * 
     * @param certificates
     * @return 出错或没有证书时返回null
     */
    private static TrustManager[] loadTrustManagers(InputStream... certificates) {
        TrustManager[] trustManagers = null;
        // A null or empty array skips loading and leaves the result null.
        if ((certificates != null) && (certificates.length > 0)) {
            try {
                CertificateFactory cf = CertificateFactory.getInstance("X.509");
                KeyStore keyStore = KeyStore.getInstance(KeyStore
                        .getDefaultType());
                // Loading with null creates an empty in-memory key store to receive the
                // certificates.
                keyStore.load(null);

                int index = 0;
                for (InputStream certificate : certificates) {
                    // Aliases follow stream position, so three streams become entries "0", "1" and
                    // "2".
                    String certificateAlias = Integer.toString(index++);
                    keyStore.setCertificateEntry(certificateAlias,
                            cf.generateCertificate(certificate));
                    // Each stream is closed right after its certificate is parsed, and a failed
                    // close is ignored.
                    if (certificate != null) {
                        try {
                            certificate.close();
                        } catch (IOException e) {
                        }
                    }
                }

                // Create a TrustManager that trusts the CAs in our KeyStore
                String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
                TrustManagerFactory tmf = TrustManagerFactory
                        .getInstance(tmfAlgorithm);
                // The resulting trust managers trust only the certificates added above.
                tmf.init(keyStore);

                trustManagers = tmf.getTrustManagers();

            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (CertificateException e) {
                e.printStackTrace();
            } catch (KeyStoreException e) {
                e.printStackTrace();
            } catch (Exception e) {
                // Any failure is printed and leaves trustManagers null, so the caller falls back
                // to the system trust manager.
                e.printStackTrace();
            }
        }

        return trustManagers;
    }

    /**
     * Load client key managers from a BKS key store.
     * 
     * @return 出错或没有参数时返回null
     */
    private static KeyManager[] loadKeyManagers(InputStream bksFile,
                                                String password) {
        KeyManager[] keyManagers = null;
        // Both the stream and the password are required, otherwise no client keys are loaded.
        if ((bksFile != null) && (password != null)) {
            try {
                KeyStore clientKeyStore = KeyStore.getInstance("BKS");
                clientKeyStore.load(bksFile, password.toCharArray());
                KeyManagerFactory keyManagerFactory = KeyManagerFactory
                        .getInstance(KeyManagerFactory.getDefaultAlgorithm());
                // The same password both unlocks the store and recovers its private keys.
                keyManagerFactory.init(clientKeyStore,
                        password.toCharArray());
                keyManagers = keyManagerFactory.getKeyManagers();
            } catch (KeyStoreException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (UnrecoverableKeyException e) {
                e.printStackTrace();
            } catch (CertificateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                // Any failure is printed and the method returns null.
                e.printStackTrace();
            }
        }

        return keyManagers;
    }

    /**
     * Returns the first X509TrustManager in the array, or null if the array holds none.
     */
    private static X509TrustManager findX509TrustManager(
            TrustManager[] tmanagers) {
        for (TrustManager tmanager : tmanagers) {
            if (tmanager instanceof X509TrustManager) {
                return (X509TrustManager) tmanager;
            }
        }

        return null;
    }

    /**
     * 先用系统的信任管理器校验，失败后再用自定义证书校验
     */
    private static class FallbackTrustManager implements X509TrustManager {

        private X509TrustManager systemTrustManager;
        private X509TrustManager customTrustManager;

        /**
         * The system manager comes from the platform default trust store, and the argument becomes
         * the second-chance checker.
         */
        public FallbackTrustManager(X509TrustManager trustManager)
                throws NoSuchAlgorithmException, KeyStoreException {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory
                    .getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            systemTrustManager = findX509TrustManager(trustManagerFactory
                    .getTrustManagers());
            customTrustManager = trustManager;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
            // do nothing
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
            try {
                // A chain issued by a private CA that is bundled as a certificate fails this
                // system check, and the catch then passes it to the custom manager; if that
                // manager also rejects it, its exception propagates to the handshake.
                systemTrustManager.checkServerTrusted(chain, authType);
            } catch (CertificateException e) {
                customTrustManager.checkServerTrusted(chain, authType);
            }
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }

    }

}
