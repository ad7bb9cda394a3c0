/*
 * Binds a status card: a MaterialCardView holding an advantages TextView, a divider View, an icon,
 * a LabelTextTiles and a nested progress layout. bind looks the children up by id in that order
 * and wraps the progress child in its own ViewProgressbarCardBinding. Callers therefore reach its
 * inner views through progress rather than through a raw View. Any missing id aborts the whole
 * bind with an exception naming it.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import com.lorremex.trading.R;
import com.lorremex.trading.views.components.text.tiles.LabelTextTiles;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewNextStatusProgressBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView advantagesButton;

  @NonNull
  public final View buttonDivider;

  /**
   * A binding, not a view: the included layout is bound separately, and its root view is reached
   * through this object's getRoot().
   */
  @NonNull
  public final ViewProgressbarCardBinding progress;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final LabelTextTiles statusLabelTextTiles;

  @NonNull
  public final MaterialCardView statusRoot;

  private ViewNextStatusProgressBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView advantagesButton, @NonNull View buttonDivider,
      @NonNull ViewProgressbarCardBinding progress, @NonNull ImageView statusIcon,
      @NonNull LabelTextTiles statusLabelTextTiles, @NonNull MaterialCardView statusRoot) {
    this.rootView = rootView;
    this.advantagesButton = advantagesButton;
    this.buttonDivider = buttonDivider;
    this.progress = progress;
    this.statusIcon = statusIcon;
    this.statusLabelTextTiles = statusLabelTextTiles;
    this.statusRoot = statusRoot;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNextStatusProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNextStatusProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added by hand, so the parent may be null unless attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_next_status_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNextStatusProgressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.advantagesButton;
      TextView advantagesButton = ViewBindings.findChildViewById(rootView, id);
      if (advantagesButton == null) {
        break missingId;
      }

      id = R.id.buttonDivider;
      View buttonDivider = ViewBindings.findChildViewById(rootView, id);
      if (buttonDivider == null) {
        break missingId;
      }

      id = R.id.progress;
      // Looked up as a plain View because only the nested binding needs its concrete type; the
      // null check runs before bind is handed the view.
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // Runs before statusIcon and statusLabelTextTiles are checked, so the nested bind sees the
      // progress view even if a later outer lookup then fails.
      ViewProgressbarCardBinding progressBinding = ViewProgressbarCardBinding.bind(progress);

      id = R.id.statusIcon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.statusLabelTextTiles;
      LabelTextTiles statusLabelTextTiles = ViewBindings.findChildViewById(rootView, id);
      if (statusLabelTextTiles == null) {
        break missingId;
      }

      MaterialCardView statusRoot = (MaterialCardView) rootView;

      return new ViewNextStatusProgressBinding((MaterialCardView) rootView, advantagesButton,
          buttonDivider, progressBinding, statusIcon, statusLabelTextTiles, statusRoot);
    }
    // With every lookup up to progress passing but statusIcon absent, id is R.id.statusIcon here
    // and its name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
