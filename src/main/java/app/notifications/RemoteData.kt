/*
 * A Serializable wrapper that lets push key/value data travel as an Intent extra.
 */
package app.notifications

import java.io.Serializable

data class RemoteData(val data: Map<Any, Any>) : Serializable
