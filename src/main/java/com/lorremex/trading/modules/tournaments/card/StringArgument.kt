/*
 * Lazily reads a String argument from the fragment's arguments Bundle each time invoke runs, so
 * the arguments must be set before the first call. A present key yields the stored String. A
 * missing Bundle or absent key yields default, and if default is also null, invoke throws
 * IllegalStateException.
 */
package com.lorremex.trading.modules.tournaments.card

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import java.io.Serializable
import kotlin.jvm.functions.Function0

/** Reads a String argument of the fragment, falling back to [default] when the key is absent. */
class StringArgument(
    internal val fragment: Fragment,
    internal val defaultKey: String,
    internal val default: Any?
) : Function0<Any> {

    /**
     * Silences warnings for the getSerializable and getParcelable overloads that are deprecated
     * from API 33.
     */
    @Suppress("DEPRECATION")
    override fun invoke(): Any {
        val arguments = fragment.arguments
        var value: Any? = null
        if (arguments != null && arguments.containsKey(defaultKey)) {
            // String::class.java maps to String::class, so the when below takes the getString
            // branch.
            val argClass: Class<*> = String::class.java
            value = when (argClass.kotlin) {
                Boolean::class -> arguments.getBoolean(defaultKey)
                Double::class -> arguments.getDouble(defaultKey)
                Float::class -> arguments.getFloat(defaultKey)
                Int::class -> arguments.getInt(defaultKey)
                Long::class -> arguments.getLong(defaultKey)
                Bundle::class -> arguments.getBundle(defaultKey)
                // Unlike the Boolean and Long readers, getString can return null for a present key
                // when the stored value is null or not a String, and that null then falls through
                // to default.
                String::class -> arguments.getString(defaultKey)
                CharSequence::class -> arguments.getCharSequence(defaultKey)
                List::class -> if (Build.VERSION.SDK_INT < 33) {
                    arguments.getSerializable(defaultKey)
                } else {
                    arguments.getSerializable(defaultKey, Serializable::class.java)
                }
                else -> if (!Serializable::class.java.isAssignableFrom(argClass)) {
                    if (!Parcelable::class.java.isAssignableFrom(argClass)) {
                        error("Unsupported arg class ${argClass.kotlin}")
                    }
                    if (Build.VERSION.SDK_INT >= 33) {
                        arguments.getParcelable(defaultKey, Parcelable::class.java)
                    } else {
                        arguments.getParcelable<Parcelable>(defaultKey)
                    }
                } else if (Build.VERSION.SDK_INT < 33) {
                    arguments.getSerializable(defaultKey)
                } else {
                    arguments.getSerializable(defaultKey, Serializable::class.java)
                }
            }
            value = value as String?
        }
        // Example: key mapped to null with default "x" returns "x"; the same key with default null
        // throws "Missing arg" followed by the key.
        return value ?: default ?: error("Missing arg $defaultKey")
    }
}
