// Stand-in for the Zendesk SDK's failed-request error (the SDK is not served): what a ticket that
// could not be created throws (zendesk.ZendeskSdk).
package ticketing

class ZendeskException(message: String) : Exception(message)
