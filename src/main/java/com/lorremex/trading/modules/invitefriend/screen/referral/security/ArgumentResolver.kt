/*
 * Resolves a fragment argument as a SecurityCheckType on demand. Each call reads
 * fragment.arguments at that moment, chooses a Bundle getter from the target class, casts the
 * stored value and falls back to the supplied default. Being a () -> Any lets callers delay the
 * read until the value is needed.
 */
package com.lorremex.trading.modules.invitefriend.screen.referral.security

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.lorremex.trading.modules.invitefriend.screen.referral.security.InviteFriendSecurityCheckInfoFragment.SecurityCheckType
import java.io.Serializable
import kotlin.reflect.KClass

/** Reads the [SecurityCheckType] argument stored under [key], falling back to [defaultValue]. */
class ArgumentResolver(
    private val fragment: Fragment,
    private val key: String,
    private val defaultValue: Any?,
) : () -> Any {

    /**
     * Reads afresh on every call, so it must run after the fragment's arguments are set; before
     * that, arguments is null and only the default can answer.
     */
    override fun invoke(): Any {
        val arguments = fragment.arguments
        // The target class is fixed, so the branches below are chosen by SecurityCheckType itself,
        // not by the runtime type of the stored value.
        val argClass: KClass<*> = SecurityCheckType::class
        val value = when {
            // A null bundle or an absent key gives null here, not a getter's zero or null default,
            // so the fallback decides the result; a stored value of another type fails at the
            // cast.
            arguments != null && arguments.containsKey(key) -> when (argClass) {
                Boolean::class -> arguments.getBoolean(key) as SecurityCheckType
                Double::class -> arguments.getDouble(key) as SecurityCheckType
                Float::class -> arguments.getFloat(key) as SecurityCheckType
                Int::class -> arguments.getInt(key) as SecurityCheckType
                Long::class -> arguments.getLong(key) as SecurityCheckType
                Bundle::class -> arguments.getBundle(key) as SecurityCheckType?
                String::class -> arguments.getString(key) as SecurityCheckType?
                CharSequence::class -> arguments.getCharSequence(key) as SecurityCheckType?
                List::class -> when {
                    // API 33 added the class-typed getSerializable; older releases only offer the
                    // deprecated untyped form.
                    Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU -> {
                        @Suppress("DEPRECATION")
                        arguments.getSerializable(key) as SecurityCheckType?
                    }
                    else -> arguments.getSerializable(key, Serializable::class.java) as SecurityCheckType?
                }
                else -> when {
                    // Serializable is tested before Parcelable, so a type implementing both is
                    // read with getSerializable.
                    Serializable::class.java.isAssignableFrom(SecurityCheckType::class.java) -> {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                            @Suppress("DEPRECATION")
                            arguments.getSerializable(key) as SecurityCheckType?
                        } else {
                            arguments.getSerializable(key, Serializable::class.java) as SecurityCheckType?
                        }
                    }
                    Parcelable::class.java.isAssignableFrom(SecurityCheckType::class.java) -> when {
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                            arguments.getParcelable(key, Parcelable::class.java) as SecurityCheckType?
                        }
                        else -> {
                            @Suppress("DEPRECATION")
                            arguments.getParcelable<Parcelable>(key) as SecurityCheckType?
                        }
                    }
                    else -> error("Unsupported arg class ${SecurityCheckType::class}")
                }
            }
            else -> null
        }
        // Example: with no stored key and defaultValue INFO the result is INFO; with defaultValue
        // null it throws IllegalStateException naming the key.
        return value ?: defaultValue ?: error("Missing arg $key")
    }

}
