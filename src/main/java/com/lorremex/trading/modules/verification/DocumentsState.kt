/*
 * Models the verification document list screen as loading, empty, or a list of document items.
 */
package com.lorremex.trading.modules.verification

import app.verification.usecase.VerificationItems.DocumentItem

sealed class DocumentsState {

    data object LoadingState : DocumentsState()

    data object EmptyState : DocumentsState()

    data class DataState(val docs: List<DocumentItem>) : DocumentsState()
}
