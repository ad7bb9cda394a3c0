package app.integrity

import android.content.Context
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.IntegrityTokenRequest
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Written because no file holds it: the attestor that the first commit's auth module builds from the
 * context, over Google Play Integrity. A failed request comes back as an IntegrityException.
 */
class AttestationRepository(private val context: Context) : IntegrityAttestor {

    override suspend fun attest(nonce: String): AccountState = suspendCancellableCoroutine { continuation ->
        IntegrityManagerFactory.create(context)
            .requestIntegrityToken(IntegrityTokenRequest.builder().setNonce(nonce).build())
            .addOnSuccessListener { continuation.resume(AccountState(it.token())) }
            .addOnFailureListener { continuation.resumeWithException(IntegrityException(it)) }
    }
}
