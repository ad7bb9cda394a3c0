/*
 * Lets code name the printer interface without the Diagnostics prefix.
 */
package diagnostics

typealias LogPrinter = Diagnostics.LogPrinter
