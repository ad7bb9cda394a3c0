/*
 * Supplies lists of MarathonSprint by delegating to the interface's default sequence().
 */
package app.marathon.ui

import source.SequenceSource
import kotlin.sequences.Sequence

class ListSequenceSource : SequenceSource<List<MarathonSprint>> {
    override fun sequence(): Sequence<List<MarathonSprint>> = super.sequence()
}
