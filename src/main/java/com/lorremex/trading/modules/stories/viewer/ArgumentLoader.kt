/*
 * Resolves one Long fragment argument on demand. Each invoke reads the fragment's current
 * arguments Bundle and takes the value stored under key. It substitutes fallback when there is no
 * Bundle or no such key. As a () -> Long? it can be passed wherever a lazy argument supplier is
 * expected, and it throws rather than return null when neither source has a value.
 */
package com.lorremex.trading.modules.stories.viewer

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import java.io.Serializable
import kotlin.reflect.KClass

/**
 * Reads a [Long] fragment argument by [key], falling back to [fallback] when it is absent.
 */
class ArgumentLoader(
    private val fragment: Fragment,
    private val key: String,
    private val fallback: Long?
) : () -> Long? {
    override fun invoke(): Long? {
        val args = fragment.arguments
        val argClass: KClass<*> = Long::class
        @Suppress("UNCHECKED_CAST")
        var value = if (args == null || !args.containsKey(key)) {
            null
        } else when (argClass) {
            Boolean::class -> args.getBoolean(key)
            Double::class -> args.getDouble(key)
            Float::class -> args.getFloat(key)
            Int::class -> args.getInt(key)
            // argClass is fixed to Long::class, so this is the branch taken. getLong returns 0
            // rather than null when the key is present but holds a different type or null, so the
            // fallback is not used in that case.
            Long::class -> args.getLong(key)
            Bundle::class -> args.getBundle(key)
            String::class -> args.getString(key)
            CharSequence::class -> args.getCharSequence(key)
            List::class ->
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    args.getSerializable(key)
                } else {
                    val utils =
                        args.getSerializable(key, Serializable::class.java)
                    utils
                }
            else ->
                when {
                    java.io.Serializable::class.java
                        .isAssignableFrom(Long::class.java) ->
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                            args.getSerializable(key)
                        } else {
                            val utils = args.getSerializable(
                                key,
                                java.io.Serializable::class.java
                            )
                            utils
                        }
                    Parcelable::class.java
                        .isAssignableFrom(Long::class.java) ->
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            args.getParcelable(key, Parcelable::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            args.getParcelable<Parcelable>(key)
                        }
                    else -> error("Unsupported arg class ${Long::class}")
                }
        } as Long?
        if (value == null) {
            // Example: arguments {key=42} return 42, no arguments with fallback 7 return 7, and no
            // arguments with a null fallback throw IllegalStateException naming the key.
            if (fallback == null) error("Missing arg $key")
            value = fallback
        }
        return value
    }
}
