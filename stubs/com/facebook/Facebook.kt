// Stand-in for the Facebook SDK's core (com.facebook:facebook-core), which no registry here serves: the types
// that the app's Facebook sign-in (auth.screens.FacebookAuthHandler) names. The sign-in service itself is not
// rebuilt; com.facebook.login.LoginManager answers a log-in at once.
package com.facebook

/** Where a log-in's answer goes: the callback registered with the login manager under this manager. */
interface CallbackManager {
    object Factory {
        fun create(): CallbackManager = object : CallbackManager {}
    }
}

interface FacebookCallback<RESULT> {
    fun onSuccess(result: RESULT)
    fun onCancel()
    fun onError(error: FacebookException)
}

open class FacebookException(message: String?) : RuntimeException(message)

/** The network's access token for the signed-in user. */
class AccessToken(val token: String)
