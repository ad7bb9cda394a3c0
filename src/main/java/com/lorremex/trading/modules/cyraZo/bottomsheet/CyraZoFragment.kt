package com.lorremex.trading.modules.cyraZo.bottomsheet

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.channel.createComposeView
import quadenex.AppComponent
import editable.createEditableText
import javax.inject.Inject
import app.navigation.EditableText
import app.navigation.TabItem
import app.compose.ext.LocalViewModelFactoryProvider as ProvideViewModelFactoryProvider
import resources.R
import stream.ValueStream
import viewmodel.ViewModelFactoryProvider

class CyraZoFragment : Fragment(), TabItem {

    @Inject
    lateinit var viewModelFactoryProvider: ViewModelFactoryProvider

    private val viewModel: EditableText = createEditableText(this)
    private val title: ValueStream<String> = viewModel.textFlow

    override fun observeTitle(): ValueStream<String> = title

    override fun tabView(): View? = super.tabView()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs here so viewModelFactoryProvider is set before onCreateView reads it;
        // touching the lateinit field earlier throws.
        AppComponent.get().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getString needs an attached context, so the title is set here rather than when viewModel
        // is created during construction.
        viewModel.setText(getString(R.string.increased_profit_title))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = createComposeView {
        // Hands the injected provider to the composable content below.
        ProvideViewModelFactoryProvider(viewModelFactoryProvider) {

        }
    }

    companion object
}
