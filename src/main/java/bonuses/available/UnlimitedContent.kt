/*
 * Unlimited bonus content: a single drawable resource shown as the icon.
 */
package bonuses.available

import androidx.annotation.DrawableRes

data class UnlimitedContent(
    @DrawableRes val icon: Int,
) : BonusContent
