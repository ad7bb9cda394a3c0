package data

import app.remote.api.AuthApi
import app.remote.api.InviteFriendApi
import app.remote.api.WhatsNewApi
import backend.BackendStandIn
import kotlinx.coroutines.runBlocking
import net.ellazo.client.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/**
 * The "What's new" and invite-a-friend clients against the backend stand-in: posts read and
 * reacted to per user, and a friend who signs up with the user's code counted in the user's stats.
 */
class WhatsNewAndInviteFriendApiTest {
    private lateinit var backend: BackendStandIn
    private lateinit var client: BackendClient

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
        client = BackendClient(backend)
    }

    @After
    fun tearDown() = backend.shutdown()

    private suspend fun signUp(email: String, inviteCode: String? = null): String =
        client.api<AuthApi>().signUp(
            "android",
            listOfNotNull("email" to email, "password" to "secret12", inviteCode?.let { "invite_code" to it }).toMap(),
        ).await().data.authtoken

    @Test
    fun postsAreReadAndReactedToPerUser() = runBlocking {
        client.token = signUp("ann@example.com")
        val api = client.api<WhatsNewApi>()
        val unseen = api.getUnseenCount(emptyList(), "2026-01-01").await().data
        assertTrue(unseen > 0)
        val first = api.getPostPreviews(1, 10, emptyList(), "2026-01-01").await().data.first()
        assertFalse(first.isSeen)

        assertEquals(first.title, api.getPost(first.id).await().data.title)
        assertEquals(unseen - 1, api.getUnseenCount(emptyList(), "2026-01-01").await().data)
        val liked = api.reactToPost(first.id, "like").await().data
        assertEquals(1, liked.likesCount)
        assertEquals("like", liked.userReaction)

        api.markPostsRead().await()
        assertEquals(0, api.getUnseenCount(emptyList(), "2026-01-01").await().data)
        assertEquals(0, api.reactToPost(first.id, "like").await().data.likesCount)
    }

    @Test
    fun friendSignedUpWithTheCodeCountsInTheInvitersStats() = runBlocking {
        val annToken = signUp("ann@example.com")
        client.token = annToken
        val api = client.api<InviteFriendApi>()
        val code = api.getInviteCode().await().data.inviteCode
        assertEquals(0, api.getReferrer().await().data.registrationsCount)

        client.token = signUp("bob@example.com", code)
        assertTrue(api.getStatus().await().data.isReferral)
        assertFalse(api.getReferral().await().data.isFirstDepositMade)
        client.token = signUp("cid@example.com")
        assertFalse(api.getStatus().await().data.isReferral)

        client.token = annToken
        val stat = api.getReferrer().await().data
        assertEquals(1, stat.registrationsCount)
        assertEquals(0, stat.firstDepositCount)
    }
}
