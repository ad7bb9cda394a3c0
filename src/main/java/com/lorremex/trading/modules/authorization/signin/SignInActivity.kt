package com.lorremex.trading.modules.authorization.signin

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lorremex.trading.databinding.ActivitySignInBinding

/**
 * Hosts the sign-in screen in its own activity; the first commit holds only its presenter
 * (SignInActivityPresenter), which this activity attaches for as long as it lives.
 */
class SignInActivity : AppCompatActivity() {

    private val presenter = SignInActivityPresenter()

    lateinit var binding: ActivitySignInBinding
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySignInBinding.inflate(layoutInflater)
        setContentView(binding.root)
        presenter.create(savedInstanceState)
        presenter.takeView(this, savedInstanceState == null)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.save(outState)
    }

    override fun onDestroy() {
        presenter.dropView()
        if (isFinishing) presenter.destroy()
        super.onDestroy()
    }
}
