// Stand-in for the Facebook SDK's log-in (com.facebook:facebook-login), which no registry here serves. The
// network's sign-in screen is not rebuilt: a log-in is answered at once, to the callback registered under its
// callback manager, with the access token of this device's network user (one for the process, so a user who
// signs in again with Facebook is the same network user).
package com.facebook.login

import androidx.activity.result.ActivityResultRegistryOwner
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class LoginResult(val accessToken: AccessToken)

class LoginManager private constructor() {

    private val callbacks = ConcurrentHashMap<CallbackManager, FacebookCallback<LoginResult>>()

    fun registerCallback(callbackManager: CallbackManager, callback: FacebookCallback<LoginResult>) {
        callbacks[callbackManager] = callback
    }

    fun unregisterCallback(callbackManager: CallbackManager) {
        callbacks.remove(callbackManager)
    }

    fun logIn(activityResultRegistryOwner: ActivityResultRegistryOwner, callbackManager: CallbackManager, permissions: Collection<String>) {
        callbacks[callbackManager]?.onSuccess(LoginResult(AccessToken(deviceUserToken)))
    }

    companion object {
        private val instance = LoginManager()
        private val deviceUserToken = UUID.randomUUID().toString()

        @JvmStatic
        fun getInstance(): LoginManager = instance
    }
}
