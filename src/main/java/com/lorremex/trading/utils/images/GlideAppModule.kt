/*
 * Configures Glide so network image requests go through one lazily built OkHttp client, and adds
 * SVG support in which input streams decode to SVG and SVG transcodes to PictureDrawable.
 * Injection runs in init, before registerComponents first reads the lazy client.
 */
package com.lorremex.trading.utils.images

import android.content.Context
import android.graphics.drawable.PictureDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import app.hostconfig.ApiEndpoints
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import javax.inject.Inject
import quadenex.AppComponent
import okhttp3.OkHttpClient
import svg.AccountState
import svg.SvgStreamDecoder
import com.caverock.androidsvg.SVG
import java.io.InputStream

/**
 * Registers an OkHttp-backed URL loader and SVG decoding/transcoding with the image loader.
 */
class GlideAppModule : AppGlideModule() {

    @Inject
    internal lateinit var apiProvider: ApiEndpoints

    /**
     * Built on first read only, so apiProvider is already injected by then.
     */
    private val okHttpClient: Lazy<OkHttpClient> = lazy { createOkHttpClient() }

    /**
     * Must run before okHttpClient is read, because createOkHttpClient dereferences the lateinit
     * apiProvider.
     */
    init {
        // Injects apiProvider
        AppComponent.getInstance().inject(this)
    }

    private fun getOkHttpClient(): OkHttpClient {
        return okHttpClient.value
    }

    private fun createOkHttpClient(): OkHttpClient =
        OkHttpClient().newBuilder().apply {
            // Without credentials the builder keeps OkHttp's default TLS setup.
            apiProvider.getApiTarget().credentials?.let {
                sslSocketFactory(it.sslSocketFactory, it.x509TrustManager)
            }
        }.build()

    override fun registerComponents(
        context: Context,
        glide: Glide,
        registry: Registry,
    ) {
        // replace swaps Glide's default GlideUrl loader for the OkHttp-backed one.
        registry
            .replace(
                GlideUrl::class.java,
                InputStream::class.java,
                OkHttpUrlLoader.Factory(getOkHttpClient()),
            )
            .register(SVG::class.java, PictureDrawable::class.java, AccountState())
            .append(InputStream::class.java, SVG::class.java, SvgStreamDecoder())
    }

}
