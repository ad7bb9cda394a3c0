package com.lorremex.trading.modules.authorization.password.recovery

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lorremex.trading.databinding.ActivityPasswordRecoveryBinding

/**
 * Hosts the password recovery screen in its own activity; the first commit holds only its presenter
 * (PasswordRecoveryActivityPresenter), which this activity attaches for as long as it lives.
 */
class PasswordRecoveryActivity : AppCompatActivity() {

    private val presenter = PasswordRecoveryActivityPresenter()

    lateinit var binding: ActivityPasswordRecoveryBinding
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPasswordRecoveryBinding.inflate(layoutInflater)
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
