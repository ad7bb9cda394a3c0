/*
 * Reads a Transaction argument from a fragment's Bundle by key on each invoke, picking the getter
 * by class and API level, and fails when neither the argument nor a default exists.
 */
package com.lorremex.trading.modules.balance.transactions.detail

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.lorremex.trading.data.types.Transaction
import java.io.Serializable
import kotlin.reflect.KClass

// Reads the transaction argument from the fragment, falling back to the default value.
class TransactionArgProvider(private val fragment: Fragment, private val key: String, private val defaultValue: Any?) : () -> Any {
    override fun invoke(): Any {
        val arguments = fragment.arguments
        var value: Transaction? = null
        if (arguments != null && arguments.containsKey(key)) {
            val argClass: KClass<*> = Transaction::class
            // For Transaction the match reaches the else branch, where reflection chooses between
            // Serializable and Parcelable access.
            value = when (argClass) {
                Boolean::class -> arguments.getBoolean(key)
                Double::class -> arguments.getDouble(key)
                Float::class -> arguments.getFloat(key)
                Int::class -> arguments.getInt(key)
                Long::class -> arguments.getLong(key)
                Bundle::class -> arguments.getBundle(key)
                String::class -> arguments.getString(key)
                CharSequence::class -> arguments.getCharSequence(key)
                List::class -> if (Build.VERSION.SDK_INT < 33) {
                    arguments.getSerializable(key)
                } else {
                    arguments.getSerializable(key, Serializable::class.java)
                }
                else -> if (!Serializable::class.java.isAssignableFrom(Transaction::class.java)) {
                    if (!Parcelable::class.java.isAssignableFrom(Transaction::class.java)) {
                        // error throws IllegalStateException, stopping the read for a class that
                        // is neither Serializable nor Parcelable.
                        error("Unsupported arg class ${Transaction::class}")
                    }
                    // The class-typed getParcelable overload exists from API 33; older versions
                    // fall back to the untyped call.
                    if (Build.VERSION.SDK_INT >= 33) {
                        arguments.getParcelable(key, Parcelable::class.java)
                    } else {
                        arguments.getParcelable<Parcelable>(key)
                    }
                } else if (Build.VERSION.SDK_INT < 33) {
                    arguments.getSerializable(key)
                } else {
                    arguments.getSerializable(key, Serializable::class.java)
                }
            } as Transaction?
        }
        // A key stored with a null value also falls through to defaultValue; only when both are
        // null does it throw, naming the key.
        return value ?: defaultValue ?: error("Missing arg $key")
    }
}
