/*
 * Declares PopupMarker, an interface with no members that types can implement.
 */
package app.popup2

interface PopupMarker
