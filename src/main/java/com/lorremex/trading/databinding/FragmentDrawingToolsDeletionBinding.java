/*
 * Binds the drawing tools deletion layout, whose root is a NestedScrollView holding a delete
 * button. inflate builds the tree and calls bind, which finds the button by ID and stores the root
 * twice, privately for getRoot and publicly as drawingToolsDeletionRoot. If the button is absent,
 * bind throws a NullPointerException naming delete_button.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;
import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.lorremex.trading.views.components.buttons.ScalableButton;

public final class FragmentDrawingToolsDeletionBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ScalableButton deleteButton;

  @NonNull
  public final NestedScrollView drawingToolsDeletionRoot;

  @NonNull
  public static FragmentDrawingToolsDeletionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDrawingToolsDeletionBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, parent only supplies layout params; true needs a non-null parent
    // since the root is then added with addView.
    View root = inflater.inflate(R.layout.fragment_drawing_tools_deletion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private FragmentDrawingToolsDeletionBinding(@NonNull NestedScrollView rootView,
      @NonNull ScalableButton deleteButton,
      @NonNull NestedScrollView drawingToolsDeletionRoot) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.drawingToolsDeletionRoot = drawingToolsDeletionRoot;
  }

  @NonNull
  public static FragmentDrawingToolsDeletionBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break always leaves id at R.id.delete_button.
    missingId: {
      id = R.id.delete_button;
      ScalableButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      // A root that is not a NestedScrollView fails this cast with ClassCastException.
      NestedScrollView drawingToolsDeletionRoot = (NestedScrollView) rootView;

      return new FragmentDrawingToolsDeletionBinding((NestedScrollView) rootView, deleteButton,
          drawingToolsDeletionRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
