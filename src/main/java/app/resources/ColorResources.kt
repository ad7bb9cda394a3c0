package app.resources

import com.lorremex.trading.R

/** Colors of the in-app update card: the staleness gradient's ends and the card's text. */
object ColorResources {
    val inAppUpdateGradient2: Int = R.color.in_app_update_gradient_2
    val inAppUpdateGradient3: Int = R.color.in_app_update_gradient_3
    val inAppUpdateGradient4: Int = R.color.in_app_update_gradient_4
}
