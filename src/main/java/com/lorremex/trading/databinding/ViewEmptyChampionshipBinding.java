/*
 * Binds the empty championship layout, a LinearLayout root with an icon and a label. bind looks up
 * the icon, then the label, and returns a binding only when both exist; otherwise it throws with
 * the name of the first missing id.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewEmptyChampionshipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same view as rootView, taken from the single root cast in bind.
   */
  @NonNull
  public final LinearLayout emptyChampionshipRoot;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final TextView emptyLabel;

  private ViewEmptyChampionshipBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyChampionshipRoot, @NonNull ImageView emptyIcon,
      @NonNull TextView emptyLabel) {
    this.rootView = rootView;
    this.emptyChampionshipRoot = emptyChampionshipRoot;
    this.emptyIcon = emptyIcon;
    this.emptyLabel = emptyLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyChampionshipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyChampionshipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still applies the parent's layout params; addView
    // below attaches the view only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_empty_championship, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyChampionshipBinding bind(@NonNull View rootView) {
    int id;
    // A labelled block: each break skips the return and falls through to the error code after the
    // block.
    missingId: {
      LinearLayout emptyChampionshipRoot = (LinearLayout) rootView;

      id = R.id.emptyIcon;
      ImageView emptyIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.emptyLabel;
      TextView emptyLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyLabel == null) {
        break missingId;
      }

      return new ViewEmptyChampionshipBinding((LinearLayout) rootView, emptyChampionshipRoot,
          emptyIcon, emptyLabel);
    }
    // Reached only through a break; id then holds R.id.emptyIcon or R.id.emptyLabel, whichever
    // lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
