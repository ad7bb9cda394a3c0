/*
 * Hosts the cashier page in a WebView and passes traffic both ways between the page and
 * CashierFragmentPresenter. Page events arrive through the CashierClientCallback overrides at the
 * bottom and go straight to the presenter, while the public methods change the view: URL, progress
 * bars, error text, title and file callback. newInstance stores the opening arguments in the
 * fragment's bundle, and they are read back on every view creation, but the page is opened only
 * when there is no saved state. A page's file upload keeps its ValueCallback in fileCallback until
 * fileChooser's result answers it.
 */
package com.lorremex.trading.modules.cashier

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.MailTo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.cashier.CashierOpeningArguments
import app.money.di.MoneyGraph
import cashier.CashierClientCallback
import com.lorremex.trading.R
import com.synevik.view.NucleusFragment
import mvp.PresenterFactory

/**
 * The web cashier: the deposit and payout pages of the API host in a WebView, driven by
 * [CashierFragmentPresenter], whose page events ([CashierClientCallback]) it hands on.
 */
class CashierFragment : NucleusFragment<CashierFragmentPresenter>(
    R.layout.fragment_cashier,
    PresenterFactory { MoneyGraph.get().cashierFragmentPresenter() },
), CashierClientCallback {

    // Looked up through requireView on every access, so it works only while the fragment has a
    // view and throws otherwise.
    private val webView: WebView get() = requireView().findViewById(R.id.cashierWebView)!!

    // The page's pending file-chooser callback, or null when none waits; each callback is answered
    // once, then cleared.
    private var fileCallback: ValueCallback<Array<Uri>>? = null

    // Registered as a field initializer because activity-result registration must happen before
    // the fragment is created; parseResult yields null for a canceled pick, which tells the
    // WebView no file was chosen.
    private val fileChooser: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            fileCallback?.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(result.resultCode, result.data))
            // Cleared so a later result cannot reach a callback that was already answered.
            fileCallback = null
        }

    /** The page's load progress, 0 to 100. */
    val progress: Int get() = webView.progress

    // Reads what newInstance stored under the same key: the typed getSerializable from API 33, the
    // deprecated untyped one before; a missing value throws in both branches.
    private val openingArguments: CashierOpeningArguments
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getSerializable(ARGUMENTS, CashierOpeningArguments::class.java)!!
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getSerializable(ARGUMENTS) as CashierOpeningArguments
        }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Read once so the close button and the opening calls below use the same arguments.
        val args = openingArguments
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // The close button's visibility comes from the opening arguments; its click goes to the
        // presenter.
        view.findViewById<View>(R.id.cashierClose)!!.apply {
            isVisible = args.isCloseButtonVisible
            setOnClickListener { presenter.onCloseButtonClicked() }
        }
        super.onViewCreated(view, savedInstanceState)
        // This switch is process-wide, so it applies to every WebView in the app, not only this
        // one.
        WebView.setWebContentsDebuggingEnabled(presenter.isFeatureFlagEnabled())
        // The presenter's client gets this fragment as its CashierClientCallback, which routes
        // page events back into the overrides below.
        webView.webViewClient = presenter.createWebViewClient(this)
        webView.webChromeClient = CashierWebChromeClient(this)
        // After recreation (saved state present) the presenter is not asked to open the page
        // again.
        if (savedInstanceState == null) {
            presenter.handleOpeningArguments(args)
            presenter.open(args)
        }
    }

    fun loadUrl(url: String, headers: Map<String, String> = emptyMap()) {
        webView.loadUrl(url, headers)
    }

    fun setProgressVisible(visible: Boolean) {
        requireView().findViewById<ProgressBar>(R.id.cashierProgress)!!.isVisible = visible
    }

    fun setLoading(loading: Boolean) {
        requireView().findViewById<ProgressBar>(R.id.cashierLoading)!!.isVisible = loading
    }

    /** The page itself: kept hidden while it first loads. */
    fun setLoaderVisible(visible: Boolean) {
        webView.isVisible = visible
    }

    // Swaps the WebView for the error text; setLoaderVisible(true) shows the page again but leaves
    // the error text visible.
    fun showError() {
        webView.isVisible = false
        requireView().findViewById<TextView>(R.id.cashierError)!!.isVisible = true
    }

    /** Titles the cashier after the page shown (deposit or withdrawal). */
    fun showToolbarAction(pageId: Int) {
        // Any page id other than payoutActionId gets the deposit title.
        requireView().findViewById<TextView>(R.id.cashierTitle)!!.setText(
            if (pageId == R.id.payoutActionId) R.string.cashier_withdrawal_title else R.string.cashier_deposit_title
        )
    }

    /** The mail link opened the mail app; the page stays where it was. */
    fun onMailSent() = Unit

    // Finishes the whole host activity, not only this fragment.
    fun close() {
        requireActivity().finish()
    }

    // An earlier request still waiting is answered with null first, which closes it as canceled
    // before the new callback replaces it.
    fun setFileCallback(callback: ValueCallback<Array<Uri>>) {
        fileCallback?.onReceiveValue(null)
        fileCallback = callback
    }

    fun fileChooserLauncher(): ActivityResultLauncher<Intent> = fileChooser

    override fun onMailTo(mailTo: MailTo) = presenter.openMailTo(mailTo)

    // The transaction id may be null and is passed on unchanged.
    override fun onTransactionOpened(id: String?) = presenter.closeWithResult(id)

    /** The contacts pages open in the cashier itself. */
    override fun onContactsOpened() = Unit

    override fun onCashierReturned() = presenter.hideCloseButtonAction()

    override fun onComplete() = presenter.onPaymentCompleted()

    override fun onPageLoaded() = presenter.resetProgress()

    override fun onPageOpened(pageName: String) = presenter.applyToolbarAction(pageName)

    override fun onHttpError(url: Uri, statusCode: Int) = presenter.onApiError(url, statusCode)

    override fun onExternalUrl(url: String) = presenter.openExternalUrl(url)

    companion object {
        // The same key openingArguments reads; bundleOf stores the value as a Serializable.
        private const val ARGUMENTS = "arguments"

        fun newInstance(arguments: CashierOpeningArguments) =
            CashierFragment().apply { this.arguments = bundleOf(ARGUMENTS to arguments) }
    }
}
