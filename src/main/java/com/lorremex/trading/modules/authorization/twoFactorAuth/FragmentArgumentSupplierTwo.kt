/*
 * Supplies the AuthCredentials argument of a fragment, with the same lookup rules as the
 * TwoFactorAuthMode supplier. invoke reads the arguments Bundle only when it contains the key and
 * falls back to the constructor default. The private getter chooses how to read the Bundle from
 * the static type AuthCredentials. When no value and no default exist, the call fails.
 */
package com.lorremex.trading.modules.authorization.twoFactorAuth

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import auth.AuthCredentials
import java.io.Serializable
import kotlin.reflect.KClass

/**
 * Reads the [AuthCredentials] argument stored under [key], falling back to [default].
 */
class FragmentArgumentSupplierTwo(
  private val fragment: Fragment,
  private val key: String,
  private val default: AuthCredentials?) : () -> AuthCredentials {
  override fun invoke(): AuthCredentials {
    val arg = fragment.arguments
      ?.takeIf { it.containsKey(key) }
      ?.get()
    // Both an absent entry and a null entry yield default, and a stored object that is not
    // AuthCredentials throws ClassCastException at this cast.
    return (arg as AuthCredentials? ?: default) ?: throw IllegalStateException("Missing arg $key")
  }

  @Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
  private fun Bundle.get(): Any? {
    val argClass: KClass<*> = AuthCredentials::class
    // The when compares a constant class, so the branch chosen is the same for every call and
    // Bundle.
    return when (argClass) {
      Boolean::class -> getBoolean(key)
      Double::class -> getDouble(key)
      Float::class -> getFloat(key)
      Int::class -> getInt(key)
      Long::class -> getLong(key)
      Bundle::class -> getBundle(key)
      String::class -> getString(key)
      CharSequence::class -> getCharSequence(key)
      List::class -> when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
          getSerializable(key, Serializable::class.java)
        else ->
          getSerializable(key).takeUnless { it == null }
      }
      else -> when {
        Serializable::class.java.isAssignableFrom(AuthCredentials::class.java) ->
          when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
              getSerializable(key, Serializable::class.java)
            else ->
              getSerializable(key).takeUnless { it == null }
          }
        // This branch is reached only when AuthCredentials is not Serializable. If it is not
        // Parcelable either, the else branch throws IllegalStateException naming the class.
        Parcelable::class.java.isAssignableFrom(AuthCredentials::class.java) ->
          when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
              getParcelable(key, Parcelable::class.java)
            else ->
              getParcelable<Parcelable>(key).takeUnless { it == null }
          }
        else ->
          null.also { throw IllegalStateException("Unsupported arg class ${AuthCredentials::class}") }
      }
    }
  }
}
