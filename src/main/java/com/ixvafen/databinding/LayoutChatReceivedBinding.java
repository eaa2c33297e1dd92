/*
 * Binds the layout_chat_received layout: a ConstraintLayout root holding a profile image and a
 * message body text. bind looks up image_message_profile and then text_message_body, in that
 * order, and builds the binding only when both exist. inflate produces the tree and always hands
 * it to bind. The text_message_body id is the same one that LayoutChatSentBinding looks up in its
 * own layout.
 */
package com.ixvafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvafen.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LayoutChatReceivedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView imageMessageProfile;

  @NonNull
  public final TextView textMessageBody;

  private LayoutChatReceivedBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView imageMessageProfile, @NonNull TextView textMessageBody) {
    this.rootView = rootView;
    this.imageMessageProfile = imageMessageProfile;
    this.textMessageBody = textMessageBody;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; when attachToParent is true, the root is added to parent
    // afterwards, so parent must not be null.
    View root = inflater.inflate(R.layout.layout_chat_received, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatReceivedBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // If the image is missing, the exception names image_message_profile and the body is never
      // looked up.
      id = R.id.image_message_profile;
      CircleImageView imageMessageProfile = rootView.findViewById(id);
      if (imageMessageProfile == null) {
        break missingId;
      }

      id = R.id.text_message_body;
      TextView textMessageBody = rootView.findViewById(id);
      if (textMessageBody == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the tree is not a ConstraintLayout.
      return new LayoutChatReceivedBinding((ConstraintLayout) rootView, imageMessageProfile,
          textMessageBody);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
