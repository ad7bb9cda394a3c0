/*
 * Binds the adapter_item_notifications_header layout, which is a single TextView, exposing it as
 * both getRoot() and notificationHeader.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;

public final class AdapterItemNotificationsHeaderBinding implements ViewBinding {
    public final TextView notificationHeader;
    private final TextView rootView;

    private AdapterItemNotificationsHeaderBinding(TextView textView, TextView textView2) {
        this.rootView = textView;
        this.notificationHeader = textView2;
    }

    @Override
    public TextView getRoot() {
        return this.rootView;
    }

    public static AdapterItemNotificationsHeaderBinding inflate(LayoutInflater layoutInflater) {
        return AdapterItemNotificationsHeaderBinding.inflate(layoutInflater, null, false);
    }

    /**
     * Inflated without attaching so that bind receives the TextView itself rather than the parent.
     * addView with bl true requires viewGroup to be non-null.
     */
    public static AdapterItemNotificationsHeaderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean bl) {
        View view = layoutInflater.inflate(R.layout.adapter_item_notifications_header, viewGroup, false);
        if (bl) {
            viewGroup.addView(view);
        }
        return AdapterItemNotificationsHeaderBinding.bind(view);
    }

    /**
     * Only null is rejected, with NullPointerException("rootView"). Any non-null view that is not
     * a TextView fails the cast with ClassCastException.
     */
    public static AdapterItemNotificationsHeaderBinding bind(View view) {
        if (view != null) {
            TextView textView = (TextView)view;
            return new AdapterItemNotificationsHeaderBinding(textView, textView);
        }
        throw new NullPointerException("rootView");
    }
}
