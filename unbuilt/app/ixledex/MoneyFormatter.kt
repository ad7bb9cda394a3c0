package app.ixledex

import app.ellelor.ElleLorUiState
import providers.SequenceProvider

/**
 * Implements SequenceProvider for ElleLorUiState and declares no members of its own.
 */
internal class MoneyFormatter : SequenceProvider<ElleLorUiState>
