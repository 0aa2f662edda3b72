/*
 * Pages a remote booking list into the paging library. loadInitial requests page 1, loadAfter
 * increments mCurrent and requests that page while it does not exceed the page count from the
 * first reply, and loadBefore requests nothing. loadData stores mCurrent in the shared params map
 * as "current", sends the request and passes the records to the initial or after callback by type.
 * Status updates go through mDataStatus, and an empty first page posts an EventModel on the
 * default EventBus.
 */
package com.aldemex.sy.care.org.page.source;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.PageKeyedDataSource;
import android.support.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.pridevel.corelibrary.http.DataLoadingStatus;
import com.pridevel.corelibrary.http.HttpResponseCallback;
import com.aldemex.sy.care.org.model.BookingBean;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.repository.http.HttpRepository;
import com.aldemex.sy.care.org.util.ApiConstant;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BookingDataSource extends PageKeyedDataSource<Integer, BookingBean.RecordsBean> {
    /**
     * Page counter read by loadData and raised by loadAfter; it starts at 1 for this instance.
     */
    private int mCurrent = 1;
    private Application mApplication;
    private Map<String, Object> mParams;
    private MutableLiveData<DataLoadingStatus> mDataStatus;

    public BookingDataSource(Application application, Map<String, Object> params) {
        this.mApplication = application;
        this.mParams = params;
        // Each source owns its status LiveData, so statuses never mix between sources.
        mDataStatus = new MutableLiveData<>();
    }

    /**
     * Set from the first successful reply; while it is 0, loadAfter sends no request.
     */
    private int mTotalPage;

    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, BookingBean.RecordsBean> callback) {
        // postValue lets this run from the background thread the paging library may use.
        mDataStatus.postValue(DataLoadingStatus.loading(null));
        loadData(1, callback, null);
    }

    @Override
    public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, BookingBean.RecordsBean> callback) {

    }

    @Override
    public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, BookingBean.RecordsBean> callback) {
        // With 1 page, the first call raises mCurrent to 2, skips the request and never calls
        // back, which ends the list.
        mCurrent++;
        if (mCurrent <= mTotalPage)
            loadData(2, null, callback);
    }

    // type 1: initial load, type 2: next page
    private void loadData(int type, LoadInitialCallback<Integer, BookingBean.RecordsBean> initialCallback, LoadCallback<Integer, BookingBean.RecordsBean> afterCallback) {
        // The map is the caller's own object, so "current" stays in it afterwards.
        mParams.put("current", mCurrent);
        HttpRepository.getInstance().request("bookingList", ApiConstant.BOOKING_LIST, 1, mParams,
                mApplication.getApplicationContext(), BookingBean.class, new HttpResponseCallback<BookingBean>() {
                    @Override
                    public void onSuccess(BookingBean result, String msg) {
                        if (result != null) {
                            if (type == 1) {
                                // Keys 1 and 2 go to the library, but loadAfter reads mCurrent
                                // rather than the key it is given.
                                initialCallback.onResult(result.getRecords(), mCurrent, mCurrent + 1);
                                // Only the initial reply sets the total page count.
                                mTotalPage = result.getPages();
                                mDataStatus.setValue(DataLoadingStatus.success(result, msg));
                                // An empty first page posts code 25 when params has a "name" entry
                                // and 24 otherwise, each with an empty payload.
                                if (result.getRecords().size() == 0) {
                                    EventModel<String> eventModel;
                                    if (mParams.containsKey("name")) {
                                        eventModel = new EventModel<>(25, "");
                                    } else {
                                        eventModel = new EventModel<>(24, "");
                                    }
                                    EventBus.getDefault().post(eventModel);
                                }
                            } else {
                                // Delivers the next page with mCurrent as its next key.
                                afterCallback.onResult(result.getRecords(), mCurrent);
                            }
                        } else {
                            // A null result shows msg as a toast and sets an error status, with no
                            // paging callback.
                            ToastUtils.showShort(msg);
                            mDataStatus.setValue(DataLoadingStatus.error(msg));
                        }
                    }

                    @Override
                    public void onFailure(int code, String err) {
                        // On failure only an error status is posted; the list receives no page for
                        // this request.
                        mDataStatus.postValue(DataLoadingStatus.error(err));
                    }
                });
    }

    public MutableLiveData<DataLoadingStatus> getDataStatus() {
        return mDataStatus;
    }
}
