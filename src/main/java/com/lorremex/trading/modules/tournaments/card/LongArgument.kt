/*
 * Lazily reads a Long argument from the fragment's arguments Bundle each time invoke runs, so the
 * arguments must be set before the first call. A present key yields the stored Long. A missing
 * Bundle or absent key yields default, and if default is also null, invoke throws
 * IllegalStateException.
 */
package com.lorremex.trading.modules.tournaments.card

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import java.io.Serializable
import kotlin.jvm.functions.Function0

/** Reads a Long argument of the fragment, falling back to [default] when the key is absent. */
class LongArgument(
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
            // argClass is fixed to java.lang.Long, whose Kotlin class equals Long::class, so the
            // when below takes the getLong branch.
            val argClass: Class<*> = Long::class.javaObjectType
            value = when (argClass.kotlin) {
                Boolean::class -> arguments.getBoolean(defaultKey)
                Double::class -> arguments.getDouble(defaultKey)
                Float::class -> arguments.getFloat(defaultKey)
                Int::class -> arguments.getInt(defaultKey)
                // getLong returns 0L rather than null when the stored value is not a Long, so a
                // present key never falls through to default.
                Long::class -> arguments.getLong(defaultKey)
                Bundle::class -> arguments.getBundle(defaultKey)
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
            value = value as Long?
        }
        // default is returned as given, without a type check. Example: key absent and default 5L
        // returns 5L; key absent and default null throws "Missing arg" followed by the key.
        return value ?: default ?: error("Missing arg $defaultKey")
    }
}
