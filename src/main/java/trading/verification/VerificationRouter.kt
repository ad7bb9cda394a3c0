/*
 * Contract for opening the verification flow for a given document.
 */
package trading.verification

import com.lorremex.trading.data.types.VerifiableDocument

interface VerificationRouter {

    fun openVerification(document: VerifiableDocument)
}
