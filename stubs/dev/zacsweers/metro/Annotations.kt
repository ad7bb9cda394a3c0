// Stand-in for Metro's runtime (dev.zacsweers.metro), which no served package holds: the
// annotations that the sources put on injected constructors and assisted factories. Without
// Metro's compiler plugin they only mark the code; the app's providers build the objects.
package dev.zacsweers.metro

@Target(AnnotationTarget.CONSTRUCTOR, AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY)
annotation class Inject

@Target(AnnotationTarget.CONSTRUCTOR, AnnotationTarget.CLASS)
annotation class AssistedInject

@Target(AnnotationTarget.VALUE_PARAMETER)
annotation class Assisted(val value: String = "")

@Target(AnnotationTarget.CLASS)
annotation class AssistedFactory

@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER)
annotation class Provides
