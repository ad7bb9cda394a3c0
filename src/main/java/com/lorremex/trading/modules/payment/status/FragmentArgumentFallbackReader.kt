/*
 * Looks up one fragment argument by key and returns it as a String, or the given fallback when the
 * argument is missing or null. invoke reads the fragment's arguments Bundle, picks a getter by
 * comparing a class against a nested chain of supported types, then casts the result to String?.
 * The class compared is fixed to String::class, so the lookup ends at getString. With no value and
 * no fallback it throws.
 */
package com.lorremex.trading.modules.payment.status

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import java.io.Serializable

// Reads the String argument stored under [key], falling back to [fallback] when it is absent.
class FragmentArgumentFallbackReader(
    private val fragment: Fragment,
    private val key: String,
    private val fallback: Any?
) : () -> Any? {
    override fun invoke(): Any? {
        var value: Any? = null
        val bundle = fragment.arguments
        // A null arguments Bundle or an absent key skips the lookup, leaving value null so the
        // fallback rule below decides the result.
        if (bundle != null && bundle.containsKey(key)) {
            val kClass = String::class
            if (kClass == Boolean::class) {
                value = bundle.getBoolean(key)
            } else {
                if (kClass == Double::class) {
                    value = bundle.getDouble(key)
                } else {
                    if (kClass == Float::class) {
                        value = bundle.getFloat(key)
                    } else {
                        if (kClass == Int::class) {
                            value = bundle.getInt(key)
                        } else {
                            if (kClass == Long::class) {
                                value = bundle.getLong(key)
                            } else {
                                if (kClass == Bundle::class) {
                                    value = bundle.getBundle(key)
                                } else {
                                    if (kClass == String::class) {
                                        // getString yields null when the key maps to null or to a
                                        // non-String value, so such entries also fall through to
                                        // the fallback.
                                        value = bundle.getString(key)
                                    } else {
                                        if (kClass == CharSequence::class) {
                                            value = bundle.getCharSequence(key)
                                        } else {
                                            if (kClass == List::class) {
                                                // The typed getSerializable overload exists only
                                                // from API 33; older devices use the untyped,
                                                // deprecated call.
                                                value = if (Build.VERSION.SDK_INT < 33) {
                                                    bundle.getSerializable(key)
                                                } else {
                                                    bundle.getSerializable(key, Serializable::class.java)
                                                }
                                            } else {
                                                if (Serializable::class.java.isAssignableFrom(String::class.java)) {
                                                    value = if (Build.VERSION.SDK_INT < 33) {
                                                        bundle.getSerializable(key)
                                                    } else {
                                                        bundle.getSerializable(key, Serializable::class.java)
                                                    }
                                                } else {
                                                    if (!Parcelable::class.java.isAssignableFrom(String::class.java)) {
                                                        // error throws IllegalStateException naming the
                                                        // class, for types that are neither Serializable nor
                                                        // Parcelable.
                                                        error("Unsupported arg class ${String::class}")
                                                    }
                                                    value = if (Build.VERSION.SDK_INT < 33) {
                                                        bundle.getParcelable<Parcelable>(key)
                                                    } else {
                                                        bundle.getParcelable(key, Parcelable::class.java)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The cast holds for the getString result; a non-null value of another type would
            // throw ClassCastException here.
            value = value as String?
        }

        // Example: key absent and fallback "guest" returns "guest"; key absent and fallback null
        // throws IllegalStateException "Missing arg <key>". The fallback is never cast, so it may
        // be of any type.
        return value ?: (fallback ?: error("Missing arg $key"))
    }
}
