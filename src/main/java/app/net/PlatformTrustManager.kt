/*
 * An X509TrustManager that hands server certificate checks to the platform's default trust
 * manager.
 */
package app.net

import java.security.KeyStore
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class PlatformTrustManager : X509TrustManager {
    // Server certificates are checked by the platform's default trust manager
    private val platformTrustManager: X509TrustManager by lazy {
        // Initialising with a null KeyStore loads the system's installed CA certificates.
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    override fun checkClientTrusted(chain: Array<out X509Certificate>, authType: String) {}
    override fun checkServerTrusted(chain: Array<out X509Certificate>, authType: String) {
        // Throws CertificateException on a chain the platform rejects, which fails the TLS
        // handshake.
        platformTrustManager.checkServerTrusted(chain, authType)
    }
    override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
}
