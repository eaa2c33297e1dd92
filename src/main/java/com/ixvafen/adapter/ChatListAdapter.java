/*
 * Lists chat threads, one row per ChatModel, showing the customer's name, the message text, the
 * time and the customer's picture. A tap on a row goes from ChatListHolder to the
 * OnItemClickListener given to the constructor, together with the row's adapter position, so the
 * caller can look up the thread in its own list.
 */
package com.ixvafen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixvafen.R;
import com.ixvafen.core.CommonUtils;
import com.ixvafen.core.OnItemClickListener;
import com.ixvafen.databinding.LayoutChatBinding;
import com.ixvafen.model.ChatModel;

import java.util.ArrayList;

public class ChatListAdapter extends RecyclerView.Adapter<ChatListAdapter.ChatListHolder> {

    private Context context;
    private OnItemClickListener clickListener;
    /**
     * Kept by reference, so getItemCount and binding always read the caller's current list.
     */
    private ArrayList<ChatModel> chat;

    public ChatListAdapter(Context context, OnItemClickListener listener, ArrayList<ChatModel> chat) {
        this.context = context;
        this.clickListener = listener;
        this.chat = chat;
    }

    @Override
    public ChatListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_chat, parent, false);

        return new ChatListHolder(view);
    }

    @Override
    public void onBindViewHolder(ChatListHolder holder, int position) {

        holder.binding.tvUserName.setText(chat.get(position).getCustName());
        holder.binding.tvMessage.setText(chat.get(position).getMessage());
        holder.binding.tvTime.setText(chat.get(position).getTime());

        // An empty image value skips loading and shows the placeholder, so a recycled row drops
        // the last customer's picture.
        if (!CommonUtils.isEmpty(chat.get(position).getCustImage()))
            CommonUtils.loadImage(context, holder.binding.ciUser, chat.get(position).getCustImage());
        else {
            // Clearing Glide's request on this view cancels any pending load started for an
            // earlier row, so that load cannot land after the placeholder is set.
            Glide.with(context).clear(holder.binding.ciUser);
            holder.binding.ciUser.setImageResource(R.drawable.ic_user);
        }
    }

    @Override
    public int getItemCount() {
        return chat.size();
    }

    class ChatListHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        LayoutChatBinding binding;

        public ChatListHolder(@NonNull View itemView) {
            super(itemView);
            binding = LayoutChatBinding.bind(itemView);

            binding.llChat.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // The tap is forwarded only when the row's root view has the llChat id.
            // getAdapterPosition gives the row's current position, or RecyclerView.NO_POSITION
            // (-1) while the row is being removed or before layout has run.
            if (itemView.getId() == R.id.llChat)
                clickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
