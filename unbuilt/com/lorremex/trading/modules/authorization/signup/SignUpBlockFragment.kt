package com.lorremex.trading.modules.authorization.signup

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.compose.ext.ProvideViewModelFactoryProvider
import app.compose.view.ComposeFragmentHost
import app.fragment.ktx.fragmentViewModel
import app.navigation.EditableText
import app.navigation.TabItem
import app.viewmodel.ViewModelFactoryProvider
import O8rSjIRJ7W1LyeOANC6UIFhFD.SignUpBlockComposables
import javax.inject.Inject
import quadenex.AppComponent
import streams.ValueStream

internal class SignUpBlockFragment : Fragment(),
    TabItem {
    @Inject
    lateinit var viewModelFactoryProvider: ViewModelFactoryProvider

    private val viewModel: EditableText = fragmentViewModel()

    /**
     * Taken once when the fragment is constructed, so observeTitle hands every caller the same
     * stream.
     */
    private val title: ValueStream<String> = viewModel.observeText()

    override fun observeTitle(): ValueStream<String> {
        return title
    }

    /**
     * Injection must finish before onCreateView reads viewModelFactoryProvider, or the lateinit
     * access throws.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        AppComponent.get().inject(this)
    }

    /**
     * The factory provider is supplied around the composable content, so view models created
     * inside it come from the injected factory.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeFragmentHost.createComposeView(this) {
            ProvideViewModelFactoryProvider(viewModelFactoryProvider, content = SignUpBlockComposables.contentLambda)
        }
    }

    companion object
}
