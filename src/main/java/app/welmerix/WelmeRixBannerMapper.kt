/*
 * Turns a deposit coupon and a time window into a banner. The bonus of the coupon's first entry
 * becomes a percent label and a localized title, two time-window values become zero-padded
 * strings, and the image request comes from a fixed static path.
 */
package app.welmerix

import android.content.Context
import com.lorremex.trading.data.rest.api.response.DepositCoupon
import app.cfd.asset.AssetImages.ImageLoader
import app.cfd.asset.AssetImages.ImageRequest
import app.logo.MobileStaticUrlBuilder
import com.lorremex.trading.R
import app.datetime.TimeWindow

internal class WelmeRixBannerMapper(
    private val context: Context,
    private val imageLoader: ImageLoader,
    private val mobileStaticUrlMapper: MobileStaticUrlBuilder
) {
    private val backgroundRes = R.drawable.welcometime_background

    /**
     * A bonus of 25 gives "+25%"; throws if data is empty.
     */
    private fun formatSale(welmeRix: DepositCoupon) =
        "+${welmeRix.data.first().bonus}%"

    private fun getSaleTitle(welmeRix: DepositCoupon) =
        context.getString(R.string.min_deposit, formatSale(welmeRix))

    /**
     * Pads to at least two digits: 7 gives "07", 123 stays "123".
     */
    private fun formatTwoDigits(time: Long) = String.format("%02d", time)

    private fun createBannerImageRequest(): ImageRequest {
        val imageUrl = mobileStaticUrlMapper.build("welcome_bonus/man.webp")
        return imageLoader.load(imageUrl, backgroundRes)
    }

    /**
     * Builds a new image request on every call.
     */
    fun createBanner(welmeRix: DepositCoupon, time: TimeWindow) = WelmeRixBanner(
        sale = formatSale(welmeRix),
        saleTitle = getSaleTitle(welmeRix),
        minutesCount = formatTwoDigits(time.startMillis),
        secondsCount = formatTwoDigits(time.endMillis),
        bannerImageRequest = createBannerImageRequest()
    )

    companion object
}
