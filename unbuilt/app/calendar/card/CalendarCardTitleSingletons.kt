/*
 * Keeps one composable lambda, created once inside an object, that ignores its receiver and
 * argument and just draws calendarCardPlaceholderPreview().
 */
package app.calendar.card

import androidx.compose.foundation.layout.gBtV5ptUZY7M8FRwcMj3ULlw
import androidx.compose.runtime.Composable

object CalendarCardTitleSingletons {
    // Placeholder content shown by the card title's GlideImage
    val imagePlaceholder: @Composable gBtV5ptUZY7M8FRwcMj3ULlw.(FJjSRieqIq0LBg1fTJ4Uu3c.ngqD9sa9Vq4XfGqDG1A4FHJSCr.d8ucud756CAXERiu5) -> Unit =
        {
            calendarCardPlaceholderPreview()
        }
}
