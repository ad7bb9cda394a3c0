/*
 * Shows the details of one calendar entity, built from a view model obtained for the given id and
 * page type. Its loading state is wrapped in a loading/retry container, and on success it is
 * mapped into the content. User actions reach the view model as CalendarEntityDetailsAction
 * values, either directly or through fragment results. Adding to the calendar runs from the
 * "system_calendar_fragment" result through a permission check to an AddToSystemCalendar dispatch.
 * The view model then answers with a side effect, and that starts the system insert intent. The
 * HTML description is rendered in a WebView with a custom touch listener.
 */
package entitydetails

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.MotionEvent
import android.webkit.WebView
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentActivity
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import app.assets.list.CalendarCategory
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import components.HeaderContainer
import app.calendar.state.CalendarRequest
import app.ui.components.ButtonStyle2
import composeutils.InteropContainer
import app.compose.ext.FragmentResultListener as ObserveFragmentResult
import app.compose.ext.LifecycleObserver
import composeutils.ScrollbarScrollState
import composeutils.roundedBorder
import composeutils.roundedSurface
import dimens.maxListHeight
import app.channel.isWriteCalendarPermissionGranted
import PredictionMarketAssets.EmptyImage
import PredictionMarketAssets.AssetImageData
import PredictionMarketAssets.ImageData
import calendar2.CalendarIntents
import app.calendar.state.CalendarEntityDetailsAction
import app.calendar.state.CalendarEntityDetailsUiState
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect
import DalveRia.isCalendarPermissionMissing
import DalveRia.openAppSettings
import com.lorremex.trading.R
import scrollbar.verticalScrollbar
import IxmeVo.AppTheme
import app.ui.components.CustomButton
import app.ui.components.ButtonStyle
import components.LoadingStateContent
import app.ui.toolbar.ToolbarScreen
import calendar.sync.CalendarEntityDetailsViewModel

@Composable
fun CalendarEntityDetailsUiScreen(
    id: String,
    calendarPageType: CalendarCategory,
) {
    // The view model is obtained for this exact id and page type, so each entity and category pair
    // gets its own state.
    val viewModel =
        CalendarEntityDetailsViewModel.provide(id, calendarPageType)
    val loadState by viewModel.collectAsState()
    val context = LocalContext.current
    // The screen must be hosted by a FragmentActivity. With any other context this cast throws,
    // and the side effect handler and the permission flow below both need the activity.
    val activity = context as FragmentActivity

    // Only AddToSystemCalendarRequest is handled here. It opens the system calendar's insert
    // screen, prefilled with the title and begin date the view model supplies.
    viewModel.collectSideEffect { sideEffect ->
        when (sideEffect) {
            is CalendarRequest.AddToSystemCalendarRequest ->
                activity.startActivity(
                    CalendarIntents.insertEventIntent(sideEffect.title, sideEffect.beginDate)
                )
        }
    }

    // The launcher has to be registered during composition so it can be launched later from the
    // fragment result handler. A denied permission dispatches nothing.
    val permissionLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            sendPermissionResult(viewModel, granted)
        }
    // A result under "switch_to_ftt_fragment" selects an asset, but only if its bundle carries an
    // "asset_ric_key" string.
    ObserveFragmentResult("switch_to_ftt_fragment") { bundle ->
        handleSwitchToFttResult(viewModel, bundle)
    }
    // The result bundle is ignored. Only the current calendar permission state decides between
    // dispatching, requesting permission or opening app settings.
    ObserveFragmentResult("system_calendar_fragment") {
        handleSystemCalendarResult(context, viewModel, activity, permissionLauncher)
    }
    // Start, Resume and Pause are forwarded to the view model. No stop or destroy event is sent.
    LifecycleObserver(
        onStart = { sendScreenCreatedEvent(viewModel) },
        onResume = { sendScreenResumedEvent(viewModel) },
        onPause = { sendScreenPausedEvent(viewModel) },
    )
    // The remember call has no key, so the toolbar state is computed once from the first
    // calendarPageType and reused across recompositions.
    val toolbarState = remember { viewModel.uiStateMapper.mapPageType(calendarPageType) }

    ToolbarScreen(toolbarState, Modifier.testTag("CalendarEntityDetailsRoot")) {
        // The retry lambda dispatches RetryClick. Each success state is remapped by uiStateMapper
        // on every recomposition of this block.
        LoadingStateContent(loadState, { sendRetryEvent(viewModel) }, Modifier.fillMaxSize()) { successState ->
            CalendarEntityDetailsContent(
                state = viewModel.uiStateMapper.map(successState),
                onEvent = viewModel::dispatch,
            )
        }
    }
}

/**
 * Button to add calendar event to the system calendar application.
 */
@Composable
private fun SystemCalendarButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The leading string is passed to CustomButton as given. The label text comes from string
    // resources.
    CustomButton(
        "AddToCalendarButton",
        ButtonStyle.Neutral,
        ButtonStyle2.Filled,
        onClick,
        modifier,
    ) {
        Text(text = stringResource(R.string.calendar_add_to_calendar))
    }
}

/**
 * Renders HTML content inside a WebView.
 */
@Composable
private fun HtmlWebView(
    html: String,
    isDebug: Boolean,
    modifier: Modifier = Modifier,
) {
    // The AndroidView factory runs only when the view is created, and no update block is given. A
    // later change to html or isDebug does not reload an existing WebView.
    InteropContainer {
        AndroidView(
            factory = { context ->
                createWebView(isDebug, html, context)
            },
            modifier = modifier.roundedBorder(AppTheme.spacing.tiny, AppTheme.corners.medium)
        )
    }
}

@Composable
private fun CalendarEntityDetailsContent(
    state: CalendarEntityDetailsUiState,
    onEvent: (CalendarEntityDetailsAction) -> Unit,
) {
    // The Box lets the calendar button be drawn over the scrolling column, anchored at its bottom
    // edge.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .roundedSurface(AppTheme.spacing.medium, AppTheme.corners.medium)
                    .verticalScroll(rememberScrollState())
                    .padding(AppTheme.spacing.medium)
        ) {
            EntityImage(state.imageData)
            HeaderContainer {
                Text(
                    text = state.title,
                    modifier = Modifier.padding(top = AppTheme.spacing.small),
                    style = AppTheme.typography.headline,
                )
            }
            Text(
                text = state.dateLabel,
                modifier = Modifier.padding(top = AppTheme.spacing.small),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.body,
            )
            // The metrics section appears only when the state provides economic event metrics.
            state.economicEventMetricsVO?.let {
                EntityDetailsInfo(it, Modifier.padding(top = AppTheme.spacing.medium))
            }
            // The related assets header and list are skipped entirely when there are no asset
            // buttons. Each click passes the asset's ric into an AssetButtonClick action.
            if (state.assetButtonVOs.isNotEmpty()) {
                AssetButtonsView(
                    assets = state.assetButtonVOs,
                    onClick = { ric ->
                        onAssetRicClicked(onEvent, ric)
                    }
                )
            }
            Spacer(modifier = Modifier.height(AppTheme.spacing.large))
            HtmlWebView(
                html = state.description,
                isDebug = state.isWebViewDebuggingEnabled,
                modifier = Modifier.padding(bottom = AppTheme.spacing.extraLarge)
            )
            if (state.isSystemCalendarButtonVisible) {
                // Keeps the end of the content clear of the overlaid calendar button
                Spacer(modifier = Modifier.height(AppTheme.spacing.extraLarge))
            }
        }
        // The button is declared after the Column, so it draws on top of the scrolled content.
        if (state.isSystemCalendarButtonVisible) {
            SystemCalendarButton(
                onClick = { notifySystemCalendarClicked(onEvent) },
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                        .padding(
                            horizontal = AppTheme.spacing.medium,
                            vertical = AppTheme.spacing.small
                        )
            )
        }
    }
}

/**
 * Renders the header and the list of related asset buttons.
 */
@Composable
private fun AssetButtonsView(
    assets: List<AssetButtonVO>,
    onClick: (String) -> Unit,
) {
    Text(
        text = stringResource(R.string.calendar_related_assets),
        modifier = Modifier.padding(top = AppTheme.spacing.large),
        style = AppTheme.typography.subtitle,
    )
    // The list height is capped by maxListHeight of the current screen height in dp. The list has
    // its own scroll state inside the outer vertical scroll, and the scrollbar is driven from that
    // inner state.
    AssetButtonsFlow(
        assets,
        onClick,
        Modifier
            .padding(top = AppTheme.spacing.extraSmall)
            .heightIn(max = maxListHeight(LocalConfiguration.current.screenHeightDp))
            .verticalScrollbar(ScrollbarScrollState(rememberScrollState())),
    )
}

@Composable
private fun EntityImage(icon: ImageData) {
    // EmptyImage draws a local resource at the fixed image size. AssetImageData loads its URL
    // through Glide, falling back to the placeholder drawable on failure and in previews. Any
    // other ImageData renders nothing.
    when (icon) {
        is EmptyImage -> {
            Image(
                painter = painterResource(icon.resId),
                contentDescription = null,
                modifier = Modifier.size(AppTheme.sizes.image),
                contentScale = ContentScale.Fit,
            )
        }
        is AssetImageData -> {
            GlideImage(
                imageModel = { icon.iconUrl },
                modifier =
                    Modifier
                        .height(AppTheme.sizes.image)
                        .clip(AppTheme.shapes.medium),
                imageOptions = ImageOptions(
                    contentScale = ContentScale.FillWidth,
                ),
                previewPlaceholder = painterResource(R.drawable.calendar_entity_placeholder),
                failure = {
                    Image(
                        painter = painterResource(R.drawable.calendar_entity_placeholder),
                        contentDescription = null,
                    )
                },
            )
        }
        else -> {}
    }
}

/**
 * Consumes touch events while a multi-finger gesture is in progress
 * and releases them again on [MotionEvent.ACTION_UP] or [MotionEvent.ACTION_CANCEL].
 */
@SuppressLint("ClickableViewAccessibility")
private fun setWebViewTouchListener(webView: WebView) {
    // The flag lives in a one-element array so every call of the listener reads and updates the
    // same value for this WebView.
    val multiFingerTouchDetected = booleanArrayOf(false)
    // Returning true consumes the event before the WebView sees it. For example, one finger down
    // returns false and reaches the WebView. A second finger raises pointerCount to 2, so events
    // return true and stay consumed even after one finger lifts. The final ACTION_UP clears the
    // flag first, so it returns false and reaches the WebView.
    webView.setOnTouchListener { _, event ->
        multiFingerTouchDetected[0] = event.pointerCount > 1 || multiFingerTouchDetected[0]
        val resetFlagForActions = setOf(
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP,
        )
        if (resetFlagForActions.contains(event.action)) {
            multiFingerTouchDetected[0] = false
        }
        multiFingerTouchDetected[0]
    }
}

private fun createWebView(
    isDebug: Boolean,
    html: String,
    context: Context,
): WebView {
    // This setting is static and applies to every WebView in the process, not just this one. The
    // last created view decides it.
    WebView.setWebContentsDebuggingEnabled(isDebug)
    val browser =
        WebView(context).apply {
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false
            // Algorithmic darkening is enabled only where the installed WebView supports the
            // feature. Elsewhere the page renders unchanged.
            if (WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING)) {
                WebSettingsCompat.setAlgorithmicDarkeningAllowed(settings, true)
            }
            // The transparent background lets the rounded surface behind the view show through the
            // HTML.
            setBackgroundColor(Color.TRANSPARENT)
            settings.setSupportZoom(false)
        }
    setWebViewTouchListener(webView = browser)
    val employ = null
    val mimeType = "text/html"
    val encoding = "UTF-8"
    val history = null
    // The HTML string is loaded as data with no base URL and no history URL, and it is declared as
    // UTF-8 text/html.
    browser.loadDataWithBaseURL(employ, html, mimeType, encoding, history)
    return browser
}

private fun sendRetryEvent(
    viewModel: CalendarEntityDetailsViewModel,
) {
    // This is called by the loading container when the user asks to retry a failed load.
    viewModel.dispatch(CalendarEntityDetailsAction.RetryClick)
}

private fun sendScreenPausedEvent(
    viewModel: CalendarEntityDetailsViewModel,
) {
    viewModel.dispatch(CalendarEntityDetailsAction.Pause)
}

private fun sendPermissionResult(
    viewModel: CalendarEntityDetailsViewModel,
    granted: Boolean,
) {
    // A denied request is dropped silently. A later press runs the check in
    // handleSystemCalendarResult again.
    if (granted) {
        viewModel.dispatch(CalendarEntityDetailsAction.AddToSystemCalendar)
    }
}

private fun sendScreenResumedEvent(
    viewModel: CalendarEntityDetailsViewModel,
) {
    viewModel.dispatch(CalendarEntityDetailsAction.Resume)
}

private fun sendScreenCreatedEvent(
    viewModel: CalendarEntityDetailsViewModel,
) {
    viewModel.dispatch(CalendarEntityDetailsAction.Start)
}

/**
 * This only reports the click to the view model. The permission handling happens in
 * handleSystemCalendarResult.
 */
private fun notifySystemCalendarClicked(onEvent: (CalendarEntityDetailsAction) -> Unit) {
    onEvent(CalendarEntityDetailsAction.SystemCalendarButtonClick)
}

private fun onAssetRicClicked(
    onEvent: (CalendarEntityDetailsAction) -> Unit,
    ric: String,
) {
    onEvent(CalendarEntityDetailsAction.AssetButtonClick(ric))
}

private fun handleSwitchToFttResult(
    viewModel: CalendarEntityDetailsViewModel,
    bundle: Bundle,
) {
    // A bundle without this key, or with a null value, is ignored.
    val ric = bundle.getString("asset_ric_key")
    if (ric != null) {
        viewModel.dispatch(CalendarEntityDetailsAction.SelectAsset(ric))
    }
}

private fun handleSystemCalendarResult(
    context: Context,
    viewModel: CalendarEntityDetailsViewModel,
    activity: FragmentActivity,
    launcher: ManagedActivityResultLauncher<String, Boolean>,
) {
    // If write permission is already held, the event is added straight away.
    if (context.isWriteCalendarPermissionGranted()) {
        viewModel.dispatch(CalendarEntityDetailsAction.AddToSystemCalendar)
    } else {
        // If isCalendarPermissionMissing returns true, the runtime permission dialog is shown.
        // Otherwise the user is sent to the app's settings screen and nothing is dispatched.
        if (activity.isCalendarPermissionMissing()) {
            launcher.launch(Manifest.permission.WRITE_CALENDAR)
        } else {
            activity.openAppSettings()
        }
    }
}
