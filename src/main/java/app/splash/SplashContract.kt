package app.splash

import android.app.Activity
import app.session.CoreSession
import kotlinx.coroutines.flow.Flow

/** The app's start as the splash screen drives it: loading progress, state and the core session. */
interface SplashContract {

    fun getProgressFlow(): Flow<Float>

    fun getScreenStateFlow(): Flow<InitializationState>

    fun getCoreSession(): CoreSession?

    fun reload()

    fun ensurePlayServices(activity: Activity)
}
