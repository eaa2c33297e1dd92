/*
 * Makes the order history the launcher screen and routes the chat button by role. onCreate
 * inflates the layout, sends btnChat clicks to this activity's onClick and pushes a
 * HistoryFragment. onClick reads the "admin" preference and opens ChatListActivity only when it
 * equals "Admin". Every other value, including the empty default for a signed-out user, opens
 * ChatActivity.
 */
package com.ixvafen.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixvafen.R;
import com.ixvafen.core.CommonUtils;
import com.ixvafen.fragment.HistoryFragment;

/**
 * The launcher screen: the signed-in profile's order history in flContainer, and a chat button
 * that opens the chat list for the admin and the own thread for a customer.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inherited mActivity is the Context that onClick later uses for the preference read
        // and for both intents, so it must be set before any click can arrive.
        mActivity = this;
        setContentView(R.layout.activity_main);
        findViewById(R.id.btnChat).setOnClickListener(this);
        pushFragmentIgnoreCurrent(new HistoryFragment(), 0);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btnChat) {
            if (CommonUtils.getStringSharedPref(mActivity, "admin", "").equals("Admin")) {
                startActivity(new Intent(mActivity, ChatListActivity.class));
            } else {
                startActivity(new Intent(mActivity, ChatActivity.class));
            }
        }
    }
}
