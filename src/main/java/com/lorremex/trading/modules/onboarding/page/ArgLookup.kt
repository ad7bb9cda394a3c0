/*
 * Reads one OnboardingPage from the fragment's arguments under the given key each time it is
 * invoked. The getter is chosen by comparing argClass with known types, then by whether
 * OnboardingPage is Serializable or Parcelable, and a missing value yields the fallback or an
 * error.
 */
package com.lorremex.trading.modules.onboarding.page

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import model.OnboardingPage
import java.io.Serializable
import kotlin.reflect.KClass

internal class ArgLookup(
  private val fragment: Fragment,
  private val key: String,
  private val fallback: Any?,
) : Function0<Any> {
  override fun invoke(): Any {
    // requireArguments throws when the fragment has no arguments, so invoke must run only after
    // they are set.
    val args = fragment.requireArguments()
    val argClass: KClass<*> = OnboardingPage::class
    val value: Any? = when (argClass) {
      Boolean::class -> args.getBoolean(key)
      Double::class -> args.getDouble(key)
      Float::class -> args.getFloat(key)
      Int::class -> args.getInt(key)
      Long::class -> args.getLong(key)
      Bundle::class -> args.getBundle(key)
      String::class -> args.getString(key)
      CharSequence::class -> args.getCharSequence(key)
      List::class -> if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
        @Suppress("DEPRECATION") (args.getSerializable(key))
      } else {
        args.getSerializable(key, Serializable::class.java)
      }
      else -> when {
        // Serializable is checked before Parcelable, so a type implementing both is read with
        // getSerializable.
        Serializable::class.java.isAssignableFrom(OnboardingPage::class.java) -> {
          // Android 13 (TIRAMISU) and later use the class-typed getter, and older versions use the
          // deprecated untyped one.
          if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            @Suppress("DEPRECATION") (args.getSerializable(key))
          } else {
            args.getSerializable(key, Serializable::class.java)
          }
        }
        Parcelable::class.java.isAssignableFrom(OnboardingPage::class.java) -> {
          if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            @Suppress("DEPRECATION") (args.getParcelable<Parcelable>(key))
          } else {
            args.getParcelable(key, Parcelable::class.java)
          }
        }
        else -> error("Unsupported arg class ${OnboardingPage::class}")
      }
    }
    // A null read, such as an absent key, returns fallback instead, and if fallback is also null
    // the call throws with the key in the message.
    return (value as OnboardingPage?) ?: fallback ?: error("Missing arg $key")
  }
}
