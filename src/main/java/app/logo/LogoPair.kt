/*
 * Keeps a small logo drawable and an authorization logo drawable together.
 */
package app.logo

import android.graphics.drawable.Drawable

class LogoPair(val smallLogo: Drawable, val authorizationLogo: Drawable)
