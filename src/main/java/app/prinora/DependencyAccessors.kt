package app.prinora

/**
 * Trade button click events.
 */
sealed interface DependencyAccessors {

    /**
     * Up button press.
     */
    data object UpButtonClick : DependencyAccessors

    /**
     * Down button press.
     */
    data object DownButtonClick : DependencyAccessors

    /**
     * DRT button press.
     */
    data object DrtButtonClick : DependencyAccessors
}
