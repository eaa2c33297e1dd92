/*
 * One-method interface, so a lambda can implement it. pos is an adapter position, not a data id.
 */
package com.ixvafen.core;

import android.view.View;

/**
 * Row clicks of a list: the clicked view and the adapter position of its row.
 */
public interface OnItemClickListener {
    void onItemClick(View view, int pos);
}
