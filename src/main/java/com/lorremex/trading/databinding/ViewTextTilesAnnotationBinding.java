/*
 * Holds typed references to a text tiles annotation layout: a LinearLayout root with a label and a
 * value TextView. bind finds the label, casts the root, then finds the value. It returns a holder
 * whose rootView and textTilesAnnotationRoot are the same object, or throws a NullPointerException
 * naming the first id not found.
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

public final class ViewTextTilesAnnotationBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView label;

    @NonNull
    public final LinearLayout textTilesAnnotationRoot;

    @NonNull
    public final TextView value;

    @NonNull
    public static ViewTextTilesAnnotationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    @Override
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public static ViewTextTilesAnnotationBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent gives layout params while attaching stays manual, so the return is the
        // inflated root. A null parent with attachToParent true fails at addView.
        View view = inflater.inflate(R.layout.view_text_tiles_annotation, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    private ViewTextTilesAnnotationBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView label,
            @NonNull LinearLayout textTilesAnnotationRoot,
            @NonNull TextView value) {
        this.rootView = rootView;
        this.label = label;
        this.textTilesAnnotationRoot = textTilesAnnotationRoot;
        this.value = value;
    }

    @NonNull
    public static ViewTextTilesAnnotationBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.label;
            TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (label == null) break missingId;

            // The root is cast between the two lookups. A missing label is reported first, while a
            // wrong root type raises ClassCastException before value is searched.
            LinearLayout _rootView = (LinearLayout) rootView;

            id = R.id.value;
            TextView value = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (value == null) break missingId;

            return new ViewTextTilesAnnotationBinding(_rootView, label, _rootView, value);
        }
        // If value is absent, id is R.id.value at the break, and its resource name ends the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
