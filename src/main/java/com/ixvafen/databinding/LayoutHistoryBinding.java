/*
 * Binds the layout_history layout, whose root is a SwipeRevealLayout, and exposes its image, text
 * and container views as final fields. inflate creates the tree and calls bind. bind looks up
 * fifteen views by id in field order and takes the root itself as swipelayout. It then either
 * passes them all to the private constructor or throws a NullPointerException naming the first
 * missing id. An instance holds the views of one inflated tree and never changes them.
 */
package com.ixvafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.ixvafen.R;

public final class LayoutHistoryBinding implements ViewBinding {
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final RelativeLayout clickLayout;

  @NonNull
  public final ImageView ivDown;

  @NonNull
  public final ImageView ivMovedDone;

  @NonNull
  public final ImageView ivReceivedDone;

  @NonNull
  public final ImageView ivTransitDone;

  @NonNull
  public final LinearLayout llAccept;

  @NonNull
  public final LinearLayout llExpand;

  @NonNull
  public final LinearLayout llReject;

  /**
   * The same SwipeRevealLayout as rootView, so getRoot() and this field return one object.
   */
  @NonNull
  public final SwipeRevealLayout swipelayout;

  @NonNull
  public final TextView tvAccept;

  @NonNull
  public final TextView tvOrderMoved;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvOrderReceived;

  @NonNull
  public final TextView tvOrderTransit;

  @NonNull
  public final TextView tvReject;

  @NonNull
  public final TextView tvService;

  /**
   * Parameter order matches the field order, the order of the lookups in bind and the constructor
   * call at the end of bind. A view added to the layout has to appear consistently in all of these
   * places.
   */
  private LayoutHistoryBinding(@NonNull SwipeRevealLayout rootView,
      @NonNull RelativeLayout clickLayout, @NonNull ImageView ivDown,
      @NonNull ImageView ivMovedDone, @NonNull ImageView ivReceivedDone,
      @NonNull ImageView ivTransitDone, @NonNull LinearLayout llAccept,
      @NonNull LinearLayout llExpand, @NonNull LinearLayout llReject,
      @NonNull SwipeRevealLayout swipelayout, @NonNull TextView tvAccept,
      @NonNull TextView tvOrderMoved, @NonNull TextView tvOrderNo, @NonNull TextView tvOrderReceived,
      @NonNull TextView tvOrderTransit, @NonNull TextView tvReject, @NonNull TextView tvService) {
    this.rootView = rootView;
    this.clickLayout = clickLayout;
    this.ivDown = ivDown;
    this.ivMovedDone = ivMovedDone;
    this.ivReceivedDone = ivReceivedDone;
    this.ivTransitDone = ivTransitDone;
    this.llAccept = llAccept;
    this.llExpand = llExpand;
    this.llReject = llReject;
    this.swipelayout = swipelayout;
    this.tvAccept = tvAccept;
    this.tvOrderMoved = tvOrderMoved;
    this.tvOrderNo = tvOrderNo;
    this.tvOrderReceived = tvOrderReceived;
    this.tvOrderTransit = tvOrderTransit;
    this.tvReject = tvReject;
    this.tvService = tvService;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call. If attachToParent is true, the root is added
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHistoryBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups stop at the first null, so when several views are absent, only the earliest in
      // this order is reported. For example, if ivDown and tvService are both missing, the message
      // names ivDown.
      id = R.id.clickLayout;
      RelativeLayout clickLayout = rootView.findViewById(id);
      if (clickLayout == null) {
        break missingId;
      }

      id = R.id.ivDown;
      ImageView ivDown = rootView.findViewById(id);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.ivMovedDone;
      ImageView ivMovedDone = rootView.findViewById(id);
      if (ivMovedDone == null) {
        break missingId;
      }

      id = R.id.ivReceivedDone;
      ImageView ivReceivedDone = rootView.findViewById(id);
      if (ivReceivedDone == null) {
        break missingId;
      }

      id = R.id.ivTransitDone;
      ImageView ivTransitDone = rootView.findViewById(id);
      if (ivTransitDone == null) {
        break missingId;
      }

      id = R.id.llAccept;
      LinearLayout llAccept = rootView.findViewById(id);
      if (llAccept == null) {
        break missingId;
      }

      id = R.id.llExpand;
      LinearLayout llExpand = rootView.findViewById(id);
      if (llExpand == null) {
        break missingId;
      }

      id = R.id.llReject;
      LinearLayout llReject = rootView.findViewById(id);
      if (llReject == null) {
        break missingId;
      }

      // The root is used as swipelayout without a lookup, so it never causes a break. If the root
      // is not a SwipeRevealLayout, the cast throws ClassCastException before tvAccept is looked
      // up.
      SwipeRevealLayout swipelayout = (SwipeRevealLayout) rootView;

      id = R.id.tvAccept;
      TextView tvAccept = rootView.findViewById(id);
      if (tvAccept == null) {
        break missingId;
      }

      id = R.id.tvOrderMoved;
      TextView tvOrderMoved = rootView.findViewById(id);
      if (tvOrderMoved == null) {
        break missingId;
      }

      id = R.id.tvOrderNo;
      TextView tvOrderNo = rootView.findViewById(id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tvOrderReceived;
      TextView tvOrderReceived = rootView.findViewById(id);
      if (tvOrderReceived == null) {
        break missingId;
      }

      id = R.id.tvOrderTransit;
      TextView tvOrderTransit = rootView.findViewById(id);
      if (tvOrderTransit == null) {
        break missingId;
      }

      id = R.id.tvReject;
      TextView tvReject = rootView.findViewById(id);
      if (tvReject == null) {
        break missingId;
      }

      id = R.id.tvService;
      TextView tvService = rootView.findViewById(id);
      if (tvService == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed. rootView is cast again for the root field,
      // so rootView and swipelayout are the same object.
      return new LayoutHistoryBinding((SwipeRevealLayout) rootView, clickLayout, ivDown,
          ivMovedDone, ivReceivedDone, ivTransitDone, llAccept, llExpand, llReject, swipelayout,
          tvAccept, tvOrderMoved, tvOrderNo, tvOrderReceived, tvOrderTransit, tvReject, tvService);
    }
    // id holds the last value set before the break, which is the missing view's id.
    // getResourceName turns it into the full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
