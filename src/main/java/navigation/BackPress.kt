package navigation

import androidx.activity.ComponentActivity

/** Sends a back press through this activity's dispatcher, as the system back button does. */
fun ComponentActivity.triggerBackPressed() {
    onBackPressedDispatcher.onBackPressed()
}
