/*
 * Swipe listener whose onClose does nothing. FavoritesAdapter attaches one when binding a row.
 */
package app.calls.ui;

import com.torteren.calling.iphone.dialer.callingscreen.Swipe.SwipeLayout;

import swipe.SimpleSwipeListener;

public final class EmptySwipeListener extends SimpleSwipeListener {
   @Override
   public final void onClose(SwipeLayout layout) {
   }
}
