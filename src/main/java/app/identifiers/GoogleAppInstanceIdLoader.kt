package app.identifiers

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/** Firebase Analytics' ID of this app install; null until Firebase has answered. */
class GoogleAppInstanceIdLoader(private val context: Context) {

    @Volatile
    private var instanceId: String? = null

    init {
        FirebaseAnalytics.getInstance(context).appInstanceId.addOnSuccessListener { instanceId = it }
    }

    /** Waits for Firebase's answer (the start's step); a failed request fails the call. */
    suspend fun load() {
        instanceId = suspendCancellableCoroutine { continuation ->
            FirebaseAnalytics.getInstance(context).appInstanceId
                .addOnSuccessListener { continuation.resume(it) }
                .addOnFailureListener { continuation.resumeWithException(it) }
        }
    }

    fun getInstanceId(): String? = instanceId
}
