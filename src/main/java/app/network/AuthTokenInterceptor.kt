/*
 * Adds an auth token header to outgoing OkHttp requests and starts a session logout when the
 * server answers 401. intercept adds the header through withAuthToken, sends the request, and on a
 * 401 compares the current token with lastSentToken under a lock. That field is the only mutable
 * state shared between calls.
 */
package app.network

import app.session.SplashScreenRunner
import auth.keystore.AuthTokenProvider
import net.ellazo.client.UseCaseProvider
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

class AuthTokenInterceptor(
    private val authTokenUseCase: AuthTokenProvider,
    private val logoutSessionUseCase: UseCaseProvider<SplashScreenRunner>
) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = withAuthToken(chain.request())
        val response = chain.proceed(request)
        if (response.code == 401) {
            // The check and the update happen under one lock. When two 401s arrive together for
            // the same token, only the first passes; the second sees the token already recorded.
            val shouldLogout = synchronized(this) {
                val token = authTokenUseCase.currentToken()
                if (authTokenUseCase.hasToken() && token != lastSentToken) {
                    lastSentToken = token
                    true
                } else {
                    false
                }
            }
            if (shouldLogout) {
                // Runs after the lock is released, so other threads handling a 401 are not held
                // while logout runs.
                logoutSessionUseCase.invoke().logout()
            }
        }
        // The 401 response still goes back to the caller; the logout does not replace it.
        return response
    }

    // token that last triggered a logout, so one 401 per token logs out only once
    private var lastSentToken: String? = null

    @Throws(IOException::class)
    private fun withAuthToken(request: Request): Request {
        // A request that already carries the header is sent as it is, so a token set by the caller
        // is kept.
        return if (request.headers[HEADER_NAME] != null) {
            request
        } else if (!authTokenUseCase.hasToken()) {
            val path: String = request.url.encodedPath
            // The IOException fails the call before anything is sent, instead of sending the
            // request without a token.
            throw IOException("REST Method '$path' requires auth token!")
        } else {
            addAuthTokenHeader(request)
        }
    }

    private fun addAuthTokenHeader(request: Request): Request {
        return request
            .newBuilder()
            .addHeader(HEADER_NAME, requireNotNull(authTokenUseCase.currentToken()))
            .build()
    }

    companion object {
        private const val HEADER_NAME = "Authorization-Token"
    }
}
