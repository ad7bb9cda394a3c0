/*
 * Binds a LinearLayout row holding a tag TextView and a title TextView. inflate builds
 * R.layout.adapter_item_title and passes its root to bind, which finds tag_view and then title,
 * casts the root, and returns a holder of final references. A missing child ends in a
 * NullPointerException that names it.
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

public final class AdapterItemTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tagView;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleRoot;

  /**
   * Reached only from bind; rootView and titleRoot hold the same LinearLayout.
   */
  private AdapterItemTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView tagView,
      @NonNull TextView title, @NonNull LinearLayout titleRoot) {
    this.rootView = rootView;
    this.tagView = tagView;
    this.title = title;
    this.titleRoot = titleRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params. Attachment happens through
    // addView, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.adapter_item_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemTitleBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.tag_view;
      TextView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast comes after both lookups, so a missing child is reported before a root that is
      // not a LinearLayout raises ClassCastException.
      LinearLayout titleRoot = (LinearLayout) rootView;

      return new AdapterItemTitleBinding((LinearLayout) rootView, tagView, title, titleRoot);
    }
    // id holds the ID of the lookup that broke out. For example, it is R.id.title when
    // tag_view was found but title was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
