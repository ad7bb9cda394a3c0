/*
 * Holds a single text value for an invite security check.
 */
package invite.security

data class InviteFriendSecurityCheckInfoVO(val text: String)
