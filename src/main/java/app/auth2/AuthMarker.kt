/*
 * Declares AuthMarker, an interface with no members.
 */
package app.auth2

interface AuthMarker
