/*
 * Wraps a layout whose root is itself a TextSwitcher, so there are no children to look up and bind
 * only checks and casts the root.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;

public final class ViewTextSwitcherBinding implements ViewBinding {

    @NonNull
    private final TextSwitcher rootView;

    @NonNull
    public final TextSwitcher textSwitcher;

    @NonNull
    public static ViewTextSwitcherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    @Override
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public static ViewTextSwitcherBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly; the view is added to parent afterwards when asked,
        // which needs a non-null parent.
        View view = inflater.inflate(R.layout.view_text_switcher, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public TextSwitcher getRootView() {
        return rootView;
    }

    private ViewTextSwitcherBinding(
            @NonNull TextSwitcher rootView,
            @NonNull TextSwitcher textSwitcher) {
        this.rootView = rootView;
        this.textSwitcher = textSwitcher;
    }

    @NonNull
    public static ViewTextSwitcherBinding bind(@NonNull View rootView) {
        // Casting null would succeed, so without this check a null root would produce a binding
        // with null fields. The check rejects it with the message rootView.
        if (rootView == null) throw new NullPointerException("rootView");

        TextSwitcher _rootView = (TextSwitcher) rootView;
        // rootView and textSwitcher end up as the same object.
        return new ViewTextSwitcherBinding(_rootView, _rootView);
    }
}
