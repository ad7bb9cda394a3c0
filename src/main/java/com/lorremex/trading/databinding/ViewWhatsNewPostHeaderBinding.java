/*
 * Wraps the header layout, a LinearLayout root holding a creation-time text and a title text, in
 * final typed fields. inflate builds the tree and may add it to a parent, then bind finds both
 * text views by id and throws naming the first missing one. The content binding reaches this class
 * through bind on its header child.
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

public final class ViewWhatsNewPostHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView createTimeText;

  @NonNull
  public final TextView titleText;

  /**
   * Same object as rootView; bind casts the single root for both fields.
   */
  @NonNull
  public final LinearLayout whatsNewPostHeaderRoot;

  private ViewWhatsNewPostHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView createTimeText, @NonNull TextView titleText,
      @NonNull LinearLayout whatsNewPostHeaderRoot) {
    this.rootView = rootView;
    this.createTimeText = createTimeText;
    this.titleText = titleText;
    this.whatsNewPostHeaderRoot = whatsNewPostHeaderRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWhatsNewPostHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWhatsNewPostHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens through addView, which throws if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.view_whats_new_post_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWhatsNewPostHeaderBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.createTimeText;
      TextView createTimeText = ViewBindings.findChildViewById(rootView, id);
      if (createTimeText == null) {
        break missingId;
      }

      // The field is titleText, but the lookup uses the id titleTextId, so renaming that id in the
      // layout must be matched here.
      id = R.id.titleTextId;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException rather than the missing-view
      // error.
      LinearLayout whatsNewPostHeaderRoot = (LinearLayout) rootView;

      return new ViewWhatsNewPostHeaderBinding((LinearLayout) rootView, createTimeText, titleText,
          whatsNewPostHeaderRoot);
    }
    // Reached only through a break, so id holds the first failed lookup, converted to its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
