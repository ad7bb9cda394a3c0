/*
 * Keeps an OkHttp client that is rebuilt each time the mTLS credentials flow emits, and opens web
 * sockets with it. Collection starts in init within the given scope. Because httpClient is
 * lateinit, calling connect before the first emission has been handled throws
 * UninitializedPropertyAccessException. Null credentials give a client with default TLS settings;
 * otherwise the client uses the credentials' socket factory and trust manager.
 */
package siGZ7Gr6osPava1xPb34Sm8zk2

import app.mtls.MtlsSocketCredentials
import app.mtls.MtlsSocketCredentialsProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.util.concurrent.TimeUnit

class WebSocketConnector(
    coroutineScope: CoroutineScope,
    mtlsCredentialsRepository: MtlsSocketCredentialsProvider,
) {
    /**
     * Each emission reassigns this client, and connect always uses the most recent one.
     */
    private lateinit var httpClient: OkHttpClient

    init {
        mtlsCredentialsRepository.credentialsFlow
            .onEach(::onUpdateCredentials)
            .launchIn(coroutineScope)
    }

    private fun onUpdateCredentials(mtlsSocketCredentials: MtlsSocketCredentials?) {
        httpClient = OkHttpClient.Builder()
            .pingInterval(NetworkTimeouts.thirtySecondsMillis, TimeUnit.MILLISECONDS)
            .apply {
                if (mtlsSocketCredentials != null) {
                    sslSocketFactory(mtlsSocketCredentials.sslSocketFactory, mtlsSocketCredentials.x509TrustManager)
                }
            }
            .build()
    }

    /**
     * The listener receives this socket's callbacks, and the returned WebSocket is used to send
     * messages and close the socket.
     */
    fun connect(request: Request, listener: WebSocketListener): WebSocket {
        return httpClient.newWebSocket(request = request, listener = listener)
    }
}
