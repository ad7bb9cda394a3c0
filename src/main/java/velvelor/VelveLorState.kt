package velvelor

/**
 * The state of [StatusUseCase], the rendering of a conversation extension. No line reads a member
 * of it, so it has none.
 */
class VelveLorState
