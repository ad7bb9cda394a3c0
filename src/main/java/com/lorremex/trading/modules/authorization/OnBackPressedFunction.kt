/*
 * Passes back presses to the activity's handler and returns its handled result.
 */
package com.lorremex.trading.modules.authorization

private class OnBackPressedFunction(
    private val activity: AuthorizationActivity,
) : () -> Boolean {

    override fun invoke(): Boolean = activity.handleOnBackPressed()
}
