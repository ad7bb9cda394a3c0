/*
 * Drives the competition detail screen by linking a CompetitionFragment view to the competition
 * use cases. Attaching the view starts three coroutines: one streams competition data, one loads
 * the competition and pushes its loading state, title and subtitle, and one streams whether the
 * action is enabled. Every view call is null-safe, so updates that arrive after detaching are
 * dropped. Registration runs a check and then shows a mapped message. Two error handlers split
 * failures into a full-screen error for loading and a short message for registration.
 */
package com.lorremex.trading.modules.championship.competition

import competitions.CompetitionActionsUseCase
import competitions.CompetitionRegistrationMessageMapper
import competitions.CompetitionUseCase

import app.remote.api.TabNavigationController

import errors.ConnectionException
import errors.ServerException

import dispatchers.DispatchersProvider

import android.os.Bundle

import com.lorremex.trading.common.analitycs.AppAnalytics

import com.lorremex.trading.R
import com.lorremex.trading.modules.loadable.content.LoadableContentPresenter

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope

import reporting.ErrorReporter

import unexplored.UnexploredCompetitionsUseCase

class CompetitionPresenter(
    dispatchers: DispatchersProvider,
    scope: CoroutineScope,
    private val appAnalytics: AppAnalytics,
    private val tabNavigationController: TabNavigationController,
    private val competitionUseCase: CompetitionUseCase,
    private val unexploredCompetitionsUseCase: UnexploredCompetitionsUseCase,
    private val competitionActionsUseCase: CompetitionActionsUseCase,
    private val competitionRegistrationMessageMapper: CompetitionRegistrationMessageMapper
) : LoadableContentPresenter<CompetitionFragment>(dispatchers, scope) {

    // Only server and connection errors are handled; anything else is rethrown.
    private val loadErrorHandler = createErrorHandler { throwable ->
        when (throwable) {
            is ServerException, is ConnectionException -> view?.showError()
            else -> throw throwable
        }.also { ErrorReporter.report(throwable) }
    }

    /**
     * Unlike loadErrorHandler, this shows a short unknown_error message instead of the error
     * state. Any other exception is thrown out of the when before also runs, so only server and
     * connection errors get reported.
     */
    private val registrationErrorHandler = createErrorHandler { throwable ->
        when (throwable) {
            is ServerException, is ConnectionException -> view?.showMessage(R.string.unknown_error)
            else -> throw throwable
        }.also { ErrorReporter.report(throwable) }
    }

    override fun onViewAttached(view: CompetitionFragment) {
        super.onViewAttached(view)
        // Only the load coroutine gets loadErrorHandler, so the error view appears only for load
        // failures, not for failures in this observation.
        observeCompetitionData(view.getCompetitionName())
        loadCompetition(view.getCompetitionName())
        observeRegistrationEnabled()
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // A null bundle means a first creation rather than a restore, so a rotation does not count
        // the open twice or mark the competition explored again.
        if (savedState == null) {
            withView { view ->
                appAnalytics.trackOpen(view.getCompetitionName())
                unexploredCompetitionsUseCase.markAsExplored(view.getCompetitionName())
            }
        }
    }

    fun onBackClicked() {
        // With no view, tracking is skipped, but back navigation still happens.
        view?.getCompetitionName()?.let(appAnalytics::trackView)
        tabNavigationController.navigateBack()
    }

    private fun observeRegistrationEnabled() {
        launchAsync {
            competitionActionsUseCase
                .observeActionEnabled()
                .collect { enabled ->
                    view?.setActionEnabled(enabled)
                }
        }
    }

    private fun observeCompetitionData(competitionName: String) {
        launchAsync {
            competitionUseCase
                .observeCompetition(competitionName)
                .collect { competitionData ->
                    view?.showCompetition(competitionData)
                }
        }
    }

    private fun loadCompetition(competitionName: String) {
        // The loading state is shown at once, before the coroutine starts. After that, each
        // emitted state sets it from isLoading.
        view?.showLoading()
        launchAsync(errorHandler = loadErrorHandler) {
            competitionUseCase
                .loadCompetition(competitionName)
                .collect { competitionState ->
                    view?.setLoading(competitionState.isLoading)
                    view?.setTitle(competitionState.title())
                    view?.setSubtitle(competitionState.subtitle())
                }
        }
    }

    /**
     * A reload takes the same path as the first load, including showLoading and loadErrorHandler.
     */
    fun reloadCompetition(competitionName: String) {
        loadCompetition(competitionName)
    }

    fun onOpenClicked() {
        view?.getCompetitionName()?.let(competitionActionsUseCase::openCompetition)
    }

    fun onRegistrationRequested() {
        launchAsync(errorHandler = registrationErrorHandler) {
            // The view is read inside the coroutine, so if it is already detached, neither the
            // check nor the message runs.
            view?.let { fragment ->
                val competitionName = fragment.getCompetitionName()
                competitionActionsUseCase.checkRegistration(competitionName)
                // If checkRegistration throws, this line is skipped and registrationErrorHandler
                // decides what the user sees.
                showRegistrationMessage(competitionName)
            }
        }
    }

    private fun showRegistrationMessage(competitionName: String) {
        // The message is built from the competition name alone.
        val message = competitionRegistrationMessageMapper.map(competitionName)
        view?.showRegistrationMessage(message)
    }
}
