package com.lorremex.trading.modules.support.chatbot

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.activity.ComponentActivity
import androidx.core.view.isVisible
import app.content.di.ContentGraph
import domain.MetaFieldsState
import support.ada.embed.widget.AdaEmbedView

/**
 * The support chatbot: the Ada chat widget, given the meta fields that the opening screen put in
 * the "meta_fields" extra, then the user's fields once they load (a loading indicator shows meanwhile).
 */
class ChatbotActivity : ComponentActivity() {

    private lateinit var presenter: ChatbotPresenter
    lateinit var adaEmbedView: AdaEmbedView
        private set
    private lateinit var loading: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adaEmbedView = AdaEmbedViewFactory(this)()
        loading = ProgressBar(this)
        setContentView(FrameLayout(this).apply {
            addView(adaEmbedView)
            addView(loading)
        })
        presenter = ContentGraph.get().chatbotPresenter()
        presenter.create(savedInstanceState)
        presenter.takeView(this, savedInstanceState == null)
        presenter.loadWithExtraMeta(MetaFieldsProvider(this)())
    }

    override fun onDestroy() {
        presenter.destroy()
        super.onDestroy()
    }

    fun showLoading() {
        loading.isVisible = true
    }

    fun hideLoading() {
        loading.isVisible = false
    }

    fun renderState(state: MetaFieldsState) = adaEmbedView.setMetaFields(state.metaFields)

    fun showMetaFields(metaFields: Map<String, String>) = adaEmbedView.setMetaFields(metaFields)
}
