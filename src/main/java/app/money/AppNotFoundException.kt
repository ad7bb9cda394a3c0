/*
 * Exception raised when no application can run the requested action.
 */
package app.money

class AppNotFoundException(action: String?) : Exception("No application found that can run $action")
