/*
 * Checks what MainActivity shows and what the chat button opens for each role. Both tests start
 * through startMain and collect the service label of every history row. They then click the chat
 * button and read the next started activity from Robolectric's shadow, which records the intent
 * without launching it.
 */
package com.ixvafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvafen.activities.ChatActivity;
import com.ixvafen.activities.ChatListActivity;
import com.ixvafen.activities.MainActivity;
import com.ixvafen.fragment.HistoryFragment;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class MainActivityTest extends AppTest {

    private static List<String> services(MainActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rvHistory);
        List<String> services = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            services.add(text(row(list, i), R.id.tvService));
        }
        return services;
    }

    @Test
    public void customerSeesOwnOrdersAndChatOpensOwnThread() throws Exception {
        MainActivity activity = startMain("c1");

        // The history must be the fragment placed in flContainer.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.flContainer) instanceof HistoryFragment);
        List<String> services = services(activity);
        // c1 sees its four orders. The Storage order belongs to another customer and is filtered
        // out.
        assertEquals(4, services.size());
        assertFalse(services.contains("Service : Storage"));

        activity.findViewById(R.id.btnChat).performClick();
        assertEquals(ChatActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void adminSeesEveryOrderAndChatOpensTheList() throws Exception {
        MainActivity activity = startMain("admin");

        // The admin sees all five orders, including that Storage one.
        assertEquals(5, services(activity).size());
        assertTrue(services(activity).contains("Service : Storage"));

        activity.findViewById(R.id.btnChat).performClick();
        assertEquals(ChatListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
