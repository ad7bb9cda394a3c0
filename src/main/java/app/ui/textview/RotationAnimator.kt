/*
 * Rotates a view by a given angle over a duration, then sets its rotation to startAngle plus that
 * angle when finished.
 */
package app.ui.textview

import android.view.View
import android.view.ViewPropertyAnimator

object RotationAnimator {
  fun animateRotation(view: View, startAngle: Float = 0f, rotateAngle: Float = 180f, animationDuration: Long = 1000): ViewPropertyAnimator {
    return view.animate()
        .rotationBy(rotateAngle)
        .setDuration(animationDuration)
        .withEndAction {
          view.rotation = startAngle + rotateAngle
        }
  }
}
