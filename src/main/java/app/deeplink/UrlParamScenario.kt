package app.deeplink

import app.common.ChromeCustomTabController
import diagnostics.Diagnostics
import app.navigation.TabNavigationController
import app.payments.config.PaymentAvailability
import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType.LANTEREL
import app.weblink.WebLinkProofreader
import com.lorremex.trading.data.types.ParsedLink

/**
 * Handles the deeplink scenario that extracts a URL from the deeplink's query parameter
 * and opens it using Chrome Custom Tabs.
 *
 * If the required URL query parameter is missing, the scenario:
 * - Records an error in diagnostics.
 * - Selects the Trader Room tab as a fallback.
 *
 * @property webLinkProofreader validates and processes the URL query parameter.
 * @property chromeCustomTabController handles opening the URL in a Chrome Custom Tab.
 * @property paymentsAvailabilityConfig determines if payment features are allowed.
 * @property tabNavigationController manages fallback navigation to the Trader Room.
 */
internal class UrlParamScenario(
  private val webLinkProofreader: WebLinkProofreader,
  private val chromeCustomTabController: ChromeCustomTabController,
  private val paymentsAvailabilityConfig: PaymentAvailability,
  private val tabNavigationController: TabNavigationController,
) : DeeplinkHandler2 {

  /**
   * Built from the enum on each access, so a new ScenarioParam entry adds its key here
   * automatically.
   */
  override val params: Set<String>
    get() = ScenarioParam.values().map(ScenarioParam::key).toSet()
  /**
   * Enabled depends only on payment availability, not on the link's contents.
   */
  override suspend fun isEnabled(): Boolean = paymentsAvailabilityConfig.isPaymentAllowed()

  override suspend fun handle(parsedLink: ParsedLink) {
    // The parameter may be absent, and proofread receives it as is. Any null result, whether
    // missing or rejected, takes the fallback branch.
    val url = parsedLink.parameters[ScenarioParam.URL.key].let(webLinkProofreader::proofread)

    if (url != null) {
      chromeCustomTabController.openUrlWithDefaults(url)
    } else {
      val errorMessage = "URL query parameter not found. OriginalLink is ${parsedLink.originalLink}"

      // The report includes the original link so the failing input can be traced.
      Diagnostics.report(MissingUrlParamError(errorMessage))
      // The fallback still navigates somewhere, so the link does not end without any visible
      // effect.
      tabNavigationController.selectTab(LANTEREL)
    }
  }

  enum class ScenarioParam(override val key: String): DeeplinkHandler2.ParamKey {
    URL("url")
  }

  private class MissingUrlParamError(message: String): Error(message)

  companion object {
    const val MAX_PARAMS = 8
  }

}
