/*
 * Pages a remote customer list into the paging library. loadInitial requests page 1, and each
 * loadAfter bumps mCurrent and requests that page while it is within the page count from the first
 * reply; loadBefore does nothing. loadData writes mCurrent as "current" into the shared params
 * map, sends the request and passes the records to the initial or the after callback, depending on
 * type. mDataStatus carries loading, success and error states, and an empty first page posts an
 * EventModel on the default EventBus.
 */
package com.aldemex.sy.care.org.page.source;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.PageKeyedDataSource;
import android.support.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.pridevel.corelibrary.http.DataLoadingStatus;
import com.pridevel.corelibrary.http.HttpResponseCallback;
import com.aldemex.sy.care.org.model.ApartmentCustomerBean;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.repository.http.HttpRepository;
import com.aldemex.sy.care.org.util.ApiConstant;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ApartmentCustomerDataSource extends PageKeyedDataSource<Integer, ApartmentCustomerBean.RecordsBean> {
    /**
     * Current page number, starting at 1; loadAfter increments it before each request, and nothing
     * resets it within this instance.
     */
    private int mCurrent = 1;
    private Application mApplication;
    private Map<String, Object> mParams;
    private MutableLiveData<DataLoadingStatus> mDataStatus;

    public ApartmentCustomerDataSource(Application application, Map<String, Object> params) {
        this.mApplication = application;
        this.mParams = params;
        // A new LiveData per source, so observers of one source never see another source's status.
        mDataStatus = new MutableLiveData<>();
    }

    /**
     * Filled from the first successful reply and read by loadAfter; it stays 0 until that reply
     * arrives.
     */
    private int mTotalPage;

    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, ApartmentCustomerBean.RecordsBean> callback) {
        // Posted because the paging library may call loadInitial on a worker thread.
        mDataStatus.postValue(DataLoadingStatus.loading(null));
        loadData(1, callback, null);
    }

    @Override
    public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, ApartmentCustomerBean.RecordsBean> callback) {

    }

    /**
     * Trace with 2 pages: the first call sets mCurrent to 2 and loads it, the next sets it to 3
     * and stops without a request or callback.
     */
    @Override
    public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, ApartmentCustomerBean.RecordsBean> callback) {
        mCurrent++;
        if (mCurrent <= mTotalPage)
            loadData(2, null, callback);
    }

    // type 1: initial load, type 2: next page
    private void loadData(int type, LoadInitialCallback<Integer, ApartmentCustomerBean.RecordsBean> initialCallback, LoadCallback<Integer, ApartmentCustomerBean.RecordsBean> afterCallback) {
        // Mutates the map passed in, so its "current" entry survives the request.
        mParams.put("current", mCurrent);
        HttpRepository.getInstance().request("orgListTag", ApiConstant.CUSTOMER_MANAGE_LIST, 1, mParams,
                mApplication.getApplicationContext(), ApartmentCustomerBean.class, new HttpResponseCallback<ApartmentCustomerBean>() {
                    @Override
                    public void onSuccess(ApartmentCustomerBean result, String msg) {
                        if (result != null) {
                            if (type == 1) {
                                // Previous key 1 and next key 2 for the first page; later loads
                                // ignore the stored key and read mCurrent.
                                initialCallback.onResult(result.getRecords(), mCurrent, mCurrent + 1);
                                // The page count is taken only from the initial reply.
                                mTotalPage = result.getPages();
                                mDataStatus.setValue(DataLoadingStatus.success(result, msg));
                                // An empty first page posts code 2 when params has a "name" entry
                                // and 1 otherwise, each with an empty payload.
                                if (result.getRecords().size() == 0) {
                                    EventModel<String> eventModel;
                                    if (mParams.containsKey("name")) {
                                        eventModel = new EventModel<>(2, "");
                                    } else {
                                        eventModel = new EventModel<>(1, "");
                                    }
                                    EventBus.getDefault().post(eventModel);
                                }
                            } else {
                                // Appends the page with mCurrent as the next key.
                                afterCallback.onResult(result.getRecords(), mCurrent);
                            }
                        } else {
                            // A null result shows msg as a toast and sets an error status; the
                            // paging callback is skipped.
                            ToastUtils.showShort(msg);
                            mDataStatus.setValue(DataLoadingStatus.error(msg));
                        }
                    }

                    @Override
                    public void onFailure(int code, String err) {
                        // Failure only posts an error status; no callback runs, so the list gets
                        // no page for this request.
                        mDataStatus.postValue(DataLoadingStatus.error(err));
                    }
                });
    }

    public MutableLiveData<DataLoadingStatus> getDataStatus() {
        return mDataStatus;
    }
}
