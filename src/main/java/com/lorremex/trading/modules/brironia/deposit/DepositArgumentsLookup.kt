/*
 * Reads a DepositArguments value from a fragment's argument Bundle by key, using a default when
 * nothing is stored. The Bundle is read each time invoke runs, not when the object is built. A
 * getter is chosen by matching DepositArguments' class against primitive, text, Bundle, List,
 * Serializable and Parcelable kinds, and the result is then cast. If the fragment has no arguments
 * yet, or the key is missing, the default is used, or the call fails.
 */
package com.lorremex.trading.modules.brironia.deposit

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import java.io.Serializable
import java.util.List
import kotlin.reflect.KClass
import belviTro.DepositArguments

/**
 * Reads [DepositArguments] from the fragment's arguments under the given key,
 * falling back to the default value when the key is absent.
 */
class DepositArgumentsLookup(
    private val `$this_argumentsEmptyView`: Fragment,
    private val `$key`: String,
    private val `$default`: DepositArguments?
) : Function0<DepositArguments> {
  @Suppress(
      "UNCHECKED_CAST",
      "IMPLICIT_CAST_TO_ANY"
  )
  override fun invoke(): DepositArguments {
    val arguments = `$this_argumentsEmptyView`.arguments
    var any: Any? = if (arguments != null && arguments.containsKey(`$key`)) {
      // The first branches compare class objects exactly, so a subclass of a listed type falls
      // through to the else branch.
      when(DepositArguments::class as KClass<*>) {
        Boolean::class -> arguments.getBoolean(`$key`)
        Double::class -> arguments.getDouble(`$key`)
        Float::class -> arguments.getFloat(`$key`)
        Int::class -> arguments.getInt(`$key`)
        Long::class -> arguments.getLong(`$key`)
        Bundle::class -> arguments.getBundle(`$key`)
        String::class -> arguments.getString(`$key`)
        CharSequence::class -> arguments.getCharSequence(`$key`)
        List::class -> if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
          arguments.getSerializable(`$key`)
        }
        else {
          arguments.getSerializable(`$key`, Serializable::class.java)
        }
        else -> when {
          // Serializable is tested before Parcelable, so a type implementing both is read with
          // getSerializable.
          Serializable::class.java.isAssignableFrom(DepositArguments::class.java) -> if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            arguments.getSerializable(`$key`)
          }
          else {
            arguments.getSerializable(`$key`, Serializable::class.java)
          }
          Parcelable::class.java.isAssignableFrom(DepositArguments::class.java) -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getParcelable(`$key`, Parcelable::class.java)
          }
          else {
            arguments.getParcelable(`$key`)
          }
          else -> throw IllegalStateException("Unsupported arg class ${DepositArguments::class}")
        }
      }
    }
    else {
      null
    }
    // A null read back from the Bundle is also replaced by the default. With no default, error
    // throws an IllegalStateException naming the key.
    any = any ?: `$default` ?: error("Missing arg ${`$key`}")
    return any as DepositArguments
  }
}
