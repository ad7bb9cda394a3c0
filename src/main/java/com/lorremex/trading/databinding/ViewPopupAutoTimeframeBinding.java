/*
 * Binds a FrameLayout popup with one TextView child. bind finds messageView by id, casts the root
 * for timeframePopupRoot, and throws naming messageView if it is absent.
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

public final class ViewPopupAutoTimeframeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView messageView;

  /**
   * Same FrameLayout as rootView; both come from one cast of the root.
   */
  @NonNull
  public final FrameLayout timeframePopupRoot;

  private ViewPopupAutoTimeframeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView messageView, @NonNull FrameLayout timeframePopupRoot) {
    this.rootView = rootView;
    this.messageView = messageView;
    this.timeframePopupRoot = timeframePopupRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPopupAutoTimeframeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPopupAutoTimeframeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching and added only when attachToParent is true, so a null
    // parent needs attachToParent false.
    View root = inflater.inflate(R.layout.view_popup_auto_timeframe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPopupAutoTimeframeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The only child lookup, so messageView is the single id the missing-view error can name.
      id = R.id.messageView;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here, after messageView was found.
      FrameLayout timeframePopupRoot = (FrameLayout) rootView;

      return new ViewPopupAutoTimeframeBinding((FrameLayout) rootView, messageView,
          timeframePopupRoot);
    }
    // Only the messageView break reaches here; getResourceName gives the message its readable id
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
