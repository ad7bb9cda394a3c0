package bonuses.available

import android.graphics.drawable.Drawable
import androidx.annotation.StringRes

/**
 * Written because no file holds it: one row of the bonus list's available bonuses, as
 * [BonusAvailableBinder] binds it; [id] and [sourceType] name the coupon that its buttons apply or
 * open.
 */
data class BonusItem(
    val id: String,
    val sourceType: CouponSourceType,
    @StringRes val name: Int,
    val background: Drawable,
    val descriptionContent: String,
    val description: String?,
    val infoAvailable: Boolean,
    @StringRes val actionText: Int,
    val actionLoading: Boolean,
    val actionEnabled: Boolean,
    val availability: BonusAvailability,
    val content: BonusContent,
)
