/*
 * A message-less CancellationException subtype, so this kind of cancellation can be told apart by
 * its type.
 */
package com.lorremex.trading.core

import java.util.concurrent.CancellationException

class CoreCancelableException : CancellationException()
