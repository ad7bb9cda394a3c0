package app.verification.usecase

import android.content.Context
import app.verification.VerificationDocumentsViewModel
import com.lorremex.trading.R
import com.lorremex.trading.data.types.VerifiableDocument
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The verification screen's purpose line, worked out from the user's documents: what the
 * verification waits for (a pending identity document, then a pending payment method), or that
 * everything is verified.
 */
class DocumentsStorage(
    private val verifiableDocumentsRepository: VerificationDocumentsViewModel,
    private val context: Context,
) {
    fun observeLabel(): Flow<VerificationLabel> =
        verifiableDocumentsRepository.documentsFlow.map { docs -> label(docs.orEmpty()) }

    private fun label(docs: List<VerifiableDocument>): VerificationLabel {
        val textRes = when {
            docs.any(VerifiableDocument::isPendingIdentityDoc) -> R.string.verification_purpose_identity
            docs.any(VerifiableDocument::isPendingOtherDoc) -> R.string.verification_purpose_payment_method
            docs.allVerified() -> R.string.verification_purpose_verified
            else -> R.string.verification_purpose_default
        }
        return VerificationLabel(context.getString(textRes))
    }
}

/** The text of the verification screen's purpose line. */
data class VerificationLabel(val text: String)
