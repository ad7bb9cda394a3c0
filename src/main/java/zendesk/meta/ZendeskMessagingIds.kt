package zendesk.meta

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Each property holds a meta field ID, not a user value, and MetaFieldsBuilder uses these IDs as
 * map keys. Two properties with the same ID make the later built entry overwrite the earlier one.
 */
data class ZendeskMessagingIds(
  @field:JsonFieldName("accessToken")
  val accessToken: String,
  @field:JsonFieldName("userId")
  val userId: String,
  @field:JsonFieldName("email")
  val email: String,
  @field:JsonFieldName("fullName")
  val fullName: String,
  @field:JsonFieldName("status")
  val status: String,
  @field:JsonFieldName("locale")
  val locale: String,
  @field:JsonFieldName("language")
  val language: String,
  @field:JsonFieldName("country")
  val country: String,
  @field:JsonFieldName("registrationCountry")
  val registrationCountry: String,
  @field:JsonFieldName("currency")
  val currency: String,
  @field:JsonFieldName("timeZone")
  val timeZone: String,
  @field:JsonFieldName("appId")
  val appId: String,
  @field:JsonFieldName("appVersion")
  val appVersion: String,
  @field:JsonFieldName("project")
  val project: String,
  @field:JsonFieldName("transactionId")
  val transactionId: String,
  @field:JsonFieldName("reason")
  val reason: String
)
