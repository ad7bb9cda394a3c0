/*
 * Lists the card states the mapper produces and the view model emits. NotAvailable carries
 * nothing. The other states carry resource ids plus a color or progress values for display.
 */
package inappupdate.card

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

sealed interface InAppUpdateCardVO {
    data object NotAvailable : InAppUpdateCardVO

    data class Downloading(
        @param:StringRes val descriptionRes: Int,
        val progressText: String,
        val progressValue: Int,
    ) : InAppUpdateCardVO {
        /**
         * These flags are declared in the class body, not the constructor, so they take no part in
         * equals, hashCode, toString or copy.
         */
        private val isEnabled: Boolean = true

        private val isVisible: Boolean = true
    }

    data class AvailableDownload(
        @param:StringRes val descriptionRes: Int,
        @param:DrawableRes val endIconRes: Int,
        @param:ColorInt val endIconColor: Int,
    ) : InAppUpdateCardVO {
        private val isEnabled: Boolean = true

        private val isVisible: Boolean = true
    }

    data class AvailableInstall(
        @param:StringRes val descriptionRes: Int,
        @param:DrawableRes val endIconRes: Int,
        @param:ColorInt val endIconColor: Int,
    ) : InAppUpdateCardVO {
        private val isEnabled: Boolean = true

        private val isVisible: Boolean = true
    }
}
