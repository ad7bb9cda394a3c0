/*
 * Error carrying the result code of a non-OK update activity result.
 */
package app.inappupdate

class UpdateResultException(resultCode: Int) : Error("Result code: $resultCode")
