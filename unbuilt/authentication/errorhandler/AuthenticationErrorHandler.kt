/*
 * Runs a suspend action that yields a ChatAction and recovers from authentication failures around
 * it. `authenticate` reads the stored auth response: with a valid JWT and retry budget left,
 * `retryWithBlock` first gets a fresh JWT from the `ConversationKit` delegate through
 * `handleDelegateFailure`, then runs the action. An HTTP 401 takes the same retry path, a 403 goes
 * to `handleForbidden`, and any other code is rethrown. Delegate fetches are serialized by
 * `refreshMutex`, and `retryCount` and `tokenRefreshing` carry over between calls on the same
 * instance. Outcomes are also reported as `AuthEvent`s on a buffered channel.
 */
package authentication.errorhandler

import action.ChatAction
import conversationkit.AuthenticationDelegate
import conversationkit.ConversationKit
import conversationkit.ConversationResult
import conversationkit.parse
import errors.MutexOwner
import java.util.concurrent.CancellationException
import jwt.JwtDecoder
import kotlin.coroutines.resume
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeout
import repository.UserActionProcessorRepository
import rest.RetryPolicy
import retrofit2.HttpException
import validity.isValid
import zendesk.logger.d8ucud756CAXERiu5

internal class AuthenticationErrorHandler(
    private val userActionProcessorRepository: UserActionProcessorRepository,
    private val jwtDecoder: JwtDecoder = JwtDecoder(),
    private val restRetryPolicy: RetryPolicy
) : ErrorHandler {

    /**
     * Set true only after the action succeeds inside `retryWithBlock`; `authenticate` clears it
     * again only on the valid-token path.
     */
    private var tokenRefreshing: Boolean = false

    /**
     * Counts JWTs saved from the delegate since the last successful action; it is compared against
     * `maxRetries`.
     */
    private var retryCount: Int = 0
    private val authEventsChannel = Channel<AuthEvent>(Channel.BUFFERED)

    /**
     * Exposes the same channel instance the handler sends into.
     */
    override val authEvents: Channel<AuthEvent> = authEventsChannel

    /**
     * A null JWT or a null at decoding or parsing gives false.
     */
    private fun isTokenValid(jwt: String?): Boolean {
        val decodedJwt = jwt?.let { jwtDecoder.decode(it) }
        val parsedJwt = decodedJwt?.let(::parse)
        return parsedJwt?.isValid() ?: false
    }

    private val refreshMutex = Mutex()

    private suspend fun handleDelegateFailure(
        authenticationDelegate: AuthenticationDelegate,
        error: Exception
    ) {
        while (true) {
            val authResponse = userActionProcessorRepository.fetchAuthResponse()
            // The loop ends once the stored token is invalid, the retry budget is used up or a
            // token has been fetched.
            if (!isTokenValid(authResponse.jwt) || retryCount >= restRetryPolicy.maxRetries) {
                return
            }
            // A coroutine that finds the mutex held waits for it to be released, then re-reads the
            // stored response on its next iteration.
            if (!refreshMutex.isLocked) {
                refreshMutex.withLock {
                    try {
                        // The policy delay sets the fetch timeout; for example, delay 5 in SECONDS
                        // allows 5000 ms.
                        val token = withTimeout(restRetryPolicy.timeUnit.toMillis(restRetryPolicy.delay)) {
                            awaitJwtCallback(authenticationDelegate, error)
                        }
                        userActionProcessorRepository.saveJwt(token)
                        d8ucud756CAXERiu5.nNiFTJkQ1L9q5hTupQa0gw(TAG, "Completed JWT fetch from Delegate. Retry: ${retryCount + 1}")
                        retryCount++
                        return
                    } catch (e: Exception) {
                        // Cancellation other than the fetch's own timeout is rethrown so it
                        // propagates instead of being logged as a fetch failure.
                        if (e is CancellationException && e !is TimeoutCancellationException) throw e
                        // A failed or timed-out fetch leaves `retryCount` unchanged, so the loop
                        // tries again.
                        d8ucud756CAXERiu5.bsacAtoLi2qDRcsApKc327Ms(TAG, TOKEN_FETCH_ERROR)
                    }
                }
            } else {
                // Wait for the refresh that is already in progress.
                refreshMutex.withLock { }
            }
        }
    }

    private suspend fun awaitJwtCallback(
        authenticationDelegate: AuthenticationDelegate,
        error: Throwable
    ): String {
        // Suspends until the delegate calls back with a token. If the timeout fires first,
        // `withTimeout` cancels this wait.
        return suspendCancellableCoroutine { continuation ->
            authenticationDelegate.requestJwt(error) { token ->
                continuation.resume(token)
            }
        }
    }

    private suspend fun handleForbidden(exception: HttpException): ChatAction {
        if (userActionProcessorRepository.isUserRevoked()) {
            return onUserRevoked(exception)
        }
        // `trySend` does not suspend, and its result is ignored here and in `onUserRevoked`.
        userActionProcessorRepository.setReAuthRequired(true)
        authEventsChannel.trySend(AuthEvent.ReAuthenticationRequired)
        d8ucud756CAXERiu5.nNiFTJkQ1L9q5hTupQa0gw(TAG, "Sent ReAuthenticationRequired event")

        val authResponse = userActionProcessorRepository.fetchAuthResponse()
        // Without a stored JWT the user is treated as revoked.
        return authResponse.jwt?.let { token ->
            ChatAction.ReAuthenticateUser(token)
        } ?: onUserRevoked(exception)
    }

    private suspend fun retryWithBlock(
        error: Exception,
        block: suspend () -> ChatAction
    ): ChatAction {
        // Without a delegate there is no way to obtain a token.
        val authenticationDelegate = ConversationKit.authenticationDelegate
            ?: return onUserRevoked(error)

        var result: ChatAction = ChatAction.None
        // Each pass fetches a token and runs the action again. With `maxRetries` 3, a third
        // failure after three counted fetches is rethrown.
        while (retryCount < restRetryPolicy.maxRetries && !tokenRefreshing) {
            handleDelegateFailure(
                authenticationDelegate = authenticationDelegate,
                error = error
            )
            try {
                result = block()
                tokenRefreshing = true
                // A success resets the budget for later failures.
                retryCount = 0
                break
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                if (retryCount >= restRetryPolicy.maxRetries) {
                    d8ucud756CAXERiu5.bsacAtoLi2qDRcsApKc327Ms(TAG, TOKEN_FETCH_ERROR)
                    throw e
                }
            }
        }
        // Reached without success when the loop never ran or ended with `tokenRefreshing` still
        // false.
        return if (tokenRefreshing) {
            result
        } else {
            onUserRevoked(error)
        }
    }

    override suspend fun authenticate(block: suspend () -> ChatAction): ChatAction {
        return try {
            val authResponse = userActionProcessorRepository.fetchAuthResponse()
            // An invalid token or an exhausted budget runs the action directly; an `HttpException`
            // it throws still reaches the catch below.
            if (!isTokenValid(authResponse.jwt)) {
                return block()
            }
            if (retryCount >= restRetryPolicy.maxRetries) {
                return block()
            }
            tokenRefreshing = false
            // This object is passed to the delegate as the error for the token request.
            val error = MutexOwner()

            return retryWithBlock(error, block)
        } catch (e: HttpException) {
            when (e.code()) {
                403 -> {
                    handleForbidden(e)
                }

                401 -> {
                    // The `HttpException` itself becomes the error the delegate receives.
                    retryWithBlock(e, block)
                }

                else -> {
                    throw e
                }
            }
        }
    }

    override fun onUserRevoked(throwable: Throwable?): ChatAction.UserAccessRevoked {
        authEventsChannel.trySend(AuthEvent.UserRevoked)
        d8ucud756CAXERiu5.nNiFTJkQ1L9q5hTupQa0gw(TAG, "Sent UserRevoked event")
        // Without a throwable, the action carries `Success(Unit)`.
        return ChatAction.UserAccessRevoked(
            when (throwable) {
                null -> ConversationResult.Success(Unit)
                else -> ConversationResult.Error(throwable)
            }
        )
    }

    companion object {
        private const val TAG = "AuthenticationErrorHandler"
        private const val TOKEN_FETCH_ERROR = "Failed to fetch JWT from delegate."
    }
}
