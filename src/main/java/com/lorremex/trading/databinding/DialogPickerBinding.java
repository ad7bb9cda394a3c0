/*
 * Binds an inflated R.layout.dialog_picker view: a FrameLayout root with one required NumberPicker
 * child from the com.shawnlin.numberpicker library. Both inflate overloads inflate the layout and
 * pass it to bind. bind casts the root first, then looks up the picker. On success it returns a
 * binding with the root stored as both rootView and dialogPickerRoot. A missing picker ends in a
 * NullPointerException naming its resource.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;
import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.shawnlin.numberpicker.NumberPicker;

/** A view binding for {@code dialog_picker.xml}. */
public final class DialogPickerBinding implements ViewBinding {

  @NonNull private final FrameLayout rootView;

  @NonNull public final FrameLayout dialogPickerRoot;

  @NonNull public final NumberPicker picker;

  private DialogPickerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout dialogPickerRoot,
      @NonNull NumberPicker picker) {
    this.rootView = rootView;
    this.dialogPickerRoot = dialogPickerRoot;
    this.picker = picker;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false for the inflater. Attachment, if requested, is the addView
    // that follows, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPickerBinding bind(@NonNull View rootView) {
    // Unlike the lookup-first order, the root is cast before the picker search. A non-FrameLayout
    // root therefore throws ClassCastException even when the picker exists.
    FrameLayout dialogPickerRoot = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.picker;
      // The result is assigned to NumberPicker, so a view with this id of a different class fails
      // the cast rather than yielding null.
      NumberPicker picker = ViewBindings.findChildViewById(rootView, id);
      if (picker == null) {
        break missingId;
      }

      return new DialogPickerBinding((FrameLayout) rootView, dialogPickerRoot, picker);
    }
    // The id is resolved to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
