/*
 * Binds an inflated tile layout: a LinearLayout root with two required TextViews, contentText and
 * descriptionText. The inflate overloads inflate R.layout.component_text_tiles_description and
 * hand the result to bind. bind confirms both children exist before building the immutable
 * binding. The root appears twice, as rootView and as textTilesDescriptionRoot.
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

/** A view binding for {@code component_text_tiles_description.xml}. */
public final class ComponentTextTilesDescriptionBinding implements ViewBinding {

  @NonNull private final LinearLayout rootView;

  @NonNull public final TextView contentText;

  @NonNull public final TextView descriptionText;

  @NonNull public final LinearLayout textTilesDescriptionRoot;

  private ComponentTextTilesDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentText, @NonNull TextView descriptionText,
      @NonNull LinearLayout textTilesDescriptionRoot) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.descriptionText = descriptionText;
    this.textTilesDescriptionRoot = textTilesDescriptionRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentTextTilesDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with parent null and attachToParent false, so the view comes
    // back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentTextTilesDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. A supplied parent only shapes the layout
    // parameters, and attachment is left to the explicit addView.
    View root = inflater.inflate(R.layout.component_text_tiles_description, parent, false);
    // If true, parent must be non-null for addView to succeed.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentTextTilesDescriptionBinding bind(@NonNull View rootView) {
    int id;
    // Before each search, the id is saved. On a break, id names the first of contentText or
    // descriptionText that was not found.
    missingId: {
      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // Casting the root can throw ClassCastException for a non-LinearLayout view. This is reached
      // only after both children are present.
      LinearLayout textTilesDescriptionRoot = (LinearLayout) rootView;

      return new ComponentTextTilesDescriptionBinding((LinearLayout) rootView, contentText,
          descriptionText, textTilesDescriptionRoot);
    }
    // Builds the error text from the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
