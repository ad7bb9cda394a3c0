/*
 * Kotlin extension helpers for views: popup menus with tinted icons, keyboard hiding, trimmed
 * text, background tints, window-insets listeners, a recursive search for a focused EditText, and
 * RecyclerView scroll helpers. hideKeyboardInActivity and clearFocusAndHideKeyboard both go
 * through hideKeyboard. doOnApplyWindowInsets uses paddingRect to snapshot the padding it hands to
 * its callback. hasFocusedEditText recurses through the view tree and shows the keyboard as a side
 * effect.
 */
package app.ui.textview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo.IME_ACTION_DONE
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputLayout

import colors.colorStateList
import app.channel.getColorCompat
import reporting.ErrorReporter

/**
 * Displays a popup menu inflated from [menuRes], with the icons of its visible items shown and tinted.
 */
@SuppressLint("RestrictedApi")
fun View.showPopupMenu(menuRes: Int, onMenuItemClickListener: (MenuItem) -> Unit) {
  val popupMenu = PopupMenu(context, this).apply {
    menuInflater.inflate(menuRes, menu)
    (menu as? MenuBuilder)?.run {
      setOptionalIconsVisible(true)
      // Only currently visible items get a tint; hidden items keep their original icon.
      visibleItems.forEach {
        it.icon?.let { drawable ->
          it.setIconTint(this@showPopupMenu.context, drawable)
        }
      }
    }
    setOnMenuItemClickListener {
      onMenuItemClickListener(it)
      // Returning true marks the click as handled.
      true
    }
  }
  popupMenu.show()
}

fun Activity.hideKeyboardInActivity() {
  val view = window.decorView
  view.hideKeyboard()
}

fun TextView.setOnDoneActionListener(func: (textView: TextView) -> Unit) {
  // Returning false for any other action leaves it to the default editor handling.
  setOnEditorActionListener { textView , action, _ -> if (action == IME_ACTION_DONE) { func(textView); true } else false }
}

/**
 * Strips every leading and trailing character up to and including space, which covers control
 * characters; trimmedString below uses Kotlin's whitespace test instead.
 */
fun TextView.trimmedText(): String = text.toString().trim { it <= ' ' }

fun TextView.trimmedString() = this.text.toString().trim()

fun View.setBackgroundTintRes(@ColorRes colorRes: Int?) {
  // A null colorRes clears the tint.
  backgroundTintList = colorRes?.let { context.getColorCompat(it).colorStateList }
}

fun View.setBackgroundTintColor(@ColorInt color: Int) {
  backgroundTintList = color.colorStateList
}

fun View.setUniformScale(scale: Float) {
  scaleX = scale
  scaleY = scale
}

fun View.doOnApplyWindowInsets(block: (View, WindowInsetsCompat, Rect) -> Unit) {

  // Create a snapshot of the view's padding
  val initialPadding = paddingRect()

  // Set an actual OnApplyWindowInsetsListener which proxies to the given
  // lambda, also passing in the original padding
  if (isAttachedToWindow) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
      block(v, insets, initialPadding)
      // Passes the insets on to the view's default handling after the callback runs.
      ViewCompat.onApplyWindowInsets(v, insets)
    }
    // Requests a dispatch so the new listener runs right away.
    requestApplyInsets()
  } else {
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
      override fun onViewAttachedToWindow(v: View) {
        // Removed first so the listener is installed only on the first attach.
        removeOnAttachStateChangeListener(this)
        ViewCompat.setOnApplyWindowInsetsListener(this@doOnApplyWindowInsets) { _, insets ->
          block(this@doOnApplyWindowInsets, insets, initialPadding)
          ViewCompat.onApplyWindowInsets(this@doOnApplyWindowInsets, insets)
        }

        requestApplyInsets()
      }

      override fun onViewDetachedFromWindow(v: View) = Unit
    })
  }

  // When attached, a detach listener clears the insets listener later. When not yet attached, any
  // current insets listener is cleared now, and the attach callback above installs the new one.
  if (isAttachedToWindow) {
    // Remove the insets listener once the view has been detached
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
      override fun onViewAttachedToWindow(v: View) = Unit

      override fun onViewDetachedFromWindow(v: View) {
        removeOnAttachStateChangeListener(this)
        ViewCompat.setOnApplyWindowInsetsListener(this@doOnApplyWindowInsets, null)
      }
    })
  } else {
    ViewCompat.setOnApplyWindowInsetsListener(this, null)
  }
}

private fun View.paddingRect(): Rect = Rect(paddingLeft, paddingTop, paddingRight, paddingBottom)

/**
 * Will set the height of the view to match the parent if the view is smaller than the parent
 */
fun View.matchParentHeight() {
  // Throws if the view has no parent or the parent is not a ViewGroup.
  val parent = parent as ViewGroup
  if(height < parent.height) {
    // Reassigning layoutParams, not just mutating them, makes the view request a new layout.
    layoutParams = layoutParams.apply {
      height = parent.height
    }
  }
}

fun View.hasFocusedEditText(): Boolean {
  var hasFocusedEditText = false
  when(this) {
    is ViewGroup -> {
      (0 until childCount).forEach {
        // The child call comes first so that || never short-circuits it, so every child is visited
        // even after a match.
        hasFocusedEditText = getChildAt(it).hasFocusedEditText() || hasFocusedEditText
      }
    }
    is EditText -> {
      if(isFocused) {
        hasFocusedEditText = true
        hasFocusedEditText.apply {
          // A focused EditText also triggers InputMethodUtils.showKeyboard as a side effect.
          InputMethodUtils.showKeyboard(this@hasFocusedEditText)
        }
      }
    }
  }
  return hasFocusedEditText
}

fun View.clearFocusAndHideKeyboard() {
  hideKeyboard()
  clearFocus()
}

fun View.hideKeyboard() {
  val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
  // A null windowToken, as on a detached view, makes this a no-op.
  windowToken?.let{ windowToken ->
    try {
      inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
    } catch (e: RuntimeException) {
      // A failure to hide is reported rather than rethrown.
      ErrorReporter.recordException(e)
    }
  }
}

val TextInputLayout.requireEditText: EditText
  get() = requireNotNull(editText)

/**
 * If [position] lies below the visible items, scrolls to the item half a page of items beyond it.
 */
fun RecyclerView.scrollAheadOfVisible(position: Int, itemCount: Int) {
  val layoutManager = layoutManager
  if (layoutManager !is LinearLayoutManager) {
    throw IllegalArgumentException("Unsupported layoutManager " + layoutManager)
  }
  // Compares against the last partially visible item, so a position that is even partly on screen
  // does not scroll.
  val lastCompletelyVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

  if (position > lastCompletelyVisibleItemPosition) {
    val firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
    val lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
    // Example: completely visible items 3 to 9 give 6, so position 12 targets 15 in a list of 20
    // items, but is clamped to 13 if itemCount is 14.
    val visibleHeight = lastCompletelyVisibleItemPosition - firstCompletelyVisibleItemPosition
    val targetPos = kotlin.math.min(itemCount - 1, position + visibleHeight / 2)
    // targetPos is NO_POSITION (-1) when itemCount is 0.
    if (targetPos != RecyclerView.NO_POSITION) {
      // Posted so the scroll runs after the current layout pass.
      post { layoutManager.scrollToPosition(targetPos) }
    }
  }
}

fun <F : Fragment> View.findFragmentOrNull(): F? {
  return try {
    this.findFragment<F>()
  } catch (e: IllegalStateException) {
    null
  }
}

/**
 * A negative direction checks leftward scrolling; canScrollUp below does the same vertically.
 */
val View.canScrollLeft: Boolean
  get() = canScrollHorizontally(-1)

val View.canScrollUp: Boolean
  get() = canScrollVertically(-1)
