/*
 * Adapts a String callback to TwoFactorAuthPresenter by passing each argument straight to
 * tryFillCodeFromClipboard.
 */
package com.lorremex.trading.modules.authorization.twoFactorAuth

internal class ClipboardCodeFunction(
  private val receiver: TwoFactorAuthPresenter
) : (String) -> Unit {
  override fun invoke(p0: String) {
    receiver.tryFillCodeFromClipboard(p0)
  }
}
