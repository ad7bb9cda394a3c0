// Stand-in for the Zendesk messaging SDK's network failure (not served; see app/auth2/ZendeskMessaging.kt).
package network

class ZendeskNetworkException(message: String) : Exception(message)
