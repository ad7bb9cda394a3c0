/*
 * Assembles the sign-up request body as a string-keyed map. Install conversion data is copied into
 * a new mutable map, then extended with form fields, channel, app and device identifiers. A track
 * token and an integrity protection object are added last. Only buildRequest is public; it calls
 * buildSignUpData and buildProtection, which query the injected providers on each call.
 */
package O8rSjIRJ7W1LyeOANC6UIFhFD

import android.content.Context
import app.channel.ChannelNameProvider
import app.install.InstallConversionStore
import app.money.AppsFlyerUidProvider
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.lorremex.trading.data.types.PlayIntegrity
import com.lorremex.trading.data.types.Protection
import app.identifiers.AdvertisingIdLoader
import app.identifiers.GoogleAppInstanceIdLoader

class SignUpRequestBuilder(
  private val context: Context,
  private val installConversionUseCase: InstallConversionStore,
  private val deviceIdProvider: AppsFlyerUidProvider,
  private val advertisingIdLoader: AdvertisingIdLoader,
  private val instanceIdLoader: GoogleAppInstanceIdLoader,
  private val emailModifier: EmailModifier,
) {

  /**
   * Pairs the attestation token, which may be null, with a fixed package name.
   */
  private fun buildProtection(attestationToken: String?): Protection {
    val playIntegrity = PlayIntegrity("com.example.app", attestationToken)
    return Protection(playIntegrity)
  }

  /**
   * Later puts overwrite install conversion keys of the same name, so form and device values win.
   */
  private fun buildSignUpData(signUpFields: SignUpFields): Map<String, Any?> =
    installConversionUseCase.getInstallConversionData().data
      .toMutableMap()
      .apply {
        put("email", emailModifier.modifyEmail(signUpFields.email))
        signUpFields.firstName?.let { put("first_name", it) }
        signUpFields.lastName?.let { put("last_name", it) }

        // OAuth sign-ups send the token and no password; otherwise the password is also sent as
        // its confirmation.
        if (signUpFields.oAuthToken != null) {
          put("oauth_token", signUpFields.oAuthToken)
        } else {
          put("password", signUpFields.password)
          put("password_confirmation", signUpFields.password)
        }

        put("currency", signUpFields.currencyIso)
        put("i_agree", signUpFields.hasAgreed)
        put("channel", ChannelNameProvider.getChannel(context))
        put("app_id", "com.example.app")
        put("appsflyer_id", deviceIdProvider.appsFlyerUid)

        // The advertising and instance IDs are added only when their loaders return non-null
        // values.
        advertisingIdLoader.advertisingInfo()?.id?.let {
          put("advertising_id", it)
        }

        instanceIdLoader.getInstanceId()?.let {
          put("app_instance_id", it)
        }
      }

  fun buildRequest(
    signUpFields: SignUpFields,
    trackToken: String,
    attestationToken: String?
  ): Map<String, Any?> {
    val requestMeta = mapOf(
      "track_token" to trackToken,
      "protection" to buildProtection(attestationToken)
    )
    // Track token and protection take precedence over same-named sign-up data keys
    return buildSignUpData(signUpFields) + requestMeta
  }

  companion object
}
