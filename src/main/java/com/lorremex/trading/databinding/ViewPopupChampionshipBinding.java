/*
 * Binds a LinearLayout popup holding an ImageView and a TextView. bind finds icon then message by
 * id and uses the root itself for wtcPopupRoot. It throws for the first child not found, so the
 * binding is only built with both present.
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

public final class ViewPopupChampionshipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView message;

  /**
   * The root LinearLayout again, identical to what getRoot() returns.
   */
  @NonNull
  public final LinearLayout wtcPopupRoot;

  private ViewPopupChampionshipBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView message, @NonNull LinearLayout wtcPopupRoot) {
    this.rootView = rootView;
    this.icon = icon;
    this.message = message;
    this.wtcPopupRoot = wtcPopupRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPopupChampionshipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPopupChampionshipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used for layout params; the addView below attaches it only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.view_popup_championship, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPopupChampionshipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // icon is checked before message, so if both are missing the exception names icon.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // Cast after both lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout wtcPopupRoot = (LinearLayout) rootView;

      return new ViewPopupChampionshipBinding((LinearLayout) rootView, icon, message, wtcPopupRoot);
    }
    // With icon present and message absent, id is R.id.message and the thrown text names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
