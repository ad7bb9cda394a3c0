package monitoring

import io.sentry.EB9jI5EKSvr
import io.sentry.protocol.DLrsD4M4ZWLtlxYoH

class SentryUserIdSetter {

    private val user = DLrsD4M4ZWLtlxYoH()

    /**
     * One user instance is reused, changed and passed on every call.
     */
    fun setUserId(id: String?) {
        user.wH52gpMVbcZ58RD4P(id)
        EB9jI5EKSvr.sjMwckyz38vSSssqtJ(user)
    }
}
