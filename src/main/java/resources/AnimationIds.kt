package resources

import com.lorremex.trading.R

/**
 * The payment methods' view animation (brironia/payments/ViewAnimationRunnable). Written because no
 * file holds it; which view runs it no file tells, so it is a plain fade-in (a guess).
 */
object AnimationIds {
    val viewAnimation: Int = R.anim.payment_methods_view_appear
}
