/*
 * Builds a SocialAuthUseCase with no arguments and exposes it through a singleton Factory for
 * dependency injection code.
 */
package app.di3

import app.flags.SocialAuthUseCase
import dev.zacsweers.metro.internal.Factory

object SocialAuthFactory {
    fun create(): SocialAuthUseCase {
        return SocialAuthUseCase()
    }

    object SocialAuthProvider : Factory<SocialAuthUseCase> {
        @JvmStatic
        fun create(): SocialAuthUseCase {
            return SocialAuthFactory.create()
        }

        @JvmStatic
        fun provider(): Factory<SocialAuthUseCase> {
            // Returns the object itself, so all callers share one provider.
            return this
        }

        override fun invoke(): SocialAuthUseCase {
            return create()
        }
    }
}
