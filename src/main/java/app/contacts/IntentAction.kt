/*
 * Wraps an Intent, such as one a ContactLink builds, as an action value.
 */
package app.contacts

import android.content.Intent

sealed interface IntentAction {
    data class OpenIntent(val intent: Intent) : IntentAction
}
