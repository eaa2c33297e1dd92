/*
 * Binds the layout_chat layout, whose root is a CardView, exposing a user image, three text views
 * and the card itself. inflate creates the tree and passes it to bind. bind checks each child in
 * order and throws a NullPointerException naming the first id it cannot find. The llChat field is
 * the root view itself rather than a child, so llChat and getRoot() return the same CardView
 * object.
 */
package com.ixvafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ixvafen.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LayoutChatBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CircleImageView ciUser;

  /**
   * The same object as rootView, so changes made through either reference affect the one card.
   */
  @NonNull
  public final CardView llChat;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserName;

  private LayoutChatBinding(@NonNull CardView rootView, @NonNull CircleImageView ciUser,
      @NonNull CardView llChat, @NonNull TextView tvMessage, @NonNull TextView tvTime,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ciUser = ciUser;
    this.llChat = llChat;
    this.tvMessage = tvMessage;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_chat, parent, false);
    // With attachToParent true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ciUser;
      CircleImageView ciUser = rootView.findViewById(id);
      if (ciUser == null) {
        break missingId;
      }

      // No lookup happens here: the root is taken as llChat, so this step cannot break out, and id
      // still names ciUser. A root that is not a CardView throws ClassCastException here, before
      // tvMessage is checked.
      CardView llChat = (CardView) rootView;

      id = R.id.tvMessage;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      return new LayoutChatBinding((CardView) rootView, ciUser, llChat, tvMessage, tvTime,
          tvUserName);
    }
    // For example, if tvTime is missing, id holds R.id.tvTime at the break, and its full resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
