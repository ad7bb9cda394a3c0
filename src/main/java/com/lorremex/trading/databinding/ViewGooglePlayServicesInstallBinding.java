/*
 * Binds the Google Play services install message, whose layout consists of a single TextView root.
 * inflate inflates it without attaching, adds it to the view group on request, and calls bind.
 * bind rejects a null view and otherwise casts it to TextView.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;

/** Binding of view_google_play_services_install: the install message is one text view, its root. */
public final class ViewGooglePlayServicesInstallBinding implements ViewBinding {
    /**
     * Points to the same TextView as rootView; the constructor assigns both from one argument.
     */
    public final TextView installGooglePlayServicesMessage;
    private final TextView rootView;

    private ViewGooglePlayServicesInstallBinding(TextView rootView) {
        this.rootView = rootView;
        // The message view is the root itself, so no child lookup is needed.
        this.installGooglePlayServicesMessage = rootView;
    }

    @Override
    public TextView getRoot() {
        return this.rootView;
    }

    public static ViewGooglePlayServicesInstallBinding inflate(LayoutInflater layoutInflater) {
        return ViewGooglePlayServicesInstallBinding.inflate(layoutInflater, null, false);
    }

    public static ViewGooglePlayServicesInstallBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.view_google_play_services_install, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return ViewGooglePlayServicesInstallBinding.bind(view);
    }

    public static ViewGooglePlayServicesInstallBinding bind(View view) {
        // A null view throws NullPointerException with the message "rootView". A non-null view
        // that is not a TextView throws ClassCastException at the cast.
        if (view != null) {
            return new ViewGooglePlayServicesInstallBinding((TextView) view);
        }
        throw new NullPointerException("rootView");
    }
}
