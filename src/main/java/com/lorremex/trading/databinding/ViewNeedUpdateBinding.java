/*
 * Gives typed access to the view_need_update layout: a LinearLayout root holding an update button,
 * an icon, a title and a subtitle. Both inflate overloads end in bind, which looks up each
 * required child by id in a fixed order and builds the binding only once all four are found. A
 * missing child stops the lookups at once and becomes a NullPointerException naming that id. The
 * root is exposed twice, through getRoot and as updateLayoutRoot, and both hold the same object.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;
import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorremex.trading.views.components.buttons.ScalableButton;

public final class ViewNeedUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScalableButton updateButton;

  @NonNull
  public final ImageView updateIcon;

  @NonNull
  public final LinearLayout updateLayoutRoot;

  @NonNull
  public final TextView updateSubtitle;

  @NonNull
  public final TextView updateTitle;

  private ViewNeedUpdateBinding(@NonNull final LinearLayout rootView,
      @NonNull final ScalableButton updateButton, @NonNull final ImageView updateIcon,
      @NonNull final LinearLayout updateLayoutRoot, @NonNull final TextView updateSubtitle,
      @NonNull final TextView updateTitle) {
    this.rootView = rootView;
    this.updateButton = updateButton;
    this.updateIcon = updateIcon;
    this.updateLayoutRoot = updateLayoutRoot;
    this.updateSubtitle = updateSubtitle;
    this.updateTitle = updateTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNeedUpdateBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNeedUpdateBinding inflate(@NonNull final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // The parent only supplies layout params here; it is attached by hand below, so parent must be
    // non-null when attachToParent is true.
    final View root = inflater.inflate(R.layout.view_need_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNeedUpdateBinding bind(@NonNull final View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Each break leaves id set to the lookup that failed, so the code after the block names that
    // view. For example, if updateIcon is absent, the second break leaves id equal to
    // R.id.updateIcon, and the message ends with that entry's resource name.
    missingId: {
      id = R.id.updateButton;
      // findChildViewById searches only below rootView and returns null when no view has the id,
      // which is the case each check below catches.
      final ScalableButton updateButton = (ScalableButton) ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      id = R.id.updateIcon;
      final ImageView updateIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (updateIcon == null) {
        break missingId;
      }

      // The root is cast rather than looked up. Because this cast follows the first two lookups, a
      // missing button or icon is reported before a wrong root type could throw
      // ClassCastException.
      final LinearLayout updateLayoutRoot = (LinearLayout) rootView;

      id = R.id.updateSubtitle;
      final TextView updateSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (updateSubtitle == null) {
        break missingId;
      }

      id = R.id.updateTitle;
      final TextView updateTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (updateTitle == null) {
        break missingId;
      }

      return new ViewNeedUpdateBinding((LinearLayout) rootView, updateButton, updateIcon,
          updateLayoutRoot, updateSubtitle, updateTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
