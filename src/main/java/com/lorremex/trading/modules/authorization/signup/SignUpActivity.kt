package com.lorremex.trading.modules.authorization.signup

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lorremex.trading.databinding.ActivitySignUpBinding

/**
 * Hosts the sign-up screen in its own activity; the first commit holds only its presenter
 * (SignUpActivityPresenter), which this activity attaches for as long as it lives.
 */
class SignUpActivity : AppCompatActivity() {

    private val presenter = SignUpActivityPresenter()

    lateinit var binding: ActivitySignUpBinding
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySignUpBinding.inflate(layoutInflater)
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
