/*
 * Shows a payment provider's page in a WebView inside a dialog fragment, with a presenter from the
 * money graph supplying the WebViewClient and starting the page load. Page progress callbacks
 * drive the loading indicator and progress bar. When the page asks for a file, the chrome client
 * stores the page's callback in fileCallback and starts a picker through the activity-result
 * launcher. The launcher's result answers that stored callback and then clears it. The WebView
 * settings and clients are reapplied on every resume.
 */
package com.lorremex.trading.modules.brironia.payment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import app.stories.args.ViewBindingInflater
import com.lorremex.trading.R
import androidx.activity.result.ActivityResultLauncher
import com.lorremex.trading.databinding.FragmentPaymentProviderBinding
import app.money.di.MoneyGraph
import diagnostics.Diagnostics
import payment.provider.PaymentProviderInfo
import payment.provider.PaymentView
import java.io.Serializable

class PaymentProviderFragment :
    BaseDialogFragment(R.layout.fragment_payment_provider),
    PaymentView {

    init {
        // The presenter factory is registered at construction, so it is set before _presenter asks
        // for the presenter.
        setPresenterProvider { MoneyGraph.get().paymentProviderPresenter() }
    }

    override val fragmentView: WebView
        get() = _binding.webView
    /**
     * Registered as a property initializer, so it runs at construction, before the fragment is
     * created, as AndroidX requires. Each result answers the pending file request, then clears it
     * so a later result cannot reach an old callback.
     */
    override val activityResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            handleFileResult(fileCallback, result)
            fileCallback = null
        }

    /**
     * Holds the page's file-chooser callback from onShowFileChooser until the picker returns; null
     * while no request is open.
     */
    private var fileCallback: ValueCallback<Array<Uri>>? = null

    private val _binding by viewBinding(ViewBindingInflater(FragmentPaymentProviderBinding::class.java)::bind)
    private val _presenter by moduleScope { super.requirePresenter<PaymentProviderPresenter>() }

    /**
     * Read lazily from the arguments under the same key that newInstance writes.
     */
    override val paymentInfo: PaymentProviderInfo by arg("paymentProviderInfo")

    override val presenter: PaymentProviderPresenter
        get() = _presenter

    /**
     * Any value below 100 keeps the loading state, and 100 hides it; for example, 40 shows loading
     * with the bar at 40.
     */
    override fun onProgressChanged(newProgress: Int) {
        with(_binding) {
            if (newProgress < 100) {
                showLoading()
            } else {
                hideLoading()
            }
            progressBar.progress = newProgress
        }
    }

    override fun onPageStarted() {
        showLoading()
    }

    override fun onPageFinished(url: String) {
        hideLoading()
    }

    /**
     * The config is reapplied on every resume, and the web client is rebuilt from the presenter
     * each time. The debug look is applied only when the presenter reports its flag enabled.
     */
    override fun onResume() {
        super.onResume()
        _binding.webView.apply {
            loadWebConfig()
        }
        if (!presenter.isFeatureEnabled()) return
        _binding.webView.hideBackground()
        _binding.imageDebug.visible()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun WebView.loadWebConfig() {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.pluginState = WebSettings.PluginState.ON
        webViewClient = presenter.createWebViewClient(paymentInfo)

        if (android.os.Build.VERSION.SDK_INT >= 18) {
            settings.builtInZoomControls = false
        }

        // From API 21, the page may mix secure and insecure content in compatibility mode, and
        // this WebView accepts third-party cookies.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
        }

        webChromeClient = FileChooserClient()
    }

    /**
     * An inner class, so it can write the fragment's fileCallback and use its launcher.
     */
    private inner class FileChooserClient : WebChromeClient() {
        override fun onShowFileChooser(
            webView: WebView,
            callback: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams,
        ): Boolean {
            // Stored before launching so the result handler has a callback to answer.
            fileCallback = callback

            val intent = fileChooserParams.createIntent()
            // Overrides whatever type the page's accept list put on the intent, so any file type
            // can be picked.
            intent.type = "*/*"
            return try {
                activityResult.launch(intent)
                true
            } catch (e: ActivityNotFoundException) {
                Diagnostics.report(e)
                false
            }
        }

    }

    private fun handleFileResult(
        callback: ValueCallback<Array<Uri>>?,
        result: ActivityResult,
    ) {
        val data = result.data
        callback?.onReceiveValue(
            if (result.resultCode ==
                Activity.RESULT_OK && data != null
            ) {
                // Only a RESULT_OK result with data yields parsed URIs; any other result sends
                // null, which the WebView treats as a cancelled choice.
                WebChromeClient.FileChooserParams.parseResult(result.resultCode, data)
            } else {
                null
            },
        )
    }

    companion object {
        /** The provider page of [paymentProviderInfo], with its presenter from the money graph. */
        fun newInstance(paymentProviderInfo: PaymentProviderInfo): PaymentProviderFragment =
            PaymentProviderFragment().apply {
                // The key must match the one read by the arg delegate on paymentInfo.
                arguments = Bundle().apply { putSerializable("paymentProviderInfo", paymentProviderInfo) }
            }
    }
}

// Lazily reads the fragment argument stored under [key], falling back to [default].
private inline fun <reified T : Any> Fragment.arg(key: String, default: T? = null): Lazy<T> = lazy {
    val arguments = arguments
    var value: T? = null
    if (arguments != null && arguments.containsKey(key)) {
        // The reified type picks the getter: primitive types, Bundle, String and CharSequence use
        // typed getters, and List is read as Serializable. Any other type is tried first as
        // Serializable, then as Parcelable, and otherwise fails.
        value = when (T::class) {
            Boolean::class -> arguments.getBoolean(key)
            Double::class -> arguments.getDouble(key)
            Float::class -> arguments.getFloat(key)
            Int::class -> arguments.getInt(key)
            Long::class -> arguments.getLong(key)
            Bundle::class -> arguments.getBundle(key)
            String::class -> arguments.getString(key)
            CharSequence::class -> arguments.getCharSequence(key)
            List::class ->
                if (Build.VERSION.SDK_INT < 33) {
                    arguments.getSerializable(key)
                } else {
                    arguments.getSerializable(key, Serializable::class.java)
                }
            else ->
                if (Serializable::class.java.isAssignableFrom(T::class.java)) {
                    if (Build.VERSION.SDK_INT < 33) {
                        arguments.getSerializable(key)
                    } else {
                        arguments.getSerializable(key, Serializable::class.java)
                    }
                } else if (Parcelable::class.java.isAssignableFrom(T::class.java)) {
                    // API 33 and above use the class-typed getter; older versions use the untyped
                    // one.
                    if (Build.VERSION.SDK_INT >= 33) {
                        arguments.getParcelable(key, Parcelable::class.java)
                    } else {
                        arguments.getParcelable<Parcelable>(key)
                    }
                } else {
                    error("Unsupported arg class ${T::class}")
                }
        } as T?
    }
    // A null value falls back to default; if that is also null, it throws naming the missing key.
    value ?: default ?: error("Missing arg $key")
}
