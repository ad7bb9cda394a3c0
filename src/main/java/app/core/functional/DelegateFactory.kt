/*
 * Forwards each invoke to a Provider that is installed after construction through the static
 * setDelegate, which lets a factory be handed out before its delegate exists. Invoking before the
 * delegate is set throws IllegalStateException, and so does setting it a second time.
 */
package app.core.functional

import app.core.functional.Provider

/**
 * Provider that forwards to a delegate which is set exactly once after construction.
 */
class DelegateFactory<T : Any> : Factory<T> {
  private var delegate: Provider<T>? = null

  override fun invoke(): T {
    // Reads the field once so the null check and the call use the same value.
    val delegate: Provider<T>? = this.delegate
    if (delegate == null) {
      throw IllegalStateException("Backing delegate was never set!")
    } else {
      return delegate.invoke()
    }
  }

  companion object {
    @JvmStatic
    private fun <T : Any> checkAndSetDelegate(
      factory: app.core.functional.DelegateFactory<T>,
      newDelegate: Provider<T>,
    ) {
      // A second call fails here and leaves the first delegate in place.
      if (factory.delegate != null) {
        throw IllegalStateException("Backing delegate already set: ${factory.delegate}")
      } else {
        factory.delegate = newDelegate
      }
    }

    @JvmStatic
    fun <T : Any> setDelegate(
      delegateFactory: Provider<T>,
      delegate: Provider<T>,
    ) {
      // The cast throws ClassCastException when the first argument is not a DelegateFactory.
      @Suppress("UNCHECKED_CAST")
      app.core.functional.DelegateFactory.Companion.checkAndSetDelegate(
        delegateFactory as DelegateFactory<T>,
        delegate
      )
    }
  }
}
