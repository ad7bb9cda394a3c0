/*
 * Binds the id field layout, whose LinearLayout root holds one LabelTextTiles child. inflate
 * builds R.layout.view_id_field and passes the root to bind. bind stores the root as both rootView
 * and idButtonRoot and stores the child it finds as idTextTiles.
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

import androidx.annotation.NonNull;

import com.lorremex.trading.views.components.text.tiles.LabelTextTiles;

public final class ViewIdFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout idButtonRoot;

  @NonNull
  public final LabelTextTiles idTextTiles;

  private ViewIdFieldBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout idButtonRoot,
      @NonNull LabelTextTiles idTextTiles) {
    this.rootView = rootView;
    this.idButtonRoot = idButtonRoot;
    this.idTextTiles = idTextTiles;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIdFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIdFieldBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the layout's root; addView attaches it only on
    // request, and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_id_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIdFieldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any id is set, so a root of the wrong type fails with
      // ClassCastException and not with the missing-view message.
      LinearLayout idButtonRoot = (LinearLayout) rootView;

      id = R.id.idTextTiles;
      LabelTextTiles idTextTiles = ViewBindings.findChildViewById(rootView, id);
      if (idTextTiles == null) {
        break missingId;
      }

      return new ViewIdFieldBinding((LinearLayout) rootView, idButtonRoot, idTextTiles);
    }
    // This is reached only when idTextTiles is absent, so the message always names that one id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
