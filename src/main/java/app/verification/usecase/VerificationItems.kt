package app.verification.usecase

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** The rows of the verification screen's document list, as DocumentItemMapper builds them. */
sealed class VerificationItems {

    /** One document: its type, number, whether it counts as verified and its status art. */
    data class DocumentItem(
        val id: Long,
        val isVerified: Boolean,
        @StringRes val typeFlag: Int,
        @DrawableRes val typeIcon: Int,
        val number: String,
        @DrawableRes val accountFlag: Int,
        @StringRes val statusFlag: Int?,
        @StringRes val stateTitle: Int,
        @DrawableRes val stateIcon: Int,
    ) : VerificationItems()
}
