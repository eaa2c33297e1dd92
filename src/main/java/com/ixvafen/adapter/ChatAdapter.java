/*
 * Shows one conversation as a list of chat bubbles, backed by a list of ChatModel entries that the
 * caller owns. getItemViewType picks sent or received for each row by comparing the message's
 * sender id with the current user id. onCreateViewHolder inflates the matching layout and holder,
 * and onBindViewHolder fills in the message text. Received bubbles also load the customer's
 * picture, but only when the shared preference "admin" holds "Admin".
 */
package com.ixvafen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvafen.R;
import com.ixvafen.core.CommonUtils;
import com.ixvafen.databinding.LayoutChatReceivedBinding;
import com.ixvafen.databinding.LayoutChatSentBinding;
import com.ixvafen.model.ChatModel;

import java.util.ArrayList;

/**
 * Chat bubbles for one conversation. A message whose sender id equals currentUserId is drawn as
 * sent, and every other message is drawn as received.
 */
public class ChatAdapter extends RecyclerView.Adapter {

    /**
     * These two view type codes tie getItemViewType to onCreateViewHolder and onBindViewHolder.
     * For any other value, onCreateViewHolder returns null.
     */
    private static final int VIEW_TYPE_MESSAGE_SENT = 1;
    private static final int VIEW_TYPE_MESSAGE_RECEIVED = 2;
    private Context context;
    /**
     * The list is kept by reference and never copied, so changes the caller makes later appear
     * once the caller notifies the adapter.
     */
    private ArrayList<ChatModel> list;
    private String currentUserId;

    public ChatAdapter(Context context, ArrayList<ChatModel> list, String currentUserId) {
        this.context = context;
        this.list = list;
        this.currentUserId = currentUserId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == VIEW_TYPE_MESSAGE_SENT) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_chat_sent, parent, false);
            return new MySentViewHolder(view);
        } else if (viewType == VIEW_TYPE_MESSAGE_RECEIVED) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_chat_received, parent, false);
            return new MyReceivedViewHolder(view);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A holder's view type is the one getItemViewType returned when the holder was created, so
        // each cast below matches the holder class made for that type.
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_MESSAGE_SENT:
                ((MySentViewHolder) holder).binding.textMessageBody.setText(list.get(position).getMessage());
                break;
            case VIEW_TYPE_MESSAGE_RECEIVED:
                ((MyReceivedViewHolder) holder).binding.textMessageBody.setText(list.get(position).getMessage());
                // The preference is read twice on each bind. The profile image loads only when the
                // value is non-empty and equals "Admin", so other users see received bubbles
                // without loading any picture.
                if (!CommonUtils.isEmpty(CommonUtils.getStringSharedPref(context, "admin", ""))
                        && CommonUtils.getStringSharedPref(context, "admin", "").equals("Admin"))
                    CommonUtils.loadImage(context, ((MyReceivedViewHolder) holder).binding.imageMessageProfile, list.get(position).getCustImage());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Here equals is called on currentUserId, so it must be non-null. A null sender id just gives
        // a received bubble.
        if (currentUserId.equals(list.get(position).getSenderId())) {
            // If the current user is the sender of the message
            return VIEW_TYPE_MESSAGE_SENT;
        } else {
            // If some other user sent the message
            return VIEW_TYPE_MESSAGE_RECEIVED;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Keeps the received layout's binding, so bind runs once per holder rather than on every
     * onBindViewHolder call.
     */
    private class MyReceivedViewHolder extends RecyclerView.ViewHolder {

        LayoutChatReceivedBinding binding;

        public MyReceivedViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = LayoutChatReceivedBinding.bind(itemView);

            // Returning false leaves the long click unconsumed, so it passes on to any default
            // long-click handling.
            binding.textMessageBody.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    return false;
                }
            });
        }
    }

    private class MySentViewHolder extends RecyclerView.ViewHolder {

        LayoutChatSentBinding binding;

        public MySentViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = LayoutChatSentBinding.bind(itemView);

            // This long click is left unconsumed in the same way as in the received holder.
            binding.textMessageBody.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    return false;
                }
            });
        }
    }
}
