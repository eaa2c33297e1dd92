/*
 * Renders order history rows and, for an admin, moves each order through its status steps in the
 * Firebase Realtime Database. Each bind turns string millisecond timestamps into dates, then picks
 * the action buttons from the order's isOrderAccepted and status values and the "admin" shared
 * preference. Every action first asks for confirmation in an AlertDialog and then writes to the
 * order's node under Android/Orders. On success it shows a toast, asks the HistoryFragment in
 * flContainer to reload its orders, and closes the row's swipe layout. One ViewBinderHelper, keyed
 * by order node id, keeps the swipe state for all rows.
 */
package com.ixvafen.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.ixvafen.R;
import com.ixvafen.activities.MainActivity;
import com.ixvafen.core.CommonUtils;
import com.ixvafen.databinding.LayoutHistoryBinding;
import com.ixvafen.fragment.HistoryFragment;
import com.ixvafen.model.Order;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DatabaseReference;

import java.util.ArrayList;
import java.util.HashMap;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryHolder> {

    private Context context;
    private ArrayList<Order> orders;
    /**
     * This is the root reference that every write below starts from; order paths are built as
     * Android/Orders/<nodeId> beneath it.
     */
    private DatabaseReference mDatabase;
    /**
     * One helper serves all rows, so it can track which swipe layouts are open by key and close
     * them from the async callbacks below.
     */
    private final ViewBinderHelper viewBinderHelper = new ViewBinderHelper();

    public HistoryAdapter(Context context, ArrayList<Order> orders, DatabaseReference mDatabase) {
        this.context = context;
        this.orders = orders;
        this.mDatabase = mDatabase;
    }

    @Override
    public HistoryHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_history, viewGroup, false);
        return new HistoryHolder(v);
    }

    @Override
    public void onBindViewHolder(final HistoryHolder holder, final int position) {

        if (orders == null)
            return;
        // Binding by node id lets the helper keep each order's swipe state separate from the
        // holder. A holder reused for another order does not keep the previous order's open state,
        // and closeLayout later finds the row by this same key.
        viewBinderHelper.bind(holder.binding.swipelayout, orders.get(position).getNodeId());

        // The order number is the row's position plus one, so it stays the same on every rebind.
        holder.binding.tvOrderNo.setText("Order # " + (position + 1));

        holder.binding.tvService.setText("Service : " + orders.get(position).getService());
        // Timestamps are strings of epoch milliseconds, the same form the transit and delivery
        // writes produce with System.currentTimeMillis(). Unlike the two times below, the received
        // time is parsed with no null or empty check, so every order must carry a numeric one or
        // Long.parseLong throws.
        holder.binding.tvOrderReceived.setText(CommonUtils.formatDate(Long.parseLong(orders.get(position).getTimeStamp())));

        // A null or empty transit time means the order has not been sent yet. The check mark is
        // hidden and the planned pickup date and time are shown instead.
        if (orders.get(position).getTransitTimeStamp() == null || CommonUtils.isEmpty(orders.get(position).getTransitTimeStamp())) {
            holder.binding.ivTransitDone.setVisibility(View.GONE);
            holder.binding.tvOrderTransit.setText("Scheduled for " + orders.get(position).getPickupDate() + " at " + orders.get(position).getPickupTime());
        } else {
            // A transit time that is present shows the check mark and the formatted time in place
            // of the schedule.
            holder.binding.ivTransitDone.setVisibility(View.VISIBLE);
            holder.binding.tvOrderTransit.setText(CommonUtils.formatDate(Long.parseLong(orders.get(position).getTransitTimeStamp())));
        }

        // Delivery follows the same pattern: with no moved time, the check mark is hidden and the
        // waiting text is shown.
        if (orders.get(position).getMovedTimeStamp() == null || CommonUtils.isEmpty(orders.get(position).getMovedTimeStamp())) {
            holder.binding.ivMovedDone.setVisibility(View.GONE);
            holder.binding.tvOrderMoved.setText("Waiting for Order to be delivered.");
        } else {
            holder.binding.ivMovedDone.setVisibility(View.VISIBLE);
            holder.binding.tvOrderMoved.setText(CommonUtils.formatDate(Long.parseLong(orders.get(position).getMovedTimeStamp())));
        }

        // Admin mode depends only on the "admin" preference holding exactly "Admin". Any other
        // value, including the empty default, takes the customer branch, which offers only delete.
        if (CommonUtils.getStringSharedPref(context, "admin", "").equals("Admin")) {
            // The four branches form the status flow. "false" offers Accept and Reject, "true"
            // with "Accepted" offers transit, "true" with "Transited" offers delivery, and
            // anything else offers delete. getIsOrderAccepted must be non-null here, and getStatus
            // must also be non-null once the value is "true".
            if (orders.get(position).getIsOrderAccepted().equals("false")) {
                holder.binding.llAccept.setVisibility(View.VISIBLE);
                holder.binding.llReject.setVisibility(View.VISIBLE);
                // A recycled row may still carry another state's labels.
                holder.binding.tvAccept.setText(R.string.accept);
                holder.binding.tvReject.setText(R.string.reject);

                // Listeners are set again on every bind. Each inner class captures the position
                // passed to this bind and uses it against the current list when the dialog is
                // confirmed.
                holder.binding.llAccept.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is built from the adapter's context, so that context must be
                        // an activity able to show a window. The negative button has a null
                        // listener, so "no" just dismisses the dialog.
                        new AlertDialog.Builder(context)
                                .setMessage("Are you sure you want to Accept this Order?")
                                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            DialogInterface dialog,
                                            int whichButton) {

                                        // updateChildren writes only these two keys and leaves the
                                        // other fields of the order node unchanged.
                                        HashMap<String, Object> orderStatus = new HashMap<>();
                                        orderStatus.put("isOrderAccepted", "true");
                                        orderStatus.put("status", "Accepted");

                                        // The node id is looked up only after the user confirms,
                                        // by taking the captured position from the orders list as
                                        // it is at that moment.
                                        mDatabase.child("Android").child("Orders").child(orders.get(position).getNodeId()).updateChildren(orderStatus)
                                                .addOnCompleteListener(new OnCompleteListener<Void>() {
                                                    @Override
                                                    public void onComplete(@NonNull Task<Void> task) {
                                                        // If the write fails, no toast appears, the list is
                                                        // not reloaded and the swipe layout stays as it is.
                                                        if (task.isSuccessful()) {
                                                            CommonUtils.makeToast(context, "Order Accepted Successfully!");
                                                            // This needs context to be a MainActivity whose
                                                            // flContainer currently holds a HistoryFragment. Any
                                                            // other fragment there throws ClassCastException,
                                                            // and an empty container gives a null fragment.
                                                            HistoryFragment fragment = (HistoryFragment) ((MainActivity) context).getSupportFragmentManager().findFragmentById
                                                                    (R.id.flContainer);
                                                            // The adapter changes neither orders nor its own
                                                            // rows after a write; the refreshed view comes only
                                                            // from the fragment's getOrders.
                                                            fragment.getOrders();
                                                            // The row is closed by key because this callback
                                                            // runs after the dialog, when the holder may already
                                                            // be bound to a different order.
                                                            viewBinderHelper.closeLayout(orders.get(position).getNodeId());
                                                        }
                                                    }
                                                });
                                    }
                                })
                                .setNegativeButton(R.string.no, null)
                                .show();
                    }
                });

                // Reject works like Accept; only the values written and the toast text differ.
                holder.binding.llReject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new AlertDialog.Builder(context)
                                .setMessage("Are you sure you want to Reject this Order?")
                                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            DialogInterface dialog,
                                            int whichButton) {
                                        HashMap<String, Object> orderStatus = new HashMap<>();
                                        // Rejecting leaves isOrderAccepted at "false". After the
                                        // reload, the order has status "Rejected" but matches the
                                        // first branch again, so it shows Accept and Reject once
                                        // more.
                                        orderStatus.put("isOrderAccepted", "false");
                                        orderStatus.put("status", "Rejected");

                                        mDatabase.child("Android").child("Orders").child(orders.get(position).getNodeId()).updateChildren(orderStatus)
                                                .addOnCompleteListener(new OnCompleteListener<Void>() {
                                                    @Override
                                                    public void onComplete(@NonNull Task<Void> task) {
                                                        if (task.isSuccessful()) {
                                                            CommonUtils.makeToast(context, "Order Rejected Successfully!");
                                                            HistoryFragment fragment = (HistoryFragment) ((MainActivity) context).getSupportFragmentManager().findFragmentById
                                                                    (R.id.flContainer);
                                                            fragment.getOrders();
                                                            viewBinderHelper.closeLayout(orders.get(position).getNodeId());
                                                        }
                                                    }
                                                });
                                    }
                                })
                                .setNegativeButton(R.string.no, null)
                                .show();
                    }
                });
            } else if (orders.get(position).getIsOrderAccepted().equals("true")
                    && orders.get(position).getStatus().equals("Accepted")) {
                // For accepted orders, Reject is hidden and the Accept button is relabelled and
                // reused for the transit step.
                holder.binding.llReject.setVisibility(View.GONE);
                holder.binding.llAccept.setVisibility(View.VISIBLE);
                holder.binding.tvAccept.setText(R.string.moved_transit);

                holder.binding.llAccept.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new AlertDialog.Builder(context)
                                .setMessage("Are you sure you want to Transit this Order?")
                                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            DialogInterface dialog,
                                            int whichButton) {

                                        // The transit time is the device clock in milliseconds,
                                        // stored as a string. The bind step parses it back with
                                        // Long.parseLong to show the check mark and date.
                                        HashMap orderStatus = new HashMap();
                                        orderStatus.put("transitTimeStamp", System.currentTimeMillis() + "");
                                        orderStatus.put("status", "Transited");

                                        mDatabase.child("Android").child("Orders").child(orders.get(position).getNodeId()).updateChildren(orderStatus)
                                                .addOnCompleteListener(new OnCompleteListener<Void>() {
                                                    @Override
                                                    public void onComplete(@NonNull Task<Void> task) {
                                                        if (task.isSuccessful()) {
                                                            CommonUtils.makeToast(context, "Order Transited Successfully!");
                                                            HistoryFragment fragment = (HistoryFragment) ((MainActivity) context).getSupportFragmentManager().findFragmentById
                                                                    (R.id.flContainer);
                                                            fragment.getOrders();
                                                            viewBinderHelper.closeLayout(orders.get(position).getNodeId());
                                                        }
                                                    }
                                                });
                                    }
                                })
                                .setNegativeButton(R.string.no, null)
                                .show();
                    }
                });
            } else if (orders.get(position).getIsOrderAccepted().equals("true")
                    && orders.get(position).getStatus().equals("Transited")) {
                // For transited orders, the Accept button is reused again, this time to mark the
                // order as delivered.
                holder.binding.llReject.setVisibility(View.GONE);
                holder.binding.llAccept.setVisibility(View.VISIBLE);
                holder.binding.tvAccept.setText(R.string.moved_order);

                holder.binding.llAccept.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new AlertDialog.Builder(context)
                                .setMessage("Are you sure you have delivered this Order?")
                                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            DialogInterface dialog,
                                            int whichButton) {
                                        HashMap orderStatus = new HashMap();
                                        // Delivery stamps movedTimeStamp the same way and sets the
                                        // status to "Moved". No earlier branch matches "true" with
                                        // "Moved", so the next bind for this order offers only
                                        // delete.
                                        orderStatus.put("movedTimeStamp", System.currentTimeMillis() + "");
                                        orderStatus.put("status", "Moved");

                                        mDatabase.child("Android").child("Orders").child(orders.get(position).getNodeId()).updateChildren(orderStatus)
                                                .addOnCompleteListener(new OnCompleteListener<Void>() {
                                                    @Override
                                                    public void onComplete(@NonNull Task<Void> task) {
                                                        if (task.isSuccessful()) {
                                                            CommonUtils.makeToast(context, "Order Delivered Successfully!");
                                                            HistoryFragment fragment = (HistoryFragment) ((MainActivity) context).getSupportFragmentManager().findFragmentById
                                                                    (R.id.flContainer);
                                                            fragment.getOrders();
                                                            viewBinderHelper.closeLayout(orders.get(position).getNodeId());
                                                        }
                                                    }
                                                });
                                    }
                                })
                                .setNegativeButton(R.string.no, null)
                                .show();
                    }
                });
            } else {
                // This branch handles every other combination, for example isOrderAccepted "true"
                // with status "Moved". Only the relabelled Reject button stays, now acting as
                // delete.
                holder.binding.llAccept.setVisibility(View.GONE);
                holder.binding.llReject.setVisibility(View.VISIBLE);
                holder.binding.tvReject.setText(R.string.delete_order);

                holder.binding.llReject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new AlertDialog.Builder(context)
                                .setMessage("Are you sure you want to Delete this Order?")
                                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            DialogInterface dialog,
                                            int whichButton) {
                                        // Like the status updates, the toast and reload wait for
                                        // the removal to succeed.
                                        mDatabase.child("Android").child("Orders")
                                                .child(orders.get(position).getNodeId()).removeValue()
                                                .addOnCompleteListener(new OnCompleteListener<Void>() {
                                                    @Override
                                                    public void onComplete(@NonNull Task<Void> task) {
                                                        if (task.isSuccessful()) {
                                                            CommonUtils.makeToast(context, "Order Removed Successfully");
                                                            HistoryFragment fragment = (HistoryFragment) ((MainActivity) context).getSupportFragmentManager().findFragmentById
                                                                    (R.id.flContainer);
                                                            fragment.getOrders();
                                                            viewBinderHelper.closeLayout(orders.get(position).getNodeId());
                                                        }
                                                    }
                                                });
                                    }
                                })
                                .setNegativeButton(R.string.no, null)
                                .show();
                    }
                });
            }
        } else {
            // Customers get delete on the Reject button for every order, whatever its status.
            holder.binding.llReject.setVisibility(View.VISIBLE);
            holder.binding.tvReject.setText(R.string.delete_order);

            holder.binding.llReject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(context)
                            .setMessage("Are you sure you want to Delete this Order?")
                            .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(
                                        DialogInterface dialog,
                                        int whichButton) {
                                    // removeValue deletes the whole order node under
                                    // Android/Orders, not just its status keys, and the toast,
                                    // reload and swipe close run only if the removal succeeds.
                                    mDatabase.child("Android").child("Orders")
                                            .child(orders.get(position).getNodeId()).removeValue()
                                            .addOnCompleteListener(new OnCompleteListener<Void>() {
                                                @Override
                                                public void onComplete(@NonNull Task<Void> task) {
                                                    if (task.isSuccessful()) {
                                                        CommonUtils.makeToast(context, "Order Removed Successfully");
                                                        HistoryFragment fragment = (HistoryFragment) ((MainActivity) context).getSupportFragmentManager().findFragmentById
                                                                (R.id.flContainer);
                                                        fragment.getOrders();
                                                        viewBinderHelper.closeLayout(orders.get(position).getNodeId());
                                                    }
                                                }
                                            });
                                }
                            })
                            .setNegativeButton(R.string.no, null)
                            .show();
                }
            });
        }

        // Tapping the header shows or hides the details panel and turns the arrow 180 degrees. The
        // open state is read from the view itself and is not stored per order.
        holder.binding.clickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (holder.binding.llExpand.getVisibility() != View.VISIBLE) {
                    holder.binding.llExpand.setVisibility(View.VISIBLE);
                    holder.binding.ivDown.setRotation(180);
                } else {
                    holder.binding.llExpand.setVisibility(View.GONE);
                    holder.binding.ivDown.setRotation(0);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    /**
     * Keeps the generated binding, so the many views used in onBindViewHolder are looked up once
     * per holder.
     */
    class HistoryHolder extends RecyclerView.ViewHolder {

        LayoutHistoryBinding binding;

        HistoryHolder(View viewItem) {
            super(viewItem);
            binding = LayoutHistoryBinding.bind(viewItem);
        }
    }
}
