/*
 * Supplies an InviteFriendSharing to the Metro graph, built with no arguments.
 */
package app.di3

import app.invitefriend.navigation.InviteFriendSharing
import dev.zacsweers.metro.Provides

object ReviewFlowModule {

    @Provides
    fun provideReviewFlow(): InviteFriendSharing {

        val reviewFlow = InviteFriendSharing()

        return reviewFlow
    }
}
