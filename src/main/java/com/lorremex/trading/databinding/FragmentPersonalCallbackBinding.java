/*
 * Gives typed access to the views of R.layout.fragment_personal_callback, whose root is a
 * NestedScrollView. The inflate overloads create the view tree and pass its root to bind, which
 * can also be used on a view inflated elsewhere. bind looks up the seven required children in a
 * fixed order and stops at the first one it cannot find. It then throws a NullPointerException
 * naming that id, so the binding is built only when every view is present.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.lorremex.trading.views.components.buttons.ProgressButton;
import com.lorremex.trading.views.components.buttons.ScalableButton;

public final class FragmentPersonalCallbackBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final ScalableButton addNumberButton;

    @NonNull
    public final ScalableButton changeNumberButton;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView error;

    @NonNull
    public final TextView header;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final NestedScrollView personalCallbackRoot;

    @NonNull
    public final ProgressButton requestCallbackButton;

    /**
     * Private, so bind is the only way to create a binding, and it calls this only once every
     * lookup has succeeded.
     */
    private FragmentPersonalCallbackBinding(@NonNull NestedScrollView rootView,
            @NonNull ScalableButton addNumberButton, @NonNull ScalableButton changeNumberButton,
            @NonNull TextView description, @NonNull TextView error, @NonNull TextView header,
            @NonNull ImageView icon, @NonNull NestedScrollView personalCallbackRoot,
            @NonNull ProgressButton requestCallbackButton) {
        this.rootView = rootView;
        this.addNumberButton = addNumberButton;
        this.changeNumberButton = changeNumberButton;
        this.description = description;
        this.error = error;
        this.header = header;
        this.icon = icon;
        this.personalCallbackRoot = personalCallbackRoot;
        this.requestCallbackButton = requestCallbackButton;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPersonalCallbackBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root keeps no layout parameters from a container and is
        // not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPersonalCallbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done by hand after inflating with attachToRoot false, so root stays the
        // inflated NestedScrollView and is not replaced by the parent. attachToParent true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_personal_callback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPersonalCallbackBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that the first missing view can be reported by name.
        int id;
        // Breaking out of this block skips the return and leaves id holding the id that failed. If
        // icon is missing, for example, the throw reports R.id.icon and no later lookup runs.
        missingId: {
            id = R.id.add_number_button;
            ScalableButton addNumberButton = ViewBindings.findChildViewById(rootView, id);
            if (addNumberButton == null) {
                break missingId;
            }

            id = R.id.change_number_button;
            ScalableButton changeNumberButton = ViewBindings.findChildViewById(rootView, id);
            if (changeNumberButton == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.error;
            TextView error = ViewBindings.findChildViewById(rootView, id);
            if (error == null) {
                break missingId;
            }

            id = R.id.header;
            TextView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // The root is reused here without a lookup. The cast throws ClassCastException if the
            // layout's root is not a NestedScrollView.
            NestedScrollView personalCallbackRoot = (NestedScrollView) rootView;

            id = R.id.request_callback_button;
            ProgressButton requestCallbackButton = ViewBindings.findChildViewById(rootView, id);
            if (requestCallbackButton == null) {
                break missingId;
            }

            // Reached only when all seven lookups have returned non-null views;
            // personalCallbackRoot and rootView are the same object.
            return new FragmentPersonalCallbackBinding((NestedScrollView) rootView, addNumberButton,
                    changeNumberButton, description, error, header, icon, personalCallbackRoot,
                    requestCallbackButton);
        }
        // Turns the numeric id into its package:type/entry resource name so the error names the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
