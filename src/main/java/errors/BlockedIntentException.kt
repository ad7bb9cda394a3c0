package errors

import android.content.Intent

/**
 * Raised when the system refuses to launch an intent (SecurityException on start).
 */
class BlockedIntentException(intent: Intent) : RuntimeException("Launching the intent is not permitted: $intent")
