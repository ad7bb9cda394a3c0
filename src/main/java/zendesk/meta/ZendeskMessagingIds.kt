/*
 * Holds the field IDs that MetaFieldsBuilder uses as map keys, one per user or app attribute, read
 * from the JSON passed to MetaFieldIdsRepository.loadConfig.
 */
package zendesk.meta

import com.google.gson.annotations.SerializedName

data class ZendeskMessagingIds(
  @field:SerializedName("accessToken")
  val accessToken: String,
  @field:SerializedName("userId")
  val userId: String,
  @field:SerializedName("email")
  val email: String,
  @field:SerializedName("fullName")
  val fullName: String,
  @field:SerializedName("status")
  val status: String,
  @field:SerializedName("locale")
  val locale: String,
  @field:SerializedName("language")
  val language: String,
  @field:SerializedName("country")
  val country: String,
  @field:SerializedName("registrationCountry")
  val registrationCountry: String,
  @field:SerializedName("currency")
  val currency: String,
  @field:SerializedName("timeZone")
  val timeZone: String,
  @field:SerializedName("appId")
  val appId: String,
  @field:SerializedName("appVersion")
  val appVersion: String,
  @field:SerializedName("project")
  val project: String,
  @field:SerializedName("transactionId")
  val transactionId: String,
  @field:SerializedName("reason")
  val reason: String
)
