/*
 * Binds a header menu row: a FrameLayout root wrapping a single header TextView. inflate creates
 * the row and passes it to bind. bind confirms that the header exists and then casts the root. The
 * root is exposed twice, as getRoot and as menuItemRoot, both the same object.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdapterItemHeaderMenuItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final FrameLayout menuItemRoot;

  private AdapterItemHeaderMenuItemBinding(@NonNull FrameLayout rootView, @NonNull TextView header,
      @NonNull FrameLayout menuItemRoot) {
    this.rootView = rootView;
    this.header = header;
    this.menuItemRoot = menuItemRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemHeaderMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemHeaderMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is always inflated detached; a parent only provides layout params. Attaching is done
    // below, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_item_header_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemHeaderMenuItemBinding bind(@NonNull View rootView) {
    // header is the only lookup, so whenever the labelled block is left by break, id names header
    // in the error.
    int id;
    missingId: {
      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The cast comes after the header check. A wrongly typed root that also lacks a header
      // reports the missing id instead of a ClassCastException.
      FrameLayout menuItemRoot = (FrameLayout) rootView;

      return new AdapterItemHeaderMenuItemBinding((FrameLayout) rootView, header, menuItemRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
