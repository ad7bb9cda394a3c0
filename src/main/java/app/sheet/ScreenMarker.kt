/*
 * Empty marker interface with no members to implement.
 */
package app.sheet

interface ScreenMarker
