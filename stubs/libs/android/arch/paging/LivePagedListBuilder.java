// Stand-in for android.arch.paging (paging 1.0.x): a small working replacement with only the members this app calls.
package android.arch.paging;

import android.arch.lifecycle.LiveData;

import java.util.concurrent.Executor;

/**
 * Builds a LiveData of one {@link PagedList}. Nothing happens until the LiveData is first observed;
 * then, on the main thread, the factory makes a data source, the list is published and loadInitial
 * is called. The app's data sources make asynchronous requests, so the fetch executor is kept but
 * not needed: the loads are started on the main thread.
 */
public final class LivePagedListBuilder<Key, Value> {

    private final DataSource.Factory<Key, Value> mFactory;
    private final PagedList.Config mConfig;
    private Executor mFetchExecutor;

    public LivePagedListBuilder(DataSource.Factory<Key, Value> factory, PagedList.Config config) {
        mFactory = factory;
        mConfig = config;
    }

    public LivePagedListBuilder<Key, Value> setFetchExecutor(Executor fetchExecutor) {
        mFetchExecutor = fetchExecutor;
        return this;
    }

    public LiveData<PagedList<Value>> build() {
        return new LiveData<PagedList<Value>>() {
            private boolean mStarted;

            @Override
            @SuppressWarnings("unchecked")
            protected void onActive() {
                if (mStarted) {
                    return;
                }
                mStarted = true;
                PageKeyedDataSource<Object, Value> source =
                        (PageKeyedDataSource<Object, Value>) (DataSource) mFactory.create();
                PagedList<Value> list = new PagedList<>(source, mConfig);
                setValue(list);
                list.loadInitial();
            }
        };
    }
}
