/*
 * Supplies one fragment argument on demand as a Function0. Each invoke reads the fragment's
 * current arguments Bundle, fetches the key as a String, and returns it. If there is no such
 * String, it returns the constructor default instead, and it throws if both are absent. Nothing is
 * cached, so every call re-reads the Bundle, and a change to the arguments shows up on the next
 * call.
 */
package com.lorremex.trading.modules.whatsnew.post

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import java.io.Serializable
import kotlin.jvm.functions.Function0
import kotlin.reflect.KClass

// Reads a String argument of the fragment by key, falling back to the default value.
class WhatsNewPostArgumentReader(
    private val fragment: Fragment,
    private val key: String,
    private val default: Any?
) : Function0<Any> {

    @Suppress("IMPLICIT_CAST_TO_ANY")
    override fun invoke(): Any {
        val args = fragment.arguments
        // A key stored with a null value still passes containsKey, reaches the lookup, yields null
        // and then falls through to the default.
        val value = if (args != null && args.containsKey(key)) {
            val argClass: KClass<*> = String::class
            // With argClass set to String::class, this resolves to getString(key), which gives
            // null when the stored value is not a String.
            when (argClass) {
                Boolean::class -> args.getBoolean(key)
                Float::class -> args.getFloat(key)
                Double::class -> args.getDouble(key)
                Int::class -> args.getInt(key)
                Long::class -> args.getLong(key)
                String::class -> args.getString(key)
                Bundle::class -> args.getBundle(key)
                List::class -> {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        args.getSerializable(key)
                    } else {
                        args.getSerializable(key, Serializable::class.java)
                    }
                }
                CharSequence::class -> args.getCharSequence(key)
                else -> {
                    if (Serializable::class.java.isAssignableFrom(String::class.java)) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                            args.getSerializable(key)
                        } else {
                            args.getSerializable(key, Serializable::class.java)
                        }
                    } else if (Parcelable::class.java.isAssignableFrom(String::class.java)) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                            args.getParcelable<Parcelable>(key)
                        } else {
                            args.getParcelable(key, Parcelable::class.java)
                        }
                    } else {
                        error("Unsupported arg class ${String::class}")
                    }
                }
            } as String?
        } else null
        // Fallback order: the String that was read, then default, then an IllegalStateException.
        // For example, a missing key with default "x" returns "x", while a missing key with a null
        // default throws "Missing arg" followed by the key.
        return value ?: default ?: error("Missing arg $key")
    }
}
