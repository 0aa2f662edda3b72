// Stand-in for AlertView (com.bigkoo.alertview): a small working replacement with only the members this app calls.
package com.bigkoo.alertview;

/**
 * Receives the AlertView and the position of the pressed button: the index in destructive
 * followed by others, or -1 for the cancel button.
 */
public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
