/*
 * Turns verifiable documents into DocumentItem rows for the verification list by choosing string
 * and drawable resources for each document. toItems first works out one list-wide flag saying
 * whether the identity and liveness documents are all verified. It then passes that flag into
 * every row, so the type icon, account icon and state icon all depend on it. The private helpers
 * are plain lookups on statusId or documentType, and the only state they share is the companion's
 * status-icon map.
 */
package app.verification.usecase

import com.lorremex.trading.data.types.VerifiableDocument
import com.lorremex.trading.R

class DocumentItemMapper {
    companion object {
        // Status icon per document status id; other ids fall back to ic_status_not_verified.
        private val statusCodes: Map<Int, Int> =
            mapOf(
                3 to R.drawable.ic_status_wait,
                6 to R.drawable.ic_status_wait,
                4 to R.drawable.ic_status_not_verified,
                5 to R.drawable.ic_status_failed,
                7 to R.drawable.ic_status_ok
            )
    }

    fun toItems(docs: List<VerifiableDocument>): List<VerificationItems.DocumentItem> {
        // Worked out once before mapping. For example, with identity(7) and bankCard(3) the flag
        // is true, so the bank card row gets ic_bank_ok, ic_bank_yes, status_3, state_unknown and
        // ic_status_wait.
        val allFilteredVerified = allFilteredVerified(docs)
        return docs.map { doc ->
            val isVerified = doc.isVerifiedOrPassport(allFilteredVerified)
            VerificationItems.DocumentItem(
                id = doc.id,
                isVerified = isVerified,
                typeFlag = doc.getTypeCode(),
                typeIcon = isVerified.getVerifiedFlag(),
                number = doc.getNumberOrEmpty(),
                accountFlag = isVerified.getAccountFlag(),
                statusFlag = doc.getStatusTitle(),
                stateTitle = doc.getDocumentState(),
                stateIcon = doc.getStatusFlag(isVerified)
            )
        }
    }

    private fun VerifiableDocument.getNumberOrEmpty(): String = number.orEmpty()

    /**
     * Null means the row shows no status text; status 7 has no string here.
     */
    private fun VerifiableDocument.getStatusTitle(): Int? {
        return when (statusId) {
            3 -> R.string.status_3
            4 -> R.string.status_4
            5 -> R.string.status_5
            6 -> R.string.status_6
            else -> null
        }
    }

    private fun Boolean.getAccountFlag(): Int {
        return if (this) {
            R.drawable.ic_bank_yes
        } else {
            R.drawable.ic_bank_no
        }
    }

    private fun VerifiableDocument.getStatusCode(): Int =
        statusCodes.getOrElse(statusId) { R.drawable.ic_status_not_verified }

    /**
     * Status 3 and 6 fall through to state_unknown even though they have status strings above.
     */
    private fun VerifiableDocument.getDocumentState(): Int {
        return when (statusId) {
            4 -> R.string.app_document_status_wait
            5 -> R.string.app_document_status_rejected
            7 -> R.string.app_document_status_approved
            else -> R.string.state_unknown
        }
    }

    /**
     * Status 7 always shows ok. Other ids use the map only when the row is verified; unverified
     * rows get ic_bank_no.
     */
    private fun VerifiableDocument.getStatusFlag(isVerified: Boolean): Int =
        if (statusId == 7) R.drawable.ic_status_ok else if (isVerified) getStatusCode() else R.drawable.ic_bank_no

    // True when every identity or liveness document is verified (and there is at least one).
    private fun allFilteredVerified(docs: List<VerifiableDocument>): Boolean =
        docs.filter(VerifiableDocument::isIdentityOrLiveness).allVerified()

    /**
     * Identity and liveness documents count as verified whatever their own status; the others
     * follow the list-wide flag.
     */
    private fun VerifiableDocument.isVerifiedOrPassport(isPassportVerified: Boolean): Boolean =
        isIdentityOrLiveness() || isPassportVerified

    private fun Boolean.getVerifiedFlag(): Int {
        return if (this) {
            R.drawable.ic_bank_ok
        } else {
            R.drawable.ic_bank_no
        }
    }

    /**
     * Unrecognised or null types show type_unknown.
     */
    private fun VerifiableDocument.getTypeCode(): Int {
        return when (documentType) {
            "cryptoWallet" -> R.string.type_cryptoWallet
            "wireTransfer" -> R.string.type_wireTransfer
            "eWallet" -> R.string.type_eWallet
            "bankCard" -> R.string.type_bankCard
            "identity" -> R.string.type_identity
            "liveness" -> R.string.type_liveness
            else -> R.string.type_unknown
        }
    }
}
