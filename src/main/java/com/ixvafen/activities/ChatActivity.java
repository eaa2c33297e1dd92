/*
 * Shows one customer's conversation and sends new messages, all stored under
 * Android/User_Chat/<custId> with one child per message. An admin, meaning the shared preference
 * "admin" equals "Admin", opens a customer's thread from the "userId" extra and loads that
 * customer's name for the title. Anyone else uses their own profile id. getMessages reads the
 * thread once, then listens for added children until onDestroy removes the listener from the same
 * path. A successful send sets RESULT_OK, which ChatListActivity uses to reload its rows.
 */
package com.ixvafen.activities;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvafen.R;
import com.ixvafen.adapter.ChatAdapter;
import com.ixvafen.core.CommonUtils;
import com.ixvafen.databinding.ActivityChatBinding;
import com.ixvafen.model.ChatModel;
import com.ixvafen.model.User;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ChatActivity extends BaseActivity {
    ActivityChatBinding binding;
    private ChatAdapter adapter;
    private ArrayList<ChatModel> chatList = new ArrayList<>();
    /**
     * customer is loaded only on the admin path, and it stays null until getCustomerDetails
     * answers.
     */
    private User user, customer;
    /**
     * Names the thread node: every read, the write and the listener removal use it, so it must be
     * set before getMessages runs.
     */
    private String custId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        binding = ActivityChatBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // A stored profile is needed, because setAdapter and sendMessage read user.getId() without
        // a null check.
        user = CommonUtils.getProfile(mActivity);
        if (CommonUtils.getStringSharedPref(mActivity, "admin", "").equals("Admin")) {
            custId = getIntent().getStringExtra("userId");
            getCustomerDetails();
        } else {
            if (user != null) {
                custId = user.getId();
            }
        }
        // The listeners are attached before the adapter exists. Their callbacks arrive later on
        // the main thread, after setAdapter has run.
        getMessages();
        setUpClick(binding.ivBack, binding.btnSend);
        setAdapter();

    }

    private void setUpClick(View... v) {
        for (View view : v) {
            view.setOnClickListener(this);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false);
        // Reverse layout draws index 0 at the bottom, so a list kept newest-first puts the newest
        // message at the bottom.
        layoutManager.setReverseLayout(true);
        binding.rvMessages.setLayoutManager(layoutManager);
    }

    private void setAdapter() {
        adapter = new ChatAdapter(mActivity, chatList, user.getId());
        binding.rvMessages.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.btnSend:
                if (isValid()) {
                    if (CommonUtils.isInternetAvailable(mActivity)) {

                        sendMessage();
                    } else {
                        CommonUtils.makeToast(mActivity, getString(R.string.check_network_connection));
                    }
                }

                break;
        }
    }

    private void getCustomerDetails() {
        hud.show();

        mDatabase.child("Android").child("User").
                child(custId).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                hud.dismiss();


                if (snapshot.getValue() != null) {
                    // If the node is missing or has no name, the title keeps its layout default.
                    customer = snapshot.getValue(User.class);

                    if (customer != null) {

                        if (customer.getName() != null) {
                            binding.tvTitle.setText(customer.getName());
                        }
                    }

                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {


            }
        });
    }

    private void sendMessage() {
        // push() makes a unique, time-ordered key on the client. It serves as both the child key
        // and the stored nodeId, so messages read back in send order.
        String nodeId = mDatabase.child("Android").child("User_Chat").push().getKey();

        Map<String, Object> chat = new HashMap<>();
        chat.put("date", CommonUtils.formattedDate(System.currentTimeMillis()));
        chat.put("message", binding.etMessage.getText().toString().trim());
        chat.put("nodeId", nodeId);
        chat.put("senderId", user.getId());


        // custName and custImage always describe the customer, not the sender. The admin copies
        // them from the loaded customer and leaves them out if it has not arrived yet, while a
        // customer copies their own.
        if (CommonUtils.getStringSharedPref(mActivity, "admin", "").equals("Admin")) {
            chat.put("custId", custId);
            if (customer != null) {
                chat.put("custName", customer.getName());
                chat.put("custImage", customer.getImage());
            }
        } else {

            chat.put("custId", user.getId());
            chat.put("custName",user.getName());
            chat.put("custImage",user.getImage());

        }
        chat.put("time", CommonUtils.formattedTime(System.currentTimeMillis()));

        mDatabase.child("Android").child("User_Chat")
                .child(custId).child(nodeId).setValue(chat)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        // The input is cleared only on success, so a failed write keeps the text;
                        // failures show nothing.
                        if (task.isSuccessful()) {
                            binding.etMessage.setText("");
                            setResult(RESULT_OK);

                        }
                    }
                });
    }


    /**
     * Each new message goes in at index 0 and the list scrolls there, which is the bottom under
     * the reverse layout. isFinishing stops updates to a screen that is closing.
     */
    ChildEventListener childEventListener = new ChildEventListener() {
        @Override
        public void onChildAdded(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {

            if (isFinishing())
                return;

            ChatModel chatModel = snapshot.getValue(ChatModel.class);
            if (chatModel != null) {
                chatList.add(0, chatModel);
                adapter.notifyItemInserted(0);
                binding.rvMessages.getLayoutManager().scrollToPosition(0);
            }
        }

        @Override
        public void onChildChanged(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {

        }

        @Override
        public void onChildRemoved(@NonNull DataSnapshot snapshot) {

        }

        @Override
        public void onChildMoved(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {

        }

        @Override
        public void onCancelled(@NonNull DatabaseError error) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This must use the same path as the addChildEventListener in getMessages, or the listener
        // stays attached after the screen closes.
        mDatabase.child("Android").child("User_Chat").child(custId).removeEventListener(childEventListener);
    }

    private void getMessages() {
        hud.show();
        mDatabase.child("Android").child("User_Chat").
                child(custId).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Cleared first so the list holds only this read's messages.
                chatList.clear();
                hud.dismiss();

                if (snapshot.getValue() != null) {

                    for (DataSnapshot snap : snapshot.getChildren()) {
                        ChatModel chat = snap.getValue(ChatModel.class);
                        if (chat != null) {
                            chatList.add(chat);
                        }
                    }

                    // Children arrive in key order, oldest first, so reversing makes index 0 the
                    // newest. For example, keys k1<k2<k3 give [m3, m2, m1].
                    Collections.reverse(chatList);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

                hud.dismiss();

            }
        });

        mDatabase.child("Android").child("User_Chat")
                .child(custId).addChildEventListener(childEventListener);

    }


    private boolean isValid() {
        // Blocks the send and shows a toast when the field is empty.
        if (binding.etMessage.getText().toString().isEmpty()) {
            CommonUtils.makeToast(mActivity, getString(R.string.write_message));
            return false;
        }

        return true;
    }
}
