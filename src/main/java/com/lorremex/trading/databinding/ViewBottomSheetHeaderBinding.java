/*
 * Holds typed references to the bottom-sheet header's title and its back and close images, so
 * callers need no lookups of their own. Either inflate overload inflates the layout and passes the
 * new root to bind. bind finds the four child views in a fixed order and either builds the binding
 * or throws a NullPointerException that names the first id it could not find. All fields are final
 * and set once, so a binding never changes after bind returns.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorremex.trading.R;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of R.layout.view_bottom_sheet_header, as its callers use them.
 */
public final class ViewBottomSheetHeaderBinding implements ViewBinding {
  /**
   * The inflated layout's top view, kept private and exposed through getRoot; bind casts it to
   * FrameLayout without a check.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout sheetHeaderRoot;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final ImageView closeView;

  private ViewBottomSheetHeaderBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout sheetHeaderRoot, @NonNull TextView headerTitle, @NonNull ImageView backView, @NonNull ImageView closeView) {
    this.rootView = rootView;
    this.sheetHeaderRoot = sheetHeaderRoot;
    this.headerTitle = headerTitle;
    this.backView = backView;
    this.closeView = closeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomSheetHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomSheetHeaderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done separately below, so a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.view_bottom_sheet_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomSheetHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup. On a break, id still holds the id of the first
    // missing view, and the lookups after it are skipped.
    missingId: {
      id = R.id.sheetHeaderRoot;
      LinearLayout sheetHeaderRoot = ViewBindings.findChildViewById(rootView, id);
      if (sheetHeaderRoot == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.backView;
      ImageView backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.closeView;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      return new ViewBottomSheetHeaderBinding((FrameLayout) rootView, sheetHeaderRoot, headerTitle, backView, closeView);
    }
    // Runs only when a lookup came back null, and turns the numeric id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));

  }
}
