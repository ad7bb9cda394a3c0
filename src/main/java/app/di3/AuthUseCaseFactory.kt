/*
 * Builds EducationPrefs with no arguments and wraps that in a singleton Factory for dependency
 * injection code.
 */
package app.di3

import education.EducationPrefs
import dev.zacsweers.metro.internal.Factory

object AuthUseCaseFactory {
    fun create(): EducationPrefs {
        return EducationPrefs()
    }

    object AuthUseCaseProvider : Factory<EducationPrefs> {
        @JvmStatic
        fun create(): EducationPrefs {
            return AuthUseCaseFactory.create()
        }

        @JvmStatic
        fun provider(): Factory<EducationPrefs> {
            return this
        }

        /**
         * Each invoke yields a new instance, and nothing is cached.
         */
        override fun invoke(): EducationPrefs {
            return create()
        }
    }
}
