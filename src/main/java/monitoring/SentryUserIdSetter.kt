/*
 * Reuses one Sentry User, re-sending it whenever the id changes.
 */
package monitoring

import io.sentry.Sentry
import io.sentry.protocol.User

class SentryUserIdSetter {

    private val user = User()

    fun setUserId(id: String?) {
        user.id = id
        Sentry.setUser(user)
    }
}
