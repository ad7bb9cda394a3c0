package data

import app.remote.api.AuthApi
import backend.BackendStandIn
import com.lorremex.trading.data.types.AbTest
import com.lorremex.trading.data.types.ParticipationAbTest
import com.lorremex.trading.network.rest.AuthorizedLanviTorApiService
import com.lorremex.trading.network.rest.UnauthorizedLanviTorApiService
import kotlinx.coroutines.runBlocking
import net.ellazo.client.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/**
 * The A/B platform's clients: a user joins a test through the authorized service and keeps the
 * group drawn; before sign-in the device takes part through the unauthorized one.
 */
class AbTestsApiTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun participationIsKeptPerParticipant() = runBlocking {
        val client = BackendClient(backend)
        client.token = client.api<AuthApi>()
            .signUp("android", mapOf("email" to "ab@example.com", "password" to "secret12")).await()
            .data.authtoken
        val service = client.api<AuthorizedLanviTorApiService>()
        val tests = service.getTests().await().data.abTests
        assertTrue(tests.isNotEmpty() && tests.all { it.status == AbTest.Status.UNDEFINED })

        val joined = service.participation(ParticipationAbTest(tests.first().abTestId)).await().data
        assertEquals(AbTest.Status.PARTICIPATED, joined.status)
        assertNotNull(joined.groupId)
        assertEquals(joined, service.participation(ParticipationAbTest(joined.abTestId)).await().data)
        assertEquals(joined, service.getTests().await().data.abTests.first { it.abTestId == joined.abTestId })

        val device = BackendClient(backend)
        val unreg = device.retrofit.newBuilder()
            .client(device.okHttp.newBuilder().addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("Device-Id", "device-1").build())
            }.build())
            .build().create(UnauthorizedLanviTorApiService::class.java)
        assertTrue(unreg.getTests().await().data.abTests.all { it.status == AbTest.Status.UNDEFINED })
        unreg.participation(ParticipationAbTest(joined.abTestId)).await()
        assertEquals(AbTest.Status.PARTICIPATED, unreg.getTests().await().data.abTests.first { it.abTestId == joined.abTestId }.status)
    }
}
