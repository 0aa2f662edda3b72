// Stand-in for android.arch.paging (paging 1.0.x): a small working replacement with only the members this app calls.
package android.arch.paging;

import android.os.Handler;
import android.os.Looper;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * List that fills itself page by page from a {@link PageKeyedDataSource}: the first page through
 * loadInitial, the next ones through loadAfter when an item near the end is read through
 * {@link PagedListAdapter#getItem}. No placeholders: the size is what has been loaded. Pages are
 * appended on the main thread, whatever thread the data source answers on. A page that is empty or
 * comes without a next key ends the list; a request that is never answered stops further loads.
 */
public class PagedList<T> extends AbstractList<T> {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final PageKeyedDataSource<Object, T> mSource;
    private final Config mConfig;
    private final ArrayList<T> mItems = new ArrayList<>();
    private final List<Listener> mListeners = new ArrayList<>();
    private boolean mLoading;
    private boolean mEnd;

    /** Told of the rows appended to the list (the adapter showing it). */
    interface Listener {
        void onInserted(int position, int count);
    }

    PagedList(PageKeyedDataSource<Object, T> source, Config config) {
        mSource = source;
        mConfig = config;
    }

    @Override
    public T get(int index) {
        return mItems.get(index);
    }

    @Override
    public int size() {
        return mItems.size();
    }

    void addListener(Listener listener) {
        mListeners.add(listener);
    }

    void removeListener(Listener listener) {
        mListeners.remove(listener);
    }

    void loadInitial() {
        mLoading = true;
        mSource.loadInitial(new PageKeyedDataSource.LoadInitialParams<Object>(),
                new PageKeyedDataSource.LoadInitialCallback<Object, T>() {
                    @Override
                    public void onResult(final List<T> data, Object previousPageKey, final Object nextPageKey) {
                        onMain(new Runnable() {
                            @Override
                            public void run() {
                                appendPage(data, nextPageKey);
                            }
                        });
                    }
                });
    }

    /** Asks for the next page when index is within the prefetch distance of the end. */
    void loadAround(int index) {
        if (mLoading || mEnd || index < mItems.size() - mConfig.mPrefetchDistance) {
            return;
        }
        mLoading = true;
        // Started from the main loop, never from inside a RecyclerView bind or layout pass.
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                mSource.loadAfter(new PageKeyedDataSource.LoadParams<Object>(),
                        new PageKeyedDataSource.LoadCallback<Object, T>() {
                            @Override
                            public void onResult(final List<T> data, final Object adjacentPageKey) {
                                onMain(new Runnable() {
                                    @Override
                                    public void run() {
                                        appendPage(data, adjacentPageKey);
                                    }
                                });
                            }
                        });
            }
        });
    }

    private void appendPage(List<T> data, Object nextKey) {
        mLoading = false;
        if (data == null || data.isEmpty() || nextKey == null) {
            mEnd = true;
        }
        if (data != null && !data.isEmpty()) {
            int start = mItems.size();
            mItems.addAll(data);
            for (Listener listener : new ArrayList<>(mListeners)) {
                listener.onInserted(start, data.size());
            }
        }
    }

    private static void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }

    public static class Config {
        final int mPrefetchDistance;

        Config(int pageSize) {
            mPrefetchDistance = pageSize;
        }

        public static final class Builder {
            private int mPageSize = 20;

            /** Placeholders are never shown here: the list holds only loaded rows. */
            public Builder setEnablePlaceholders(boolean enablePlaceholders) {
                return this;
            }

            public Builder setPageSize(int pageSize) {
                mPageSize = pageSize;
                return this;
            }

            public Config build() {
                return new Config(mPageSize);
            }
        }
    }
}
