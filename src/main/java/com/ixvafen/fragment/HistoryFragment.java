/*
 * Lists orders from the realtime database under Android/Orders, filtered by role. onCreateView
 * inflates the layout, gives the shared orders list and database reference to a HistoryAdapter,
 * then calls getOrders. getOrders reads the node once, rebuilds the list in place and notifies the
 * adapter. Because the adapter holds this same list object, the list must be changed in place,
 * never replaced.
 */
package com.ixvafen.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.ixvafen.R;
import com.ixvafen.adapter.HistoryAdapter;
import com.ixvafen.core.CommonUtils;
import com.ixvafen.model.Order;
import com.ixvafen.model.User;

import java.util.ArrayList;

/**
 * The order history under Android/Orders: every order for the admin, the signed-in customer's own
 * otherwise. HistoryAdapter calls getOrders again after each order action.
 */
public class HistoryFragment extends Fragment {
    /**
     * Final and shared with the adapter, so both always see the same instance. getOrders clears
     * and refills it rather than assigning a new list.
     */
    private final ArrayList<Order> orders = new ArrayList<>();
    private DatabaseReference mDatabase;
    private HistoryAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history, container, false);
        mDatabase = FirebaseDatabase.getInstance().getReference();
        adapter = new HistoryAdapter(getActivity(), orders, mDatabase);
        ((RecyclerView) view.findViewById(R.id.rvHistory)).setAdapter(adapter);
        getOrders();
        return view;
    }

    public void getOrders() {
        // Role and profile are read once per call, before the query, and captured for the
        // callback.
        final boolean admin = CommonUtils.getStringSharedPref(getActivity(), "admin", "").equals("Admin");
        final User user = CommonUtils.getProfile(getActivity());
        // A single read, not a live listener, so later database changes appear only when getOrders
        // runs again.
        mDatabase.child("Android").child("Orders").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Clearing inside the callback keeps the old rows on screen until new data
                // arrives, and stops repeat calls from adding duplicates.
                orders.clear();
                for (DataSnapshot snap : snapshot.getChildren()) {
                    Order order = snap.getValue(Order.class);
                    // Snapshots that map to null are skipped. A non-admin with no stored profile
                    // gets an empty list. A customer keeps only orders whose userId equals their
                    // own id.
                    if (order != null && (admin || (user != null && user.getId().equals(order.getUserId())))) {
                        orders.add(order);
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }
}
