/*
 * Wraps a layout whose top view is a single TextView used as the agent message. Both inflate
 * overloads end in bind, which needs no child lookups: the root itself is the message view.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;

public final class AdapterItemZendeskChatAgentBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView; the layout has no children to look up.
   */
  @NonNull
  public final TextView agentMessage;

  private AdapterItemZendeskChatAgentBinding(@NonNull TextView rootView,
      @NonNull TextView agentMessage) {
    this.rootView = rootView;
    this.agentMessage = agentMessage;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemZendeskChatAgentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemZendeskChatAgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_item_zendesk_chat_agent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemZendeskChatAgentBinding bind(@NonNull View rootView) {
    // An explicit check gives a null root a clear NullPointerException message instead of failing
    // later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws a ClassCastException here. There is no id to report,
    // since the root itself is the message view.
    TextView agentMessage = (TextView) rootView;

    return new AdapterItemZendeskChatAgentBinding((TextView) rootView, agentMessage);
  }
}
