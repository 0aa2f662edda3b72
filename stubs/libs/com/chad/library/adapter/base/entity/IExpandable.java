// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base): a small working replacement with only the members this app calls.
package com.chad.library.adapter.base.entity;

import java.util.List;

/**
 * Item with sub-items that the adapter inserts after it (expand) or removes (collapse).
 */
public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    int getLevel();
}
