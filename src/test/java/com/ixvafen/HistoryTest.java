/*
 * Drives the order history list through MainActivity with seeded orders, both as a customer and as
 * the admin. Each action test clicks a row's accept or reject area and answers the confirmation
 * dialog. It then checks the toast, the order's node in the database via order, and the row's
 * visible actions via actions. Rows are looked up again after each action, because the list
 * reloads and its holders are bound again.
 */
package com.ixvafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;
import com.ixvafen.activities.MainActivity;
import com.ixvafen.core.CommonUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class HistoryTest extends AppTest {
    /**
     * Keys of seeded orders that tests address directly: c1's order that has not been acted on,
     * c1's moved order, and another customer's order that has not been acted on.
     */
    private static final String NEW = "-179611740000000001";
    private static final String MOVED = "-179666190000000004";
    private static final String OTHERS_NEW = "-179672880000000005";

    /**
     * Set by start, or directly by a test that seeds its own state.
     */
    private RecyclerView list;

    private void start(String userId) throws Exception {
        list = startMain(userId).findViewById(R.id.rvHistory);
    }

    private View row(int position) {
        return row(list, position);
    }

    /** The actions a row offers, by the labels of its visible buttons. */
    private String actions(int position) {
        return actions(row(position));
    }

    private static String actions(View row) {
        String actions = "";
        // Only visible action areas count, each adding its label and a semicolon. A row with none
        // gives "".
        if (row.findViewById(R.id.llAccept).getVisibility() == View.VISIBLE) {
            actions += text(row, R.id.tvAccept) + ";";
        }
        if (row.findViewById(R.id.llReject).getVisibility() == View.VISIBLE) {
            actions += text(row, R.id.tvReject) + ";";
        }
        return actions;
    }

    private static Map<?, ?> order(String nodeId) {
        return (Map<?, ?>) read("Android/Orders/" + nodeId);
    }

    @Test
    public void rowShowsTheOrderAndTogglesItsDetails() throws Exception {
        start("c1");

        // Row 0 is c1's untouched order: no done ticks, and the transit line shows the scheduled
        // pickup instead of a time.
        View fresh = row(0);
        assertEquals("Order # 1", text(fresh, R.id.tvOrderNo));
        assertEquals("Service : House Moving", text(fresh, R.id.tvService));
        // Compares against formatDate rather than fixed text, so the check holds in any time zone.
        assertEquals(CommonUtils.formatDate(1796117400000L), text(fresh, R.id.tvOrderReceived));
        assertEquals("Scheduled for 18 Dec 2026 at 09:00 AM", text(fresh, R.id.tvOrderTransit));
        assertEquals(View.GONE, fresh.findViewById(R.id.ivTransitDone).getVisibility());
        assertEquals("Waiting for Order to be delivered.", text(fresh, R.id.tvOrderMoved));
        assertEquals(View.GONE, fresh.findViewById(R.id.ivMovedDone).getVisibility());

        // Row 3 has both a transit and a moved time stamp, so both lines show formatted times with
        // ticks.
        View moved = row(3);
        assertEquals("Order # 4", text(moved, R.id.tvOrderNo));
        assertEquals(CommonUtils.formatDate(1796728800000L), text(moved, R.id.tvOrderTransit));
        assertEquals(View.VISIBLE, moved.findViewById(R.id.ivTransitDone).getVisibility());
        assertEquals(CommonUtils.formatDate(1796889600000L), text(moved, R.id.tvOrderMoved));
        assertEquals(View.VISIBLE, moved.findViewById(R.id.ivMovedDone).getVisibility());

        View details = fresh.findViewById(R.id.llExpand);
        assertEquals(View.GONE, details.getVisibility());
        // clickLayout shows the details and turns the arrow 180 degrees. A second click restores
        // both.
        fresh.findViewById(R.id.clickLayout).performClick();
        assertEquals(View.VISIBLE, details.getVisibility());
        assertEquals(180f, fresh.findViewById(R.id.ivDown).getRotation(), 0f);
        fresh.findViewById(R.id.clickLayout).performClick();
        assertEquals(View.GONE, details.getVisibility());
        assertEquals(0f, fresh.findViewById(R.id.ivDown).getRotation(), 0f);

        // Binding the same position again must still show the same order.
        list.getAdapter().notifyItemChanged(0);
        idle();
        assertEquals("Order # 1", text(row(0), R.id.tvOrderNo));
    }

    @Test
    public void adminStepsAnOrderThroughAcceptTransitDeliveredAndDelete() throws Exception {
        start("admin");

        // What llAccept does depends on the order's state: accept, then move to transit, then
        // deliver. Each step asks for confirmation first.
        row(0).findViewById(R.id.llAccept).performClick();
        answer(YES);
        assertEquals("Order Accepted Successfully!", ShadowToast.getTextOfLatestToast());
        // Accepting writes isOrderAccepted "true" and status Accepted. The row stays first and now
        // offers only the transit step.
        assertEquals("true", order(NEW).get("isOrderAccepted"));
        assertEquals("Accepted", order(NEW).get("status"));
        assertEquals("Order # 1", text(row(0), R.id.tvOrderNo));
        assertEquals("Moved to Transit;", actions(0));

        row(0).findViewById(R.id.llAccept).performClick();
        answer(YES);
        assertEquals("Order Transited Successfully!", ShadowToast.getTextOfLatestToast());
        assertEquals("Transited", order(NEW).get("status"));
        // Each step stamps its own time field, which is checked only for presence because it holds
        // the current time.
        assertNotNull(order(NEW).get("transitTimeStamp"));
        assertEquals("Order Delivered;", actions(0));

        row(0).findViewById(R.id.llAccept).performClick();
        answer(YES);
        assertEquals("Order Delivered Successfully!", ShadowToast.getTextOfLatestToast());
        assertEquals("Moved", order(NEW).get("status"));
        assertNotNull(order(NEW).get("movedTimeStamp"));
        assertEquals("Delete;", actions(0));

        // Once the order is moved, llReject acts as Delete and removes the whole node.
        row(0).findViewById(R.id.llReject).performClick();
        answer(YES);
        assertEquals("Order Removed Successfully", ShadowToast.getTextOfLatestToast());
        assertNull(order(NEW));
        // The admin's five orders drop to four. Numbering follows position, so the new first row
        // is Order # 1 again.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Order # 1", text(row(0), R.id.tvOrderNo));
    }

    @Test
    public void adminRejectsOrAnswersNo() throws Exception {
        start("admin");

        // Rejecting writes status Rejected while isOrderAccepted stays "false", so the row still
        // offers accept and reject.
        row(4).findViewById(R.id.llReject).performClick();
        answer(YES);
        assertEquals("Order Rejected Successfully!", ShadowToast.getTextOfLatestToast());
        assertEquals("Rejected", order(OTHERS_NEW).get("status"));
        assertEquals("false", order(OTHERS_NEW).get("isOrderAccepted"));
        assertEquals("Accept;Reject;", actions(4));

        row(0).findViewById(R.id.llAccept).performClick();
        // Answering No leaves the order untouched: it is still unaccepted with no status, and the
        // moved order still exists.
        answer(NO);
        assertEquals("false", order(NEW).get("isOrderAccepted"));
        assertNull(order(NEW).get("status"));
        row(3).findViewById(R.id.llReject).performClick();
        answer(NO);
        assertNotNull(order(MOVED));
    }

    @Test
    public void adminRowOffersTheStepOfItsState() throws Exception {
        // Seeds first, then edits the database before MainActivity starts, so the first load
        // already sees the edited order.
        Start.seed("admin");
        // A state that no branch names: accepted, then rejected.
        FirebaseDatabase.getInstance().getReference()
                .child("Android/Orders/" + OTHERS_NEW + "/isOrderAccepted").setValue("true");
        FirebaseDatabase.getInstance().getReference()
                .child("Android/Orders/" + OTHERS_NEW + "/status").setValue("Rejected");
        list = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.rvHistory);
        idle();

        // One row per state: new, accepted, transited and moved each offer their next step. The
        // accepted-then-rejected order falls through to Delete, like a finished one.
        assertEquals("Accept;Reject;", actions(0));
        assertEquals("Moved to Transit;", actions(1));
        assertEquals("Order Delivered;", actions(2));
        assertEquals("Delete;", actions(3));
        assertEquals("Delete;", actions(4));

        // The Delete row recycled for an accepted order, then for the new one.
        RecyclerView.ViewHolder recycled = list.findViewHolderForAdapterPosition(3);
        ((RecyclerView.Adapter) list.getAdapter()).bindViewHolder(recycled, 1);
        ((RecyclerView.Adapter) list.getAdapter()).bindViewHolder(recycled, 0);
        assertEquals("Accept;Reject;", actions(recycled.itemView));
    }

    @Test
    public void customerDeletesOwnOrder() throws Exception {
        start("c1");

        // A customer is offered only Delete, whatever state the order is in.
        for (int i = 0; i < 4; i++) {
            assertEquals("Delete;", actions(i));
        }
        row(0).findViewById(R.id.llReject).performClick();
        answer(YES);
        assertEquals("Order Removed Successfully", ShadowToast.getTextOfLatestToast());
        assertNull(order(NEW));
        // c1's four orders become three, and the next one moves up to row 0.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Service : Office Shifting", text(row(0), R.id.tvService));
    }
}
