// Stand-in for the Zendesk messaging SDK's colours (not served; see app/auth2/ZendeskMessaging.kt).
package app.predictions.mapping

class MessagingConfig(val primaryColor: Int, val secondaryColor: Int)
