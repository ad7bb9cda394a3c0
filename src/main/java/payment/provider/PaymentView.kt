/*
 * Declares what a payment screen must offer: its PaymentProviderInfo, loading and error display,
 * GET or POST page loads, a title setter and an activity result launcher.
 */
package payment.provider

import androidx.activity.result.ActivityResultLauncher

import android.content.Intent

interface PaymentView {
    val paymentInfo: PaymentProviderInfo
    fun loadUrl(url: String)
    fun showLoading()
    fun hideLoading()
    fun postUrl(url: String, postData: ByteArray)
    fun showError(resId: Int)
    val activityResult: ActivityResultLauncher<Intent>
    fun setTitle(title: String)
}
