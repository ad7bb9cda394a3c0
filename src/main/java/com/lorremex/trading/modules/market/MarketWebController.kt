package com.lorremex.trading.modules.market

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.annotation.RequiresApi

/**
 * A bought strategy's file: saved to the device's downloads (Android 10 and later, where
 * MediaStore takes it without a permission), or, on older devices, the strategies on the web
 * host's market page.
 */
class MarketWebController(
    private val context: Context,
    private val marketWebLauncher: MarketSidebarLauncher,
    private val marketLoader: MarketLoader,
) {

    /** The saved file's address, or null when the backend sent no file or the downloads took none. */
    @RequiresApi(Build.VERSION_CODES.Q)
    suspend fun requestUri(productId: String): Uri? {
        val stream = marketLoader.downloadFile(productId) ?: return null
        return stream.use { input ->
            val resolver = context.contentResolver
            val values = ContentValues().apply { put(MediaStore.Downloads.DISPLAY_NAME, productId) }
            val uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values) ?: return null
            resolver.openOutputStream(uri)?.use { input.copyTo(it) } ?: return null
            uri
        }
    }

    fun openFallback() = marketWebLauncher.openSidebar()
}
