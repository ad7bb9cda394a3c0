package app.providers

import app.dependency.AccountState
import diagnostics.Diagnostics.LogPrinter

/**
 * Internal provider for the list of [LogPrinter]s.
 */
internal class HardcodedAssetListProvider : AccountState<List<LogPrinter>>
