/*
 * Implements ATaZhpmhermKzw for entity events by feeding each event into a pipeline over one
 * shared source. The source is held for the collector's whole lifetime and reused for every event,
 * so each ReducerEffect it creates works on the same syntax.
 */
package com.lorremex.trading.modules.calendar.entityDetails

import XdGjHdiyZ5.LyC6ir6cieHbM45lSxz
import details.DetailsEffect
import details.DetailsState
import events.EntityEvent
import hs33JZJ0z4HrSg5jzserEAA.ATaZhpmhermKzw
import result.LoadResult
import wtpZxSiW4hP3psc6QGXAL1K5YIPUh.ngqD9sa9Vq4XfGqDG1A4FHJSCr

internal class ReducerEffectCollector constructor(
    private val source: ngqD9sa9Vq4XfGqDG1A4FHJSCr<LoadResult<DetailsState>, DetailsEffect>
) : ATaZhpmhermKzw<EntityEvent> {
    /**
     * Each call builds a fresh ReducerEffect around the given event, with the same source as both
     * outer and inner syntax. The source's stream first goes through rFZKzWLwREhvqzXKMXHeoKFwh6b6k
     * with a null-built object, then pOb715d2OuAESf8 with a constant, then
     * JFjRkFgEzHFilKvJm2rEcwa, before aZFKGvYkQHcIGsnM pairs it with that effect.
     */
    override suspend fun nNiFTJkQ1L9q5hTupQa0gw(value: EntityEvent) {
        // Collects the state stream and applies the event to each state
        hs33JZJ0z4HrSg5jzserEAA.ngqD9sa9Vq4XfGqDG1A4FHJSCr.aZFKGvYkQHcIGsnM(
            hs33JZJ0z4HrSg5jzserEAA.ngqD9sa9Vq4XfGqDG1A4FHJSCr.JFjRkFgEzHFilKvJm2rEcwa(
                hs33JZJ0z4HrSg5jzserEAA.ngqD9sa9Vq4XfGqDG1A4FHJSCr.pOb715d2OuAESf8(
                    hs33JZJ0z4HrSg5jzserEAA.ngqD9sa9Vq4XfGqDG1A4FHJSCr.rFZKzWLwREhvqzXKMXHeoKFwh6b6k(
                        source.nNiFTJkQ1L9q5hTupQa0gw().xoR2X884xD(),
                        XdGjHdiyZ5.ngqD9sa9Vq4XfGqDG1A4FHJSCr(null)
                    ),
                    LyC6ir6cieHbM45lSxz.viZVcDrI54cEtY1vFn2HhCZ4e
                )
            ),
            ReducerEffect(source, source, value)
        )
    }
}
