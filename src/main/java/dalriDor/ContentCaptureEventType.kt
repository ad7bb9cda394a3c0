/*
 * The two kinds of content-capture event: a view appearing or a view disappearing.
 */
package dalriDor

internal enum class ContentCaptureEventType {
    VIEW_APPEAR, VIEW_DISAPPEAR
}
