// Stand-in for android.arch.paging (paging 1.0.x): a small working replacement with only the members this app calls.
package android.arch.paging;

/**
 * Source of the pages of a {@link PagedList}. The app only subclasses {@link PageKeyedDataSource}.
 */
public abstract class DataSource<Key, Value> {

    DataSource() {
    }

    /**
     * Makes a new data source for every list that a {@link LivePagedListBuilder} builds.
     */
    public abstract static class Factory<Key, Value> {

        public abstract DataSource<Key, Value> create();
    }
}
