package app.invitefriend.navigation

/**
 * What `ReviewFlowModule.provideReviewFlow` builds, a new one per injection. Written: no file holds it, and no line
 * reads a member of it yet.
 */
class InviteFriendSharing
