package com.lorremex.trading.modules.splash

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import com.lorremex.trading.R

/**
 * The launcher activity: the splash screen that the app starts on.
 */
class SplashScreenActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        SplashState.shown = true
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                this@SplashScreenActivity.handleOnBackPressed()
            }
        })
        animateBackground(1f)
    }

    /** Leaving the splash closes the app. */
    fun handleOnBackPressed(): Boolean {
        finish()
        return true
    }

    fun animateBackground(progress: Float) {
        findViewById<View>(R.id.splash_background)!!.alpha = progress
    }

    /** Whether a splash screen has been shown in this process; other screens need it first. */
    object SplashState {
        internal var shown = false

        fun isShown(): Boolean = shown
    }
}
