/*
 * Error type whose message names the URL that could not be opened.
 */
package app.logo

class CantOpenUrlError(url: String) : Error("Can't open $url")
