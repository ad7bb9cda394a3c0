/*
 * Holds typed references to the visitor message layout: a FrameLayout root holding one message
 * TextView. Both inflate overloads inflate the layout without attaching, optionally add it to the
 * parent by hand, then pass it to bind. With a single required child, bind throws directly,
 * without the labeled block the other bindings use.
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

public final class AdapterItemZendeskChatVisitorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView visitorMessage;

  @NonNull
  public final FrameLayout visitorMessageRoot;

  private AdapterItemZendeskChatVisitorBinding(@NonNull FrameLayout rootView,
      @NonNull TextView visitorMessage, @NonNull FrameLayout visitorMessageRoot) {
    this.rootView = rootView;
    this.visitorMessage = visitorMessage;
    this.visitorMessageRoot = visitorMessageRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemZendeskChatVisitorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemZendeskChatVisitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the FrameLayout itself, not the parent, so bind gets the
    // right view. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_item_zendesk_chat_visitor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemZendeskChatVisitorBinding bind(@NonNull View rootView) {
    // The only required child. If it is absent, the exception names R.id.visitorMessage by its
    // resource name.
    int id = R.id.visitorMessage;
    TextView visitorMessage = ViewBindings.findChildViewById(rootView, id);
    if (visitorMessage == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is reused as visitorMessageRoot. A root that is not a FrameLayout fails with a
    // ClassCastException, but only after visitorMessage has been found.
    FrameLayout visitorMessageRoot = (FrameLayout) rootView;

    return new AdapterItemZendeskChatVisitorBinding((FrameLayout) rootView, visitorMessage, visitorMessageRoot);
  }
}
