// Stand-in for android.arch.paging (paging 1.0.x): a small working replacement with only the members this app calls.
package android.arch.paging;

import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a {@link PagedList}. submitList diffs the old rows against the new ones
 * with the given item callback (on the main thread) and follows the rows the list appends later.
 * Reading a row near the end through getItem makes the list load its next page.
 */
public abstract class PagedListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final DiffUtil.ItemCallback<T> mDiffCallback;
    private PagedList<T> mList;

    private final PagedList.Listener mListener = new PagedList.Listener() {
        @Override
        public void onInserted(int position, int count) {
            notifyItemRangeInserted(position, count);
        }
    };

    protected PagedListAdapter(DiffUtil.ItemCallback<T> diffCallback) {
        mDiffCallback = diffCallback;
    }

    public void submitList(PagedList<T> pagedList) {
        if (pagedList == mList) {
            return;
        }
        PagedList<T> old = mList;
        if (old != null) {
            old.removeListener(mListener);
        }
        mList = pagedList;
        if (pagedList != null) {
            pagedList.addListener(mListener);
        }
        if (old == null || pagedList == null) {
            notifyDataSetChanged();
            return;
        }
        final List<T> oldItems = new ArrayList<>(old);
        final List<T> newItems = new ArrayList<>(pagedList);
        DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldItems.size();
            }

            @Override
            public int getNewListSize() {
                return newItems.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                return mDiffCallback.areItemsTheSame(oldItems.get(oldItemPosition), newItems.get(newItemPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                return mDiffCallback.areContentsTheSame(oldItems.get(oldItemPosition), newItems.get(newItemPosition));
            }
        }).dispatchUpdatesTo(this);
    }

    protected T getItem(int position) {
        mList.loadAround(position);
        return mList.get(position);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }
}
