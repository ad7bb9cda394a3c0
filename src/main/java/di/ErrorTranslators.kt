/*
 * Supplies ErrorTranslator instances through Metro Provider objects. ErrorTranslators holds the
 * plain factory functions, and the two nested provider types wrap them. Resolving a translator
 * pulls the context, availability config and error code resources from their providers, then calls
 * create. Every invoke therefore builds a fresh ErrorTranslator, and nothing is cached.
 */
package di

import android.content.Context
import app.payments.config.PaymentAvailability
import app.payments.model.ErrorCodeResources
import app.payments.model.ErrorTranslator
import dev.zacsweers.metro.Provider

object ErrorTranslators {

  fun create(
    context: Context,
    paymentsAvailabilityConfig: PaymentAvailability,
    errorMessagesProvider: ErrorCodeResources
  ): ErrorTranslator {
    return ErrorTranslator(context, paymentsAvailabilityConfig, errorMessagesProvider)
  }

  fun errorCodeResources(): ErrorCodeResources {
    // Each call returns a new instance, so no instance is shared between callers.
    return ErrorCodeResources()
  }

  @Deprecated(level = DeprecationLevel.HIDDEN, message = "This synthesized declaration should not be used directly")
  object ErrorCodeResourcesProvider : Provider<ErrorCodeResources> {

    /**
     * The provider returned is the singleton object itself.
     */
    @JvmStatic
    fun provider(): Provider<ErrorCodeResources> = this

    override fun invoke(): ErrorCodeResources {
      return getErrorMessageSource()
    }

    @JvmStatic
    fun getErrorMessageSource(): ErrorCodeResources = errorCodeResources()
  }

  @Deprecated(level = DeprecationLevel.HIDDEN, message = "This synthesized declaration should not be used directly")
  class PaymentsAvailabilityProvider private constructor(
    private val contextProvider: Provider<Context>,
    private val availabilityConfigProvider: Provider<PaymentAvailability>,
    private val errorMessagesProvider: Provider<ErrorCodeResources>
  ) : Provider<ErrorTranslator> {
    override fun invoke(): ErrorTranslator {
      // Each dependency provider is invoked on every call, in the order context, config, then
      // resources.
      return provideErrorTranslator(contextProvider.invoke(), availabilityConfigProvider.invoke(), errorMessagesProvider.invoke())
    }

    companion object {

      @JvmStatic
      fun provideErrorTranslator(
        context: Context,
        paymentsAvailabilityConfig: PaymentAvailability,
        errorMessagesProvider: ErrorCodeResources
      ): ErrorTranslator {
        return ErrorTranslators.create(context, paymentsAvailabilityConfig, errorMessagesProvider)
      }

      /**
       * The constructor is private, so this function is the only way to create the class.
       * Constructing the hidden deprecated class requires the suppression.
       */
      @JvmStatic
      @Suppress("DEPRECATION_ERROR")
      fun createProvider(context: Provider<Context>,
        paymentsAvailabilityConfig: Provider<PaymentAvailability>,
        errorMessagesProvider: Provider<ErrorCodeResources>): Provider<ErrorTranslator> {
        return PaymentsAvailabilityProvider(context, paymentsAvailabilityConfig, errorMessagesProvider)
      }
    }
  }
}
