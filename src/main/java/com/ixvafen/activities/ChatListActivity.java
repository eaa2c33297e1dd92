/*
 * Lists the conversations, one row per customer, from a single read of Android/User_Chat. For each
 * customer node it keeps the newest message, rewrites that message's date to epoch milliseconds,
 * and sorts the rows newest first. Tapping a row opens ChatActivity for that customer with request
 * code 1001, and a RESULT_OK answer triggers a fresh read.
 */
package com.ixvafen.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvafen.R;
import com.ixvafen.adapter.ChatListAdapter;
import com.ixvafen.core.CommonUtils;
import com.ixvafen.core.OnItemClickListener;
import com.ixvafen.databinding.ActivityChatListBinding;
import com.ixvafen.model.ChatModel;
import com.ixvafen.model.User;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ChatListActivity extends BaseActivity {
    ActivityChatListBinding binding;
    private ChatListAdapter adapter;
    private User user;

    /**
     * Passed to the adapter when it is created and filled in place afterwards; it is never
     * reassigned.
     */
    private ArrayList<ChatModel> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        binding = ActivityChatListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        user = CommonUtils.getProfile(mActivity);

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The read's callback arrives later on the main thread, so the adapter exists by the time
        // it fills the list.
        getUserList();
        setAdapter();
    }

    private void setAdapter() {
        adapter = new ChatListAdapter(mActivity, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                switch (view.getId()) {
                    case R.id.llChat:
                        Intent intent = new Intent(mActivity, ChatActivity.class);
                        // The row's custId becomes ChatActivity's "userId" extra, which that
                        // screen reads on its admin path as the thread to open.
                        intent.putExtra("userId", list.get(pos).getCustId());
                        intent.putExtra("from", "chat");
                        startActivityForResult(intent, 1001);
                        break;
                }
            }
        }, list);
        binding.rvChat.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ChatActivity answers RESULT_OK after a send, so the rows show the new last message.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            getUserList();
        }
    }

    private void getUserList() {
        hud.show();
        mDatabase.child("Android").child("User_Chat").
                addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // Cleared before refilling, so a reload from onActivityResult does not
                        // duplicate rows.
                        list.clear();

                        hud.dismiss();

                        if (snapshot.getValue() != null) {

                            // Each customerChats is one customer's node, and its children are
                            // that customer's messages.
                            for (DataSnapshot customerChats : snapshot.getChildren()) {
                                // keep the last message of each conversation
                                ChatModel chatModel = null;
                                // Message keys are push keys, which sort by creation time, so the
                                // loop ends on the newest message. If that last child does not
                                // convert, the customer gets no row.
                                for (DataSnapshot snap : customerChats.getChildren()) {
                                    chatModel = snap.getValue(ChatModel.class);
                                }
                                if (chatModel != null) {
                                    // Parses with the device's default locale, so month names and
                                    // the AM/PM marker must be in that locale's form.
                                    SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy hh:mm a");
                                    try {
                                        String dateAndTime = chatModel.getDate() + " " + chatModel.getTime();
                                        // The stored date becomes the epoch milliseconds of the
                                        // parsed date and time; the sort below compares that text,
                                        // which has 13 digits and so sorts in time order.
                                        chatModel.setDate(sdf.parse(dateAndTime).getTime() + "");
                                    } catch (ParseException e) {
                                        // If parsing fails, the row is still added with its date
                                        // left as the stored text.
                                        e.printStackTrace();
                                    }
                                    list.add(chatModel);
                                }
                            }
                            Collections.sort(list, new Comparator<ChatModel>() {
                                @Override
                                public int compare(ChatModel o1, ChatModel o2) {
                                    // Newest first: descending order of the milliseconds text of
                                    // getDate(). A null date throws here.
                                    return o2.getDate().compareTo(o1.getDate());
                                }
                            });

                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                        hud.dismiss();

                    }
                });

    }
}
