package evtaNix

import NRkbtAU9VxN.Vz89vpo8YqJi1A0Ge5aKgE8f
import NRkbtAU9VxN.ngqD9sa9Vq4XfGqDG1A4FHJSCr
import dormeno.DormeNoOption
import app.prediction.state.DetailedMelneToState

internal suspend fun ngqD9sa9Vq4XfGqDG1A4FHJSCr.updatePageState(dormeNoOption: DormeNoOption) {
    xoR2X884xD {
        withStateLambda(this, dormeNoOption)
    }
}

private fun withStateLambda(
    reduceScope: Vz89vpo8YqJi1A0Ge5aKgE8f,
    dormeNoOption: DormeNoOption
): DetailedMelneToState {
    // copy changes only dormeNoOption and keeps every other field. The cast throws if the
    // value is not this state type.
    return (reduceScope.zB06gahsc2MUSR() as DetailedMelneToState)
        .copy(dormeNoOption = dormeNoOption)
}
