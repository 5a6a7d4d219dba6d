/*
 * Single callback that reports the position of the tapped list row.
 */
package com.dalvenor.dalvenor.app.home.listeners;

public interface RecyclerViewItemClickListener {

    public void onRecyclerViewItemClick(int pos);
}
