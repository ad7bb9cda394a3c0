/*
 * Builds the map of meta fields sent for a user, where each key is a field ID from the
 * repository's loaded config and each value comes from AppInfo or the token. Caller-supplied extra
 * fields are merged in last.
 */
package zendesk.meta

import app.info.AppInfo
import javax.inject.Inject

/**
 * Build meta fields
 */
class MetaFieldsBuilder @Inject constructor(
  private val metaFieldIdsRepository: MetaFieldIdsRepository
) {

  fun build(
    chatUserInfoProvider: AppInfo,
    token: String,
    extraMetaFields: Map<String, String>
  ): Map<String, String> {
    // With no config loaded the result is an empty map, so extraMetaFields are dropped too.
    val metaFieldIds = metaFieldIdsRepository.config ?: return emptyMap()

    // On duplicate keys the later pair wins: equal IDs in the config keep the last value, and
    // extraMetaFields overrides any matching key. Both country IDs get countryIso, and
    // transactionId and reason map to empty strings.
    val metaFields = mapOf(
      metaFieldIds.accessToken to token,
      metaFieldIds.userId to chatUserInfoProvider.userId,
      metaFieldIds.email to chatUserInfoProvider.email,
      metaFieldIds.fullName to chatUserInfoProvider.displayName,
      metaFieldIds.status to chatUserInfoProvider.status,
      metaFieldIds.locale to chatUserInfoProvider.locale,
      metaFieldIds.language to chatUserInfoProvider.systemLanguage,
      metaFieldIds.country to chatUserInfoProvider.countryIso,
      metaFieldIds.registrationCountry to chatUserInfoProvider.countryIso,
      metaFieldIds.currency to chatUserInfoProvider.currency,
      metaFieldIds.timeZone to chatUserInfoProvider.timeZone,
      metaFieldIds.appId to chatUserInfoProvider.packageName,
      metaFieldIds.appVersion to chatUserInfoProvider.versionName,
      metaFieldIds.project to chatUserInfoProvider.appName,
      metaFieldIds.transactionId to "",
      metaFieldIds.reason to ""
    ) + extraMetaFields

    return metaFields
  }
}
