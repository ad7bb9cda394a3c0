/*
 * Returns the profile fragment's styled button from its button provider on each call.
 */
package com.lorremex.trading.modules.profile

import com.lorremex.trading.views.components.buttons.StyledButton

private class OpenNextStatusAction(val f: ProfileFragment) : Function0<StyledButton> {
    override fun invoke() = f.buttonProvider.styledButton
}
