package com.lorremex.trading.modules.trading.drawing

import androidx.fragment.app.Fragment

/** Reads an Int fragment argument, falling back to the default value when it is absent. */
class ArgumentLookup(
  private val fragment: Fragment,
  private val key: String,
  private val defaultValue: Int?
) : () -> Int {

  override fun invoke(): Int {
    val arguments = fragment.arguments
    // The containsKey check keeps a missing key apart from a stored 0, which getInt would also
    // return.
    val value =
      if (arguments == null || !arguments.containsKey(key)) null else arguments.getInt(key)

    // Throws IllegalStateException when the key is absent and no default is given.
    return value ?: defaultValue ?: error("Missing arg $key")
  }
}
