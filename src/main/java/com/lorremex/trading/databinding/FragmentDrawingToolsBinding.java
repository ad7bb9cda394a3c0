/*
 * Binds the drawing tools layout: inflate builds the tree and passes its root to bind, which finds
 * the delete-all button, limit label and list by ID and pairs them with the root LinearLayout,
 * exposed both through getRoot and as drawingToolsRoot. The first child not found ends bind with a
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorremex.trading.views.components.buttons.ScalableButton;

public final class FragmentDrawingToolsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScalableButton deleteAllButton;

  @NonNull
  public final TextView drawingToolsLimitLabel;

  @NonNull
  public final LinearLayout drawingToolsRoot;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public static FragmentDrawingToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDrawingToolsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching so layout params come from parent; when
    // attachToParent is true parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_drawing_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private FragmentDrawingToolsBinding(@NonNull LinearLayout rootView,
      @NonNull ScalableButton deleteAllButton, @NonNull TextView drawingToolsLimitLabel,
      @NonNull LinearLayout drawingToolsRoot, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.deleteAllButton = deleteAllButton;
    this.drawingToolsLimitLabel = drawingToolsLimitLabel;
    this.drawingToolsRoot = drawingToolsRoot;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentDrawingToolsBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the ID being searched; a break jumps past the return straight to the throw with
    // that ID.
    missingId: {
      id = R.id.delete_all_button;
      ScalableButton deleteAllButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteAllButton == null) {
        break missingId;
      }

      id = R.id.drawing_tools_limit_label;
      TextView drawingToolsLimitLabel = ViewBindings.findChildViewById(rootView, id);
      if (drawingToolsLimitLabel == null) {
        break missingId;
      }

      // The root cast sits between lookups but sets no id, so a missing recycler_view still
      // reports its own ID rather than the label's.
      LinearLayout drawingToolsRoot = (LinearLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed, so every view passed here is non-null.
      return new FragmentDrawingToolsBinding((LinearLayout) rootView, deleteAllButton,
          drawingToolsLimitLabel, drawingToolsRoot, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
