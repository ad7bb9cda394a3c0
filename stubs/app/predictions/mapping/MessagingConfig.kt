// Stand-in for the Zendesk messaging SDK's colours (not served; see app/auth2/ZendeskMessaging.kt)
// and its settings' request headers (api/injection's page-views module reads them).
package app.predictions.mapping

class MessagingConfig(val primaryColor: Int, val secondaryColor: Int) {

    class MessagingSettings(val headers: Map<String, String>)
}
