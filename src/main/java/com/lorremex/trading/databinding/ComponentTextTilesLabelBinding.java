/*
 * Binds an inflated label tile: a LinearLayout root with two required TextViews, contentText and
 * labelText. Either inflate overload produces the view and passes it to bind. bind checks both
 * children by id and then returns a binding with final fields. The cast root fills both rootView
 * and textTilesLabelRoot.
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
import androidx.annotation.Nullable;

/** A view binding for {@code component_text_tiles_label.xml}. */
public final class ComponentTextTilesLabelBinding implements ViewBinding {

  @NonNull private final LinearLayout rootView;

  @NonNull public final TextView contentText;

  @NonNull public final TextView labelText;

  @NonNull public final LinearLayout textTilesLabelRoot;

  private ComponentTextTilesLabelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentText, @NonNull TextView labelText,
      @NonNull LinearLayout textTilesLabelRoot) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.labelText = labelText;
    this.textTilesLabelRoot = textTilesLabelRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentTextTilesLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentTextTilesLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is fixed at false here, so the returned root is the layout's own root. The
    // next step adds it to parent when requested.
    View root = inflater.inflate(R.layout.component_text_tiles_label, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentTextTilesLabelBinding bind(@NonNull View rootView) {
    int id;
    // Recording the id before each lookup means a break reports the exact child, contentText or
    // labelText, that is absent.
    missingId: {
      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast, after both
      // lookups succeed.
      LinearLayout textTilesLabelRoot = (LinearLayout) rootView;

      return new ComponentTextTilesLabelBinding((LinearLayout) rootView, contentText, labelText,
          textTilesLabelRoot);
    }
    // The numeric id becomes its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
