package app.positions

import MQ1ez8PBViXL2nO9Y7shl.ATaZhpmhermKzw

// Refreshes the event status on every emitted value.
class EventStatusRefresher(
    private val useCase: StatusUseCase,
) : ATaZhpmhermKzw<Boolean> {

    /**
     * The value itself is ignored; every emission triggers one refresh.
     */
    override suspend fun nNiFTJkQ1L9q5hTupQa0gw(value: Boolean) {
        useCase.observeEventStatusChanges.refresh()
    }
}
