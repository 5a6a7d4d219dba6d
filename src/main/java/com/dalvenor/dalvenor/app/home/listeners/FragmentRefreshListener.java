/*
 * Single no-argument callback through which a refresh request is passed on.
 */
package com.dalvenor.dalvenor.app.home.listeners;

public interface FragmentRefreshListener {

    public void onRefresh();
}
