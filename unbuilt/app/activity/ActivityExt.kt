package app.activity

import android.app.Activity

/** True unless the activity is going away only to come back for a configuration change (a rotation, a theme switch). */
fun Activity.isNotChangingConfigurations(): Boolean = !isChangingConfigurations
