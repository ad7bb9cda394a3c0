/*
 * Gives read-only access to the current InputMode; InputModeStore implements it.
 */
package app.inputmode

interface InputModeProvider {
    val inputMode: InputMode
}
