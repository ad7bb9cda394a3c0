/*
 * Binds the unstable connection layout: a LinearLayout root with a logo image, a message text, a
 * Google Play services install view and an outlined reconnect button. inflate builds the layout
 * and passes its root to bind, which resolves the four children by id in turn and throws on the
 * first absent one, naming it. The install view and the button are the app's own view classes, so
 * for the casts to pass the layout must use those classes or subclasses of them.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorremex.trading.R;
import com.lorremex.trading.helpers.gms.GooglePlayServicesInstallView;
import com.lorremex.trading.views.components.buttons.OutlinedButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewUnstableConnectionBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView connectionLogoStub;

  public final TextView connectionMessage;

  public final GooglePlayServicesInstallView googlePlayServicesInstallView;

  public final OutlinedButton reconnectButton;

  /**
   * The root itself, identical to what getRoot returns.
   */
  public final LinearLayout unstableConnectionRoot;

  private ViewUnstableConnectionBinding(LinearLayout rootView, ImageView connectionLogoStub,
      TextView connectionMessage, GooglePlayServicesInstallView googlePlayServicesInstallView,
      OutlinedButton reconnectButton, LinearLayout unstableConnectionRoot) {
    this.rootView = rootView;
    this.connectionLogoStub = connectionLogoStub;
    this.connectionMessage = connectionMessage;
    this.googlePlayServicesInstallView = googlePlayServicesInstallView;
    this.reconnectButton = reconnectButton;
    this.unstableConnectionRoot = unstableConnectionRoot;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewUnstableConnectionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewUnstableConnectionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params. attachToRoot stays false so the
    // returned view is the layout root that bind needs.
    View root = inflater.inflate(R.layout.view_unstable_connection, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewUnstableConnectionBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.connectionLogoStub;
      ImageView connectionLogoStub = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (connectionLogoStub == null) {
        break missingId;
      }

      id = R.id.connectionMessage;
      TextView connectionMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (connectionMessage == null) {
        break missingId;
      }

      id = R.id.googlePlayServicesInstallView;
      // A view with this id but of another class fails the cast with ClassCastException instead of
      // producing the missing-view error.
      GooglePlayServicesInstallView googlePlayServicesInstallView = (GooglePlayServicesInstallView) ViewBindings.findChildViewById(rootView, id);
      if (googlePlayServicesInstallView == null) {
        break missingId;
      }

      id = R.id.reconnectButton;
      OutlinedButton reconnectButton = (OutlinedButton) ViewBindings.findChildViewById(rootView, id);
      if (reconnectButton == null) {
        break missingId;
      }

      // Cast after all four children are found; a root of another type throws ClassCastException
      // here.
      LinearLayout unstableConnectionRoot = (LinearLayout) rootView;

      return new ViewUnstableConnectionBinding((LinearLayout) rootView, connectionLogoStub,
          connectionMessage, googlePlayServicesInstallView, reconnectButton, unstableConnectionRoot);
    }
    // id holds the last value stored before the break, for example R.id.reconnectButton when only
    // the button is absent. getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
