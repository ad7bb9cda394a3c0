/*
 * Predicates on verifiable documents that test statusId and documentType; DocumentItemMapper
 * relies on isIdentityOrLiveness and allVerified.
 */
package app.verification.usecase

import com.lorremex.trading.data.types.VerifiableDocument

fun List<VerifiableDocument>.hasNonVerifiedDocument(): Boolean =
    isNotEmpty() && any { doc -> doc.statusId != 7 }

fun VerifiableDocument.isPendingOtherDoc(): Boolean = isIdentityOrLiveness().not() && statusId == 3

fun VerifiableDocument.isPendingIdentityDoc(): Boolean = isIdentityOrLiveness() && statusId == 3

/**
 * Status 6 counts as rejected here, although the mapper shows it with the wait icon.
 */
fun List<VerifiableDocument>.hasRejectedDocument(): Boolean =
    any { doc -> doc.statusId == 5 || doc.statusId == 6 }

fun VerifiableDocument.isIdentityOrLiveness(): Boolean {
    return documentType == "identity" || documentType == "liveness"
}

fun VerifiableDocument.isVerifiedIdentityOrLiveness(): Boolean {
    return isIdentityOrLiveness() && statusId == 7
}

/**
 * An empty list returns false, so having no documents never counts as all verified.
 */
fun List<VerifiableDocument>.allVerified(): Boolean {
    return isNotEmpty() && all { i -> i.statusId == 7 }
}
