// Stand-in for the Zendesk messaging SDK's setup (not served; see app/auth2/ZendeskMessaging.kt).
package app.setup

import app.predictions.mapping.MessagingConfig

class MessagingSetup(val colors: MessagingConfig)
