package bundles

import android.os.Bundle

/** A bundle's string values by their keys (the chatbot's meta fields travel in one). */
object BundleMapConverter {
    fun toMap(bundle: Bundle): Map<String, String>? =
        bundle.keySet().mapNotNull { key -> bundle.getString(key)?.let { key to it } }.toMap()
}
