/*
 * View binding for the chat activity layout: inflate loads the layout, and bind resolves each
 * required child by id into final fields, nesting a ViewUserIdBinding for the user id section.
 * Callers keep the returned instance and reach views through its fields, while getRoot gives the
 * outer LinearLayout.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityChatbotBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final FrameLayout chatContent;

    public final ProgressBar chatProgressBar;

    public final LinearLayout chatRoot;

    public final Toolbar chatToolbar;

    public final TextView toolbarTitle;

    public final ViewUserIdBinding viewUserId;

    private ActivityChatbotBinding(LinearLayout rootView, FrameLayout chatContent,
            ProgressBar chatProgressBar, LinearLayout chatRoot, Toolbar chatToolbar,
            TextView toolbarTitle, ViewUserIdBinding viewUserId) {
        this.rootView = rootView;
        this.chatContent = chatContent;
        this.chatProgressBar = chatProgressBar;
        this.chatRoot = chatRoot;
        this.chatToolbar = chatToolbar;
        this.toolbarTitle = toolbarTitle;
        this.viewUserId = viewUserId;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent and without attaching, so the caller must add getRoot to a
     * hierarchy itself.
     */
    public static ActivityChatbotBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityChatbotBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent without attaching lets the parent supply layout parameters; the
        // root is added by addView only when asked, and that step needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_chatbot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityChatbotBinding bind(View rootView) {
        // id always holds the id of the latest lookup, so breaking out of the block reports
        // exactly the view that was missing.
        int id;
        missingId: {
            id = R.id.chatContent;
            FrameLayout chatContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (chatContent == null) {
                break missingId;
            }
            id = R.id.chatProgressBar;
            ProgressBar chatProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (chatProgressBar == null) {
                break missingId;
            }
            // The root view is itself chatRoot, so it needs no lookup and can never be the missing
            // view.
            LinearLayout chatRoot = (LinearLayout) rootView;
            id = R.id.chatToolbar;
            Toolbar chatToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (chatToolbar == null) {
                break missingId;
            }
            id = R.id.toolbarTitle;
            TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }
            id = R.id.viewUserId;
            View viewUserId = ViewBindings.findChildViewById(rootView, id);
            if (viewUserId == null) {
                break missingId;
            }
            // The included view found under viewUserId is passed to ViewUserIdBinding.bind to
            // build the nested binding exposed by this field.
            ViewUserIdBinding binding_viewUserId = ViewUserIdBinding.bind(viewUserId);

            return new ActivityChatbotBinding((LinearLayout) rootView, chatContent,
                    chatProgressBar, chatRoot, chatToolbar, toolbarTitle, binding_viewUserId);
        }
        // Resolves the numeric id to its resource name so the NullPointerException names the
        // missing view; for example, it names chatToolbar when the toolbar is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
