/*
 * Renders a predictions screen from a ViewModel backed by an Orbit state container. Each emitted
 * state goes through `uiStateMapper.mapToViewState` and then into `FakePredictionsContent`. That
 * function shows either a lazy list of pro-mode banners and offer cards or a loading placeholder.
 * User clicks and lifecycle changes go back to the same ViewModel as `PredictionEvent2` intents
 * through `handleIntent`. One-off side effects are turned into snackbars on the host view.
 */
package app.dormeno.ui2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lorremex.trading.R
import app.compose.ext.LocalViewModelConfig
import uikit.StickyListItem
import app.compose.ext.LifecycleObserver
import extensions.roundedBackground
import app.alrilix.DormeNoViewModel
import app.syrivan.DormeNoCardVO as DormeNoOfferItem
import app.syrivan.PredictionEvent2
import app.syrivan.FakePredictionsUiState
import app.syrivan.SnackbarEvent
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect
import app.promode.ProModeBannerVO
import app.promode.ui.ProModeBanner
import IxmeVo.AppThemeAccessors as AppTheme
import app.ui.components.ScreenHeader
import app.ui.illustration.Illustrations
import app.ui.placeholder.PlaceholderView
import ui.snackbar.SnackbarType
import ui.snackbar.showError
import ui.snackbar.showSnackbarRes

/**
 * Fake Prediction 스크린
 *
 * Fake Prediction 스크린 선언을 제공합니다
 *
 * @see DormeNoViewModel
 */
@Composable
fun FakePredictionsUiScreen() {
    // The factory comes from LocalViewModelConfig, so the ViewModel is built with the app's
    // dependencies and is kept by its owner across recompositions.
    val viewModel: DormeNoViewModel = viewModel(factory = LocalViewModelConfig.current.viewModelFactory)
    // Each new state from the container recomposes this function, which re-runs the mapping passed
    // to `FakePredictionsContent` below.
    val state by viewModel.collectAsState()
    // The host Android view is captured here because the snackbar helpers used in the side-effect
    // handler are called on it.
    val view = LocalView.current

    // Resolved during composition because `stringResource` is composable and cannot be called
    // inside the side-effect lambda; it becomes the prefix of every error snackbar.
    val errorText = stringResource(R.string.fake_predictions_snackbar_title)

    // Side effects are consumed as events rather than held as state, so each emitted event shows
    // one snackbar and recomposition does not show it again.
    viewModel.collectSideEffect { event ->
        when (event) {
            is SnackbarEvent.ShowSuccessSnackbar -> {
                view.showSnackbarRes(
                    SnackbarType.INFO,
                    R.string.fake_predictions_success,
                )
            }

            is SnackbarEvent.ShowErrorSnackbar -> {
                // The message is the resource text, a colon and a space, then the event message;
                // with prefix "A" and message "B" the snackbar reads "A: B".
                view.showError("$errorText: ${event.message}")
            }
        }
    }

    // `Resume` and `Pause` are sent each time the lifecycle enters those states, so the ViewModel
    // receives them in lifecycle order and can tie its work to the screen being visible.
    LifecycleObserver(
        onResume = { viewModel.handleIntent(PredictionEvent2.Resume) },
        onPause = { viewModel.handleIntent(PredictionEvent2.Pause) }
    )
    // The root test tag lets UI tests find the screen, and `handleIntent` is passed by reference
    // as the single sink for all child callbacks.
    FakePredictionsContent(
        uiState = viewModel.uiStateMapper.mapToViewState(state),
        onIntent = viewModel::handleIntent,
        modifier = Modifier.testTag("FakePredictionsRoot")
    )
}

/**
 * FakePredictionsContent
 * FakePredictionsContent 입니다.
 * @param uiState 선언 uiState
 * @param onIntent 선언 onIntent
 * @param modifier 수식자
 */
@Composable
private fun FakePredictionsContent(
    uiState: FakePredictionsUiState,
    onIntent: (PredictionEvent2) -> Unit,
    modifier: Modifier = Modifier
) {
    // The header is drawn above both the list and the loading view, so it stays visible while
    // loading.
    Column(modifier = modifier) {
        ScreenHeader(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppTheme.spacing.medium)
                .padding(bottom = AppTheme.spacing.large)
        )
        // Only this flag decides the branch; the list is not checked, so an available state with
        // an empty `listItems` shows the header over an empty list.
        if (uiState.isFakePredictionsAvailable) {
            FakePredictions(uiState, onIntent)
        } else {
            LoadingView(Modifier.fillMaxSize())
        }
    }
}

/**
 * FakePredictions
 * FakePredictions 입니다.
 * @param uiState 선언 uiState
 * @param onIntent 선언 onIntent
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun FakePredictions(
    uiState: FakePredictionsUiState,
    onIntent: (PredictionEvent2) -> Unit
) {
    // `contentPadding` insets the content inside the scrolling area, adding space before the first
    // item and a larger gap after the last one.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .roundedBackground(AppTheme.spacing.large, AppTheme.colors.background),
        contentPadding = PaddingValues(top = AppTheme.spacing.small, bottom = AppTheme.spacing.extraLarge)
    ) {
        // Items are emitted in `listItems` order, and each key must be unique within the list,
        // because `LazyColumn` rejects duplicate keys.
        for (item in uiState.listItems) {
            // 고정 항목은 sticky 헤더로 표시합니다.
            if (item is StickyListItem && item.isSticky) {
                // A sticky item stays pinned to the top while later items scroll under it; it
                // renders the same composables as the regular branch, and only the container
                // differs.
                stickyHeader(key = item.key, contentType = item.contentType) {
                    // Any type other than a banner or an offer falls to the `else` branch and
                    // produces an empty slot that still takes a key.
                    when (item) {
                        is ProModeBannerVO -> {
                            ProModeBanner(
                                onTryProClick = {
                                    onIntent(PredictionEvent2.ProModeBannerTryProClick)
                                },
                                onCloseClick = {
                                    onIntent(PredictionEvent2.ProModeBannerCloseClick)
                                },
                                modifier = Modifier
                                    .animateItem()
                                    .fillMaxWidth()
                                    .padding(horizontal = AppTheme.spacing.medium, vertical = AppTheme.spacing.small)
                            )
                        }

                        is DormeNoOfferItem -> {
                            // Each callback carries `item.id`, so the ViewModel can tell which
                            // offer was agreed with, disagreed with or opened.
                            DormeNoOfferCard(offer = item, onAgreeClick = {
                                onIntent(PredictionEvent2.AgreeClick(item.id))
                            }, onDisagreeClick = {
                                onIntent(PredictionEvent2.DisagreeClick(item.id))
                            }, onCardClick = {
                                onIntent(PredictionEvent2.CardClick(item.id))
                            }, modifier = Modifier
                                .animateItem()
                                .fillMaxWidth()
                                .padding(horizontal = AppTheme.spacing.medium, vertical = AppTheme.spacing.small))
                        }

                        else -> {}
                    }
                }
                // `continue` skips the regular `item` call, so a sticky entry is not added to the
                // list a second time.
                continue
            }
            // This path handles non-sticky entries, including entries that do not implement
            // `StickyListItem` at all.
            item(key = item.key, contentType = item.contentType) {
                when (item) {
                    is ProModeBannerVO -> {
                        ProModeBanner(
                            onTryProClick = {
                                onIntent(PredictionEvent2.ProModeBannerTryProClick)
                            },
                            onCloseClick = {
                                onIntent(PredictionEvent2.ProModeBannerCloseClick)
                            },
                            modifier = Modifier
                                .animateItem()
                                .fillMaxWidth()
                                .padding(horizontal = AppTheme.spacing.medium, vertical = AppTheme.spacing.small)
                        )
                    }

                    is DormeNoOfferItem -> {
                        // Same callbacks and modifiers as the sticky branch, so an offer behaves
                        // the same whether it is pinned or not.
                        DormeNoOfferCard(offer = item, onAgreeClick = {
                            onIntent(PredictionEvent2.AgreeClick(item.id))
                        }, onDisagreeClick = {
                            onIntent(PredictionEvent2.DisagreeClick(item.id))
                        }, onCardClick = {
                            onIntent(PredictionEvent2.CardClick(item.id))
                        }, modifier = Modifier
                            .animateItem()
                            .fillMaxWidth()
                            .padding(horizontal = AppTheme.spacing.medium, vertical = AppTheme.spacing.small))
                    }

                    else -> {}
                }
            }
        }
    }
}

/**
 * 로딩뷰
 * 로딩뷰 입니다.
 * @param modifier 수식자
 */
@Composable
private fun LoadingView(modifier: Modifier = Modifier) {
    // Passed `fillMaxSize`, so the placeholder takes all the space under the header and shows the
    // loading illustration with a title and message from resources.
    PlaceholderView(
        modifier,
        Illustrations.loading,
        stringResource(R.string.fake_predictions_loading_title),
        stringResource(R.string.fake_predictions_loading_message)
    )
}
