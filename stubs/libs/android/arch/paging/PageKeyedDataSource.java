// Stand-in for android.arch.paging (paging 1.0.x): a small working replacement with only the members this app calls.
package android.arch.paging;

import java.util.List;

/**
 * Data source whose pages are chained by keys: loadInitial gives the first page and the key of the
 * next one, loadAfter gives the following pages. The callbacks may be called on any thread and at
 * any later time; the {@link PagedList} moves the results to the main thread.
 */
public abstract class PageKeyedDataSource<Key, Value> extends DataSource<Key, Value> {

    public abstract void loadInitial(LoadInitialParams<Key> params,
            LoadInitialCallback<Key, Value> callback);

    public abstract void loadBefore(LoadParams<Key> params, LoadCallback<Key, Value> callback);

    public abstract void loadAfter(LoadParams<Key> params, LoadCallback<Key, Value> callback);

    public static class LoadInitialParams<Key> {
        LoadInitialParams() {
        }
    }

    public static class LoadParams<Key> {
        LoadParams() {
        }
    }

    public abstract static class LoadInitialCallback<Key, Value> {
        public abstract void onResult(List<Value> data, Key previousPageKey, Key nextPageKey);
    }

    public abstract static class LoadCallback<Key, Value> {
        public abstract void onResult(List<Value> data, Key adjacentPageKey);
    }
}
