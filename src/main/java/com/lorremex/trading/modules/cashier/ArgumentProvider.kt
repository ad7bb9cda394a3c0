/*
 * Lazily supplies the cashier screen's opening arguments from a fragment's argument bundle. Each
 * call reads the entry under key with the Bundle getter that matches the CashierOpeningArguments
 * type, then falls back to defaultValue. Nothing is cached, so every invocation reads the bundle
 * again.
 */
package com.lorremex.trading.modules.cashier

import app.cashier.CashierOpeningArguments
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import java.io.Serializable

internal class ArgumentProvider(
    private val fragment: Fragment,
    private val key: String,
    private val defaultValue: CashierOpeningArguments?
) : () -> CashierOpeningArguments {
    override fun invoke(): CashierOpeningArguments {
        val bundle = fragment.arguments
        val value = when {
            // A null bundle or an absent key gives null here, which sends the result to
            // defaultValue below.
            bundle?.containsKey(key) != true -> null
            CashierOpeningArguments::class == Boolean::class -> bundle.getBoolean(key)
            CashierOpeningArguments::class == Double::class -> bundle.getDouble(key)
            CashierOpeningArguments::class == Float::class -> bundle.getFloat(key)
            CashierOpeningArguments::class == Int::class -> bundle.getInt(key)
            CashierOpeningArguments::class == Long::class -> bundle.getLong(key)
            CashierOpeningArguments::class == Bundle::class -> bundle.getBundle(key)
            CashierOpeningArguments::class == String::class -> bundle.getString(key)
            CashierOpeningArguments::class == CharSequence::class -> bundle.getCharSequence(key)
            CashierOpeningArguments::class == List::class -> {
                // From API 33 the class-checked getter is used; older versions use the untyped
                // getter.
                if (Build.VERSION.SDK_INT < 33) bundle.getSerializable(key) else bundle.getSerializable(key, Serializable::class.java)
            }
            Serializable::class.java.isAssignableFrom(CashierOpeningArguments::class.java) -> {
                if (Build.VERSION.SDK_INT < 33) bundle.getSerializable(key) else bundle.getSerializable(key, Serializable::class.java)
            }
            Parcelable::class.java.isAssignableFrom(CashierOpeningArguments::class.java) -> {
                if (Build.VERSION.SDK_INT < 33) bundle.getParcelable(key) else bundle.getParcelable(key, Parcelable::class.java)
            }
            else -> error("Unsupported arg class ${CashierOpeningArguments::class}")
        } as CashierOpeningArguments?

        return value ?: defaultValue ?: error("Missing arg $key")
    }
}
