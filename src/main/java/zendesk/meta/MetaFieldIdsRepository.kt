/*
 * Turns a JSON string into ZendeskMessagingIds and keeps it in config, which stays null until
 * loadConfig runs and is replaced on every call.
 */
package zendesk.meta

import com.lorremex.trading.data.converters.JsonConverter
import javax.inject.Inject

/**
 * Repository for Zendesk meta fields IDs Data
 */
class MetaFieldIdsRepository @Inject constructor(private val jsonConverter: JsonConverter) {

  var config: ZendeskMessagingIds? = null
    private set

  fun loadConfig(json: String) {
    config = parseConfig(json)
  }

  /**
   * Blank input, even whitespace only, gives null without calling the converter.
   */
  private fun parseConfig(json: String): ZendeskMessagingIds? =
    if (json.isNotBlank()) {
      jsonConverter.fromJson(json, ZendeskMessagingIds::class.java, "Firebase Remote Config")
    } else {
      null
    }
}
