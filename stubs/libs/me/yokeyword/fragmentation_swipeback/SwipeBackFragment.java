// Stand-in for Fragmentation's swipe-back (me.yokeyword.fragmentation_swipeback 1.3.x): a small working replacement with only the members this app calls.
package me.yokeyword.fragmentation_swipeback;

import android.view.View;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Swipe-to-go-back is a touch gesture; here the fragment's view is used as it is.
 */
public class SwipeBackFragment extends SupportFragment {

    protected View attachToSwipeBack(View view) {
        return view;
    }
}
