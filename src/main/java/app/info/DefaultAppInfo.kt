/*
 * Implements AppInfo by computing each value on every read, using the injected context, locale,
 * status, currency and profile sources or fixed strings. Nothing is cached, so each getter
 * reflects the state at the moment it is read. Several getters turn a missing value into an empty
 * string rather than null.
 */
package app.info

import android.content.Context
import app.channel.systemLanguage
import currency.CurrencyManager as CurrencyRepository
import app.locales.LocaleUseCases
import app.profile2.StatusUseCase
import app.status.StatusStore
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.time.DurationUnit
import kotlin.time.toDuration

open class DefaultAppInfo(
    private val context: Context,
    private val localeUseCase: LocaleUseCases,
    private val profileRepository: StatusUseCase,
    private val currencyRepository: CurrencyRepository,
    private val statusUseCase: StatusStore,
) : AppInfo {

    override val versionName: String
        get() = "8.2.0"

    override val packageName: String
        get() = "com.example.trading"

    override val systemLanguage: String
        get() = context.systemLanguage

    override val locale: String
        get() = localeUseCase.locale

    override val status: String
        get() = statusUseCase.getUserStatus()?.name ?: ""

    override val timeZone: String
        get() {
            // Offset from UTC in hours: raw offset plus DST savings while daylight time is on
            val timeZone1 = java.util.TimeZone.getDefault()
            // DST savings count only while daylight time is on. Example: raw +1h and DST 1h gives
            // 120 minutes.
            val timeZone2 = timeZone1.getOffset(System.currentTimeMillis()).toDuration(DurationUnit.MILLISECONDS)
            // Dividing minutes by sixty keeps fractional zones, so 330 minutes gives 5.5.
            val hours: Double = timeZone2.toDouble(DurationUnit.MINUTES) / ONE_HOUR_IN_MINUTES
            // Locale.US fixes the decimal point and one decimal place, so 120 minutes prints as
            // 2.0.
            return String.format(Locale.US, "%.1f", hours)
        }

    override val userId: String
        get() = profileRepository.userId.toString()

    /**
     * Any exception from the currency lookup is swallowed and yields an empty string.
     */
    override val currency: String
        get() = runCatching { currencyRepository.getIsoCode() }.getOrDefault("")

    /**
     * listOfNotNull drops missing names, so a null profile or both names null gives an empty
     * string with no stray space.
     */
    override val displayName: String
        get() = profileRepository.currentPassportProfile.let { listOfNotNull(it?.firstName, it?.lastName) }.joinToString(" ")

    override val email: String
        get() = profileRepository.currentPassportProfile?.email ?: ""

    override val countryIso: String
        get() = profileRepository.currentMonolithProfileOrNull?.countryIso ?: ""

    override val appName: String
        get() = "tradeapp"

    companion object {
        /**
         * Sixty, taken from TimeUnit, used as the divisor that converts minutes to hours.
         */
        private val ONE_HOUR_IN_MINUTES: Long = TimeUnit.HOURS.toMinutes(1)
    }
}
