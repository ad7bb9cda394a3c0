/*
 * Wraps a throwable as the cause of a Kotlin Error subclass.
 */
package app.profile2

class ProfileSyncError(cause: Throwable) : Error(cause)
