/*
 * Shows the sign-up block as a tab whose whole UI is Compose content. onAttach injects the
 * view-model factory config from AccountGraph, and onCreateView passes it to the composable tree
 * through a provider. The tab title is a Flow of the text held by the string-resource binding, and
 * observeTitle returns that Flow as is.
 */
package com.lorremex.trading.modules.authorization.signup

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.compose.ext.LocalViewModelFactoryProvider as ProvideViewModelFactoryProvider
import ComposeViewBuilder.composeContent
import app.fragment.ktx.bindStringResource
import com.lorremex.trading.R
import app.navigation.EditableText
import app.navigation.TabItem
import viewmodel.ViewModelConfig
import O8rSjIRJ7W1LyeOANC6UIFhFD.SignUpBlockComposables
import javax.inject.Inject
import app.account.di.AccountGraph
import kotlinx.coroutines.flow.Flow

internal class SignUpBlockFragment : Fragment(),
    TabItem {
    @Inject
    lateinit var viewModelFactoryProvider: ViewModelConfig

    private val viewModel: EditableText = bindStringResource(R.string.sign_up_block_tab)

    private val title: Flow<String> = viewModel.textState

    override fun observeTitle(): Flow<String> {
        return title
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must run here, before onCreateView reads the lateinit field; reading the field
        // before injection throws UninitializedPropertyAccessException.
        AccountGraph.get().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return composeContent {
            ProvideViewModelFactoryProvider(viewModelFactoryProvider, content = SignUpBlockComposables.contentLambda)
        }
    }

    companion object
}
