/*
 * Wraps the inflated post preview row so callers reach its five child views as typed fields
 * instead of repeated lookups. Either inflate method builds the view tree and hands it to bind,
 * which looks each view up once by id and passes them all to the private constructor. bind can
 * also be called on a row that already exists, such as a recycled one.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding of one "What's new" post preview row: its date, unseen badge, title, preview text and
 * like count.
 */
public final class AdapterItemWhatsNewPostPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final View badgeView;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final TextView previewTextLabel;

  @NonNull
  public final TextView likesCountLabel;

  private AdapterItemWhatsNewPostPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dateLabel, @NonNull View badgeView, @NonNull TextView titleLabel,
      @NonNull TextView previewTextLabel, @NonNull TextView likesCountLabel) {
    this.rootView = rootView;
    this.dateLabel = dateLabel;
    this.badgeView = badgeView;
    this.titleLabel = titleLabel;
    this.previewTextLabel = previewTextLabel;
    this.likesCountLabel = likesCountLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemWhatsNewPostPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemWhatsNewPostPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Attaching is false here
    // and is done by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_item_whats_new_post_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemWhatsNewPostPreviewBinding bind(@NonNull View rootView) {
    // findViewById searches rootView and its descendants. Each cast throws ClassCastException if
    // the layout gives that id another view type, and the root must be a LinearLayout; badgeView
    // is left uncast because any View fits it.
    return new AdapterItemWhatsNewPostPreviewBinding(
        (LinearLayout) rootView,
        (TextView) rootView.findViewById(R.id.dateLabel),
        rootView.findViewById(R.id.badgeView),
        (TextView) rootView.findViewById(R.id.titleLabel),
        (TextView) rootView.findViewById(R.id.previewTextLabel),
        (TextView) rootView.findViewById(R.id.likesCountLabel));
  }
}
