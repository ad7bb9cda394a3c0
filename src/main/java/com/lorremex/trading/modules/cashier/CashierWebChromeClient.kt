/*
 * Relays the cashier WebView's browser events to its fragment: console messages go to the logger,
 * load progress goes to the fragment's presenter, and file-chooser requests go to the fragment's
 * launcher, with the page's callback stored on the fragment first.
 */
package com.lorremex.trading.modules.cashier

import app.logging.Logger
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.ConsoleMessage
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

internal class CashierWebChromeClient(
    private val fragment: CashierFragment
): WebChromeClient() {

    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        Logger.log(
            priority = 2,
            tag = CashierFragment::class.java,
            message = "WebView-onConsoleMessage, sourceId: %s,\nline: %d,\nmessage: %s",
            args = *arrayOf(
                consoleMessage.sourceId(),
                consoleMessage.lineNumber(),
                consoleMessage.message()
            )
        )
        return super.onConsoleMessage(consoleMessage)
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        fragment.presenter.onProgressChanged(newProgress)
    }

    override fun onShowFileChooser(
        webView: WebView,
        callback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams
    ): Boolean {
        // Returning true obliges the app to answer this callback later, so it is stored before the
        // launch.
        fragment.setFileCallback(callback)
        // create the file chooser intent
        val intent = fileChooserParams.createIntent()
        // Widens the chooser to any file type, replacing the type set by the page's accept filter.
        intent.setType("*/*")

        // try to start the file chooser
        return try
        {
            fragment.fileChooserLauncher().launch(intent)
            true
        }
        catch (e: ActivityNotFoundException)
        {
            Logger.logException(e)
            // False tells WebView that no chooser opened, because no activity handles the intent.
            false
        }
    }
}
