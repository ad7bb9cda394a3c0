package app.identifiers

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics

/** Firebase Analytics' ID of this app install; null until Firebase has answered. */
class GoogleAppInstanceIdLoader(context: Context) {

    @Volatile
    private var instanceId: String? = null

    init {
        FirebaseAnalytics.getInstance(context).appInstanceId.addOnSuccessListener { instanceId = it }
    }

    fun getInstanceId(): String? = instanceId
}
