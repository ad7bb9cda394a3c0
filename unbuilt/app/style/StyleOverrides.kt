/*
 * Stores optional per-property style overrides as Compose State holders and answers StyleSource
 * lookups from them. Callers fill slots through the setters, or by layering another StyleOverrides
 * with overrideWith, which copies only the slots that are set there. get matches the StyleKey to
 * its slot and reads that State's current value on each call, so a later change to a held State
 * shows up on the next lookup. A slot that is null, or whose State holds null, yields the caller's
 * default.
 */
package app.style

import androidx.compose.runtime.State
import color.ColorTint
import color.ColorValue
import style.StyleItem
import style.StyleKey
import style.StyleSource

/**
 * Holds optional overrides for individual style properties.
 * A property without an override falls back to the caller's default value.
 */
class StyleOverrides : StyleSource {
  /**
   * A null field means no override for that property; the State reference is kept rather than a
   * snapshot of its value.
   */
  private var cornerRadius: State<Float>? = null
  private var borderWidth: State<Float>? = null
  private var elevation: State<Float>? = null
  private var opacity: State<Float>? = null
  private var marginStart: State<Float>? = null
  private var marginEnd: State<Float>? = null
  private var paddingTop: State<Float>? = null
  private var paddingBottom: State<Float>? = null
  private var minHeight: State<Float>? = null
  private var maxHeight: State<Float>? = null
  private var strokeWidth: State<Float>? = null
  private var scale: State<Float>? = null
  private var rotation: State<Float>? = null
  /**
   * Two levels of null: a null field means no override, while a set State holding null also falls
   * back to the default in get.
   */
  private var items: State<List<StyleItem>?>? = null
  /**
   * Color slots hold ColorValue, but get converts them to ColorTint before returning.
   */
  private var iconColor: State<ColorValue>? = null
  private var textColor: State<ColorValue>? = null

  /**
   * Merges this override with another configuration.
   * Only properties that are non-null in the given [newConfig] will be applied.
   */
  fun overrideWith(newConfig: StyleOverrides) {
    // Apply only non-null values
    newConfig.marginStart?.let { marginStart = it }
    // A slot that is null in newConfig leaves the current slot unchanged, so this cannot clear an
    // override; pass null to a setter for that. Both objects then share the same State instances.
    newConfig.marginEnd?.let { marginEnd = it }
    newConfig.cornerRadius?.let { cornerRadius = it }
    newConfig.borderWidth?.let { borderWidth = it }
    newConfig.elevation?.let { elevation = it }
    newConfig.paddingTop?.let { paddingTop = it }
    newConfig.paddingBottom?.let { paddingBottom = it }
    // A State holding a null list is still copied, and it then makes get return the default for
    // Items.
    newConfig.items?.let { items = it }
    newConfig.iconColor?.let { iconColor = it }
    newConfig.textColor?.let { textColor = it }
    newConfig.strokeWidth?.let { strokeWidth = it }
    newConfig.minHeight?.let { minHeight = it }
    newConfig.maxHeight?.let { maxHeight = it }
    newConfig.opacity?.let { opacity = it }
    newConfig.scale?.let { scale = it }
    newConfig.rotation?.let { rotation = it }
  }

  /**
   * Each setter replaces the slot with the given State reference; null removes the override.
   */
  fun setMaxHeight(maxHeight: State<Float>?) {
    this.maxHeight = maxHeight
  }

  fun setMarginStart(marginStart: State<Float>?) {
    this.marginStart = marginStart
  }

  fun setMinHeight(minHeight: State<Float>?) {
    this.minHeight = minHeight
  }

  fun setPaddingBottom(paddingBottom: State<Float>?) {
    this.paddingBottom = paddingBottom
  }

  fun setScale(scale: State<Float>?) {
    this.scale = scale
  }

  fun setIconColor(iconColor: State<ColorValue>?) {
    this.iconColor = iconColor
  }

  fun setOpacity(opacity: State<Float>?) {
    this.opacity = opacity
  }

  fun setPaddingTop(paddingTop: State<Float>?) {
    this.paddingTop = paddingTop
  }

  fun setRotation(rotation: State<Float>?) {
    this.rotation = rotation
  }

  fun setMarginEnd(marginEnd: State<Float>?) {
    this.marginEnd = marginEnd
  }

  fun setStrokeWidth(strokeWidth: State<Float>?) {
    this.strokeWidth = strokeWidth
  }

  fun setElevation(elevation: State<Float>?) {
    this.elevation = elevation
  }

  fun setBorderWidth(borderWidth: State<Float>?) {
    this.borderWidth = borderWidth
  }

  fun setCornerRadius(cornerRadius: State<Float>?) {
    this.cornerRadius = cornerRadius
  }

  fun setTextColor(textColor: State<ColorValue>?) {
    this.textColor = textColor
  }

  fun setItems(items: State<List<StyleItem>?>?) {
    this.items = items
  }

  /** Returns the overridden value for [property], or [defaultValue] when none is set. */
  @Suppress("CyclomaticComplexMethod", "LongMethod", "UNCHECKED_CAST")
  override fun <T> get(property: StyleKey<T>, defaultValue: T): T {
    // The unchecked casts rely on each StyleKey's type parameter matching its slot's type; a
    // mismatch fails only where the caller uses the result. For example, after setOpacity with a
    // State of 0.5f, get(Opacity, 1f) returns 0.5f.
    when (property) {
      is StyleKey.MarginStart -> marginStart?.value?.let { return it as T }
      is StyleKey.MarginEnd -> marginEnd?.value?.let { return it as T }
      is StyleKey.CornerRadius -> cornerRadius?.value?.let { return it as T }
      is StyleKey.BorderWidth -> borderWidth?.value?.let { return it as T }
      is StyleKey.Elevation -> elevation?.value?.let { return it as T }
      is StyleKey.PaddingTop -> paddingTop?.value?.let { return it as T }
      is StyleKey.PaddingBottom -> paddingBottom?.value?.let { return it as T }
      is StyleKey.Items -> items?.value?.let { return it as T }
      is StyleKey.IconColor -> iconColor?.value?.let { return ColorTint(it.rawValue()) as T }
      is StyleKey.TextColor -> textColor?.value?.let { return ColorTint(it.rawValue()) as T }
      is StyleKey.StrokeWidth -> strokeWidth?.value?.let { return it as T }
      is StyleKey.MinHeight -> minHeight?.value?.let { return it as T }
      is StyleKey.MaxHeight -> maxHeight?.value?.let { return it as T }
      is StyleKey.Opacity -> opacity?.value?.let { return it as T }
      is StyleKey.Scale -> scale?.value?.let { return it as T }
      is StyleKey.Rotation -> rotation?.value?.let { return it as T }
    }
    // Reached when no branch matched or the matched slot or value was null, e.g. get(Opacity, 1f)
    // returns 1f after setOpacity(null).
    return defaultValue
  }
}
