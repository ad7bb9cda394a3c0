package utils

import android.content.Context
import di.BrandStarComponents

/** Whether a brand-star modal has something to show: a brand star is running. */
object BrandStarBinder {
    @Suppress("UNUSED_PARAMETER")
    fun isModalAvailable(context: Context): Boolean = BrandStarComponents.from().runningBrandStars().isNotEmpty()
}
