/*
 * Turns the repository's document flow into screen states and routes a selected document, by
 * status, to the verifier or a failure screen. refresh asks the repository to load documents,
 * observeState maps every emission of documentsFlow through toState, and onDocumentSelected looks
 * the id up in the repository's current documents snapshot.
 */
package com.lorremex.trading.modules.verification

import com.lorremex.trading.data.types.VerifiableDocument
import app.verification.VerificationDocumentsViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import trading.verification.VerificationRouter
import app.navigation.host.NavigationRouter
import app.security.prompt.PromptKind
import app.verification.usecase.DocumentItemMapper as DocumentsMapper
import app.verification.usecase.FailedVerificationScreen
import app.verification.usecase.isIdentityOrLiveness

class VerificationViewModel(
    private val verifiableDocumentsRepository: VerificationDocumentsViewModel,
    private val documentsMapper: DocumentsMapper,
    private val fullscreenController: NavigationRouter,
    private val verifierLauncher: VerificationRouter,
) {

    suspend fun refresh() {
        verifiableDocumentsRepository.loadDocuments()
    }

    fun onDocumentSelected(id: Long) {
        // Returns without action when the snapshot is null or holds no document with this id.
        val document = verifiableDocumentsRepository.documents?.find { it.id == id }
            ?: return
        // Statuses 3 and 6 relaunch the verifier, status 5 opens the failure screen
        when (document.statusId) {
            3,
            6,
            -> verifierLauncher.openVerification(document)
            // Any other status matches no branch, so selecting it does nothing.
            5 -> sendStepEvent(document)
        }
    }

    fun observeState(): Flow<DocumentsState> =
        verifiableDocumentsRepository.documentsFlow.map { toState(it) }

    /**
     * Null maps to LoadingState and an empty list to EmptyState, so the mapper only ever receives
     * a non-empty list.
     */
    private fun toState(docs: List<VerifiableDocument>?) =
        when {
            docs == null -> DocumentsState.LoadingState
            docs.isEmpty() -> DocumentsState.EmptyState
            else -> DocumentsState.DataState(docs = documentsMapper.toItems(docs))
        }

    private fun sendStepEvent(document: VerifiableDocument) {
        // Identity or liveness documents get the IDENTITY prompt; every other failed document gets
        // PAYMENT_METHOD.
        val promptKind =
            if (document.isIdentityOrLiveness()) PromptKind.IDENTITY else PromptKind.PAYMENT_METHOD
        fullscreenController.openScreen(FailedVerificationScreen(promptKind))
    }
}
