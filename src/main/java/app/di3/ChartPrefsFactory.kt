/*
 * Supplies AppReviewPrefs through a singleton provider whose invoke and static create both end in
 * ChartPrefsFactory.create.
 */
package app.di3

import app.core.functional.ProviderContracts
import app.review.AppReviewPrefs

object ChartPrefsFactory {
    fun create(): AppReviewPrefs {
        return AppReviewPrefs()
    }

    object ChartPrefsFactoryProvider : ProviderContracts.Provider<AppReviewPrefs> {

        override fun invoke(): AppReviewPrefs {
            return create()
        }

        @JvmStatic
        fun create(): AppReviewPrefs {
            // The outer qualifier matters: an unqualified create() here would call itself.
            return ChartPrefsFactory.create()
        }

        @JvmStatic
        fun provider(): ProviderContracts.Provider<AppReviewPrefs> = ChartPrefsFactoryProvider
    }
}
