// Stand-in for Compose's ui-tooling-preview annotation, which the registries don't serve: the
// sources put @Preview on their preview composables; only Android Studio reads it.
package androidx.compose.ui.tooling.preview

@Target(AnnotationTarget.FUNCTION, AnnotationTarget.ANNOTATION_CLASS)
annotation class Preview
