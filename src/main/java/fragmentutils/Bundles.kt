/*
 * Turns key-value pairs into a Bundle by testing each value's runtime type in turn and calling the
 * matching typed put; a value of any other type throws IllegalArgumentException naming its class
 * and key.
 */
package fragmentutils

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/**
 * Builds fragment arguments from key-value pairs; values must be null, primitives, strings,
 * bundles, parcelables or serializables.
 */
fun makeBundle(vararg pairs: Pair<String, Any?>): Bundle = Bundle(pairs.size).apply {
    // Pairs go in one by one, so a key given twice keeps its later value.
    for ((key, value) in pairs) {
        // The order of the branches matters: String comes before CharSequence and Bundle before
        // Parcelable, so each value takes its most specific put.
        when (value) {
            null -> putString(key, null)
            is Boolean -> putBoolean(key, value)
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            is Float -> putFloat(key, value)
            is Double -> putDouble(key, value)
            is String -> putString(key, value)
            is CharSequence -> putCharSequence(key, value)
            is Bundle -> putBundle(key, value)
            is Parcelable -> putParcelable(key, value)
            is Serializable -> putSerializable(key, value)
            else -> throw IllegalArgumentException("Unsupported bundle value ${value.javaClass.name} for key \"$key\"")
        }
    }
}
