/*
 * Defines two composable lambdas: a preview that lists SprintItem rows from a SprintRepository's
 * first value and keeps reshuffling them, and a slot that passes a SprintState.Status to Status.
 */
package app.marathon.ui

import P9dAXgdG4sak2RpzwlHyy6Fm3xD.qKuXn2bLDLDY03o2Cz
import androidx.compose.foundation.layout.BmtwzKYRt85CDJixgDELvjvAt
import androidx.compose.foundation.layout.LxVPl76J2U10kiyC6UT
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import kotlinx.coroutines.delay

object SprintListSingletons {
    private val sprintListPreviewLambda: @Composable BmtwzKYRt85CDJixgDELvjvAt.() -> Unit = {
        var sprints by remember {
            val mockRepository = SprintRepository()
            // remember builds the repository and reads first() only once per composition, not on
            // every recomposition; first() throws if values is empty.
            mutableStateOf(mockRepository.values.first())
        }
        // Reshuffles the preview list every three seconds.
        LaunchedEffect(Unit) {
            delay(3000L)
            while (true) {
                // shuffled() returns a new list, so assigning it changes the state and recomposes
                // the rows in the new order.
                sprints = sprints.shuffled()
                delay(3000L)
            }
        }
        sprints.forEach {
            SprintItem(
                sprint = it,
                onClick = {},
                modifier = Modifier.LxVPl76J2U10kiyC6UT()
            )
        }
    }
    val animatedLambda: @Composable qKuXn2bLDLDY03o2Cz.(SprintState.Status) -> Unit = { label ->
        Status(status = label)
    }
}
