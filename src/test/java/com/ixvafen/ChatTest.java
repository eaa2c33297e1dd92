/*
 * Exercises the chat screens on seeded threads. It covers a customer writing in their own thread,
 * the send guards, the admin writing in a customer's thread, and the admin's conversation list
 * with its order and refresh. Each test seeds before launching, so ChatActivity loads the thread
 * on start. Messages go through the real EditText and send button and are checked both in the
 * database, via read, and on screen, via bubbles.
 */
package com.ixvafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;
import com.ixvafen.activities.ChatActivity;
import com.ixvafen.activities.ChatListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatTest extends AppTest {

    /**
     * Building with an intent lets a test pass userId the way ChatListActivity does. An empty
     * intent opens the signed-in user's own thread.
     */
    private static ChatActivity chat(Intent intent) {
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static void send(Activity activity, String message) {
        ((EditText) activity.findViewById(R.id.etMessage)).setText(message);
        activity.findViewById(R.id.btnSend).performClick();
        // Idles so that the database write and the resulting list update both run before the
        // asserts.
        idle();
    }

    /** The bubbles from the top of the screen down: "sent:" or "received:" and the message. */
    private static List<String> bubbles(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.rvMessages);
        List<String> bubbles = new ArrayList<>();
        // Walks adapter positions from highest to lowest. That yields top-down screen order only
        // because of how this list lays out its items, so changing that layout changes this
        // helper.
        for (int i = list.getAdapter().getItemCount() - 1; i >= 0; i--) {
            View row = row(list, i);
            // A received bubble has a profile image view and a sent one does not. That is the only
            // cue used to label it.
            bubbles.add((row.findViewById(R.id.image_message_profile) == null ? "sent:" : "received:")
                    + text(row, R.id.text_message_body));
        }
        return bubbles;
    }

    private static Map<?, ?> thread(String custId) {
        return (Map<?, ?>) read("Android/User_Chat/" + custId);
    }

    /** The newest message of a thread: push keys sort in creation order. */
    private static Map<?, ?> last(String custId) {
        Map<?, ?> last = null;
        // Keeps whichever value the iteration reaches last, so the result depends on the map
        // iterating in key order.
        for (Object message : thread(custId).values()) {
            last = (Map<?, ?>) message;
        }
        return last;
    }

    @Test
    public void customerSendsAndReceivesInOwnThread() throws Exception {
        Start.seed("c1");
        ChatActivity activity = chat(new Intent());
        // c1's thread starts with three messages. c1 wrote the first and third, so from c1's side
        // those show as sent.
        assertEquals(List.of("sent:Can the movers come earlier?", "received:Yes, they can come at 8.",
                "sent:Thank you!"), bubbles(activity));

        send(activity, "See you tomorrow");
        // Sending clears the box and sets RESULT_OK. That result is what lets ChatListActivity
        // reload when the user comes back.
        assertEquals("", ((EditText) activity.findViewById(R.id.etMessage)).getText().toString());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Map<?, ?> sent = last("c1");
        assertEquals("See you tomorrow", sent.get("message"));
        assertEquals("c1", sent.get("senderId"));
        assertEquals("c1", sent.get("custId"));
        // custName is copied from the customer's profile into every message.
        assertEquals("Asha Rao", sent.get("custName"));
        // nodeId, date and time are generated at send time, so only their presence is checked.
        assertNotNull(sent.get("nodeId"));
        assertNotNull(sent.get("date"));
        assertNotNull(sent.get("time"));
        // Index 3 is the fourth bubble: the new message lands below the three seeded ones.
        assertEquals("sent:See you tomorrow", bubbles(activity).get(3));

        Map<String, Object> reply = new HashMap<>();
        reply.put("message", "Noted.");
        reply.put("senderId", "admin");
        // Writes a reply straight to the database, as another device would, to check that the open
        // screen picks it up without a reload.
        FirebaseDatabase.getInstance().getReference().child("Android/User_Chat/c1").push().setValue(reply);
        idle();
        // The reply's senderId is not c1, so it renders as received.
        assertEquals("received:Noted.", bubbles(activity).get(4));

        activity.findViewById(R.id.ivBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyBoxOrNoNetworkWritesNothing() throws Exception {
        Start.seed("c1");
        ChatActivity activity = chat(new Intent());

        send(activity, "");
        assertEquals(activity.getString(R.string.write_message), ShadowToast.getTextOfLatestToast());
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes isInternetAvailable return false.
        shadowOf(manager).setActiveNetworkInfo(null);
        send(activity, "Hello?");
        assertEquals(activity.getString(R.string.check_network_connection), ShadowToast.getTextOfLatestToast());

        // Neither attempt added anything: the thread still holds its three seeded messages, both
        // in the database and on screen.
        assertEquals(3, thread("c1").size());
        assertEquals(3, bubbles(activity).size());
    }

    @Test
    public void adminAnswersInTheCustomersThread() throws Exception {
        Start.seed("admin");
        // The admin opens c1's thread through the userId extra. The title shows the customer's
        // name, not the admin's.
        ChatActivity activity = chat(new Intent().putExtra("userId", "c1"));
        assertEquals("Asha Rao", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        // The same three messages flip sides from the admin's view: the customer's become received
        // and the admin's reply becomes sent.
        assertEquals(List.of("received:Can the movers come earlier?", "sent:Yes, they can come at 8.",
                "received:Thank you!"), bubbles(activity));

        send(activity, "You're welcome");
        Map<?, ?> sent = last("c1");
        assertEquals("admin", sent.get("senderId"));
        // custId, custName and custImage name the customer even though the admin sent the message.
        // custImage is "" because this customer has no picture.
        assertEquals("c1", sent.get("custId"));
        assertEquals("Asha Rao", sent.get("custName"));
        assertEquals("", sent.get("custImage"));
        assertEquals("sent:You're welcome", bubbles(activity).get(3));
    }

    @Test
    public void chatListShowsNewestConversationFirstAndReloadsAfterASend() throws Exception {
        Start.seed("admin");
        ChatListActivity list = Robolectric.buildActivity(ChatListActivity.class).setup().get();
        idle();
        RecyclerView rows = list.findViewById(R.id.rvChat);
        // Asha's thread was last active on Monday 14 Dec, Ben's on Sunday 13 Dec.
        assertEquals("Asha Rao", text(row(rows, 0), R.id.tvUserName));
        assertEquals("Thank you!", text(row(rows, 0), R.id.tvMessage));
        assertEquals("10:30 AM", text(row(rows, 0), R.id.tvTime));
        assertEquals("Ben Okafor", text(row(rows, 1), R.id.tvUserName));

        // As if Asha's picture had loaded into her row; no customer here has one.
        ColorDrawable picture = new ColorDrawable(Color.RED);
        ((ImageView) row(rows, 0).findViewById(R.id.ciUser)).setImageDrawable(picture);

        row(rows, 1).performClick();
        // The list opens the thread for a result, with the customer id in the userId extra.
        ShadowActivity.IntentForResult opened = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(ChatActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals("c2", opened.intent.getStringExtra("userId"));

        ChatActivity chat = chat(opened.intent);
        assertEquals("Ben Okafor", ((TextView) chat.findViewById(R.id.tvTitle)).getText().toString());
        send(chat, "Yes, monthly.");
        // Hands the chat's result code back to the list, which is what triggers the list's reload.
        shadowOf(list).receiveResult(opened.intent, shadowOf(chat).getResultCode(), null);
        idle();
        // After the send, c2's thread is the newest and moves to the top.
        assertEquals("Ben Okafor", text(row(rows, 0), R.id.tvUserName));
        assertEquals("Yes, monthly.", text(row(rows, 0), R.id.tvMessage));
        // Neither row may still show the marker, so a reused row never keeps another customer's
        // picture.
        for (int i = 0; i < 2; i++) {
            assertNotSame(picture, ((ImageView) row(rows, i).findViewById(R.id.ciUser)).getDrawable());
        }
    }
}
