/*
 * A marker interface with no members, passed to InputModeStore when it is constructed.
 */
package app.inputmode

interface InputModeListener
