/*
 * Reads one credentials object from a fragment's argument bundle and falls back to a supplied
 * default. The class to read is fixed, so the type dispatch always tests the same class, and its
 * declared supertypes decide which bundle getter runs. A missing bundle, a missing key or a stored
 * null all lead to the default, and an absent default ends in an error.
 */
package com.lorremex.trading.modules.authorization.signup.social.currency

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import auth.SocialCredentials
import java.io.Serializable
import kotlin.reflect.KClass

/**
 * Reads the [SocialCredentials] argument stored under [key] in the fragment's arguments.
 *
 * @param fragment Fragment where argument is located.
 * @param key Map key.
 * @param default Value returned when the argument is absent.
 */
class ArgumentLoader(
    private val fragment: Fragment,
    private val key: String,
    private val default: SocialCredentials?
) : () -> SocialCredentials {
    override fun invoke(): SocialCredentials {
        val cls: KClass<*> = SocialCredentials::class
        val arguments: Bundle? = fragment.arguments
        // A bundle without the key skips the dispatch entirely, while a key present with a null
        // value still reaches the getter and yields null.
        return if (arguments != null && arguments.containsKey(key)) {
            when (cls) {
                Boolean::class -> arguments.getBoolean(key)
                Double::class -> arguments.getDouble(key)
                Float::class -> arguments.getFloat(key)
                Int::class -> arguments.getInt(key)
                Long::class -> arguments.getLong(key)
                Bundle::class -> arguments.getBundle(key)
                String::class -> arguments.getString(key)
                CharSequence::class -> arguments.getCharSequence(key)
                List::class -> {
                    // Below API 33 the untyped getter is used, and from API 33 the overload that
                    // takes a class is used.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        arguments.getSerializable(key)
                    } else {
                        arguments.getSerializable(key, Serializable::class.java)
                    }
                }
                else -> when {
                    // Serializable is tested before Parcelable, so a class that implements both is
                    // read with getSerializable.
                    Serializable::class.java.isAssignableFrom(cls.java) -> {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                            arguments.getSerializable(key)
                        } else {
                            arguments.getSerializable(key, Serializable::class.java)
                        }
                    }
                    Parcelable::class.java.isAssignableFrom(cls.java) -> {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                            arguments.getParcelable<Parcelable>(key)
                        } else {
                            arguments.getParcelable(key, Parcelable::class.java)
                        }
                    }
                    else -> error("Unsupported arg class $cls")
                }
            }
        } else {
            // Example: the arguments lack the key and default is null, so null falls through both
            // elvis operators and error throws an IllegalStateException naming the key. A stored
            // value of another type fails the cast instead.
            null
        } as SocialCredentials? ?: default ?: error("Missing arg $key")
    }
}
