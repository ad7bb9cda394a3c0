package com.skydoves.landscapist.crossfade

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import kX3O4KY8EsIRO3uLYxCLVW3SOT.zI5PjB1oVqht9HBpu3Ui

/**
 * Keeps the latest key in a State via rememberUpdatedState and passes it with index through
 * SZlsKvW23WTIKls into nIQSBGRn7yOAGCPL9gAaozpATqYZA.
 */
@Composable
public fun zI5PjB1oVqht9HBpu3Ui.fadeOutWithEffect(key: Any, index: Int): zI5PjB1oVqht9HBpu3Ui {
    val keyState = rememberUpdatedState(key)
    return nIQSBGRn7yOAGCPL9gAaozpATqYZA(SZlsKvW23WTIKls(keyState, index))
}
