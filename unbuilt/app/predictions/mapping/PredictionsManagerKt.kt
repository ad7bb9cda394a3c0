/*
 * Converts a PredictionsState into a PredictionsModel by passing each of its eighteen properties
 * to the constructor parameter of the same name, with no renaming or filtering.
 */
package app.predictions.mapping

import predictions.PredictionsState

/**
 * As an extension with an expression body, it is called as state.toModel(), and its return type is
 * inferred from the PredictionsModel constructor.
 */
fun PredictionsState.toModel() = PredictionsModel(
    allowPredictions = allowPredictions,
    bancoTempMoneyBonusCap = bancoTempMoneyBonusCap,
    bancoTempMoneyPowerup = bancoTempMoneyPowerup,
    bancoTempSpinPowerup = bancoTempSpinPowerup,
    betOptions = betOptions,
    challenge = challenge,
    controls = controls,
    dailyFlatMoneyAmount = dailyFlatMoneyAmount,
    firstTimePrediction = firstTimePrediction,
    firstTimeSubmission = firstTimeSubmission,
    longShotMultiplierSpread = longShotMultiplierSpread,
    longShotMultipliers = longShotMultipliers,
    maxMultiAllowed = maxMultiAllowed,
    oddsSelectionStatus = oddsSelectionStatus,
    predictionUnits = predictionUnits,
    showResults = showResults,
    streakList = streakList,
    userState = userState
)
