package app.ui.components

/**
 * The size of a CustomButton: each value picks the button's minimum height and its label style
 * (Filled the largest, then ButtonRole, Outlined, and Text, the text-only size).
 */
enum class ButtonStyle2 {
    Filled,
    ButtonRole,
    Outlined,
    Text,
}
