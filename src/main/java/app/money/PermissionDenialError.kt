/*
 * Error whose message embeds the string form of the denied Intent.
 */
package app.money

import android.content.Intent

class PermissionDenialError(intent: Intent) :
    Error("Permission Denial: starting Intent $intent")
