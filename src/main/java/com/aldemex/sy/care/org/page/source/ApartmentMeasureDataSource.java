/*
 * Loads one list of floor records for the paging library, with no further paging. loadInitial
 * posts a loading status and calls loadData, which sends the params map as given, with the same
 * tag and endpoint constant as ApartmentCustomerDataSource, and hands the records to the initial
 * callback. loadBefore and loadAfter request nothing. Results and errors reach observers through
 * mDataStatus, and an empty response posts an EventModel on the default EventBus.
 */
package com.aldemex.sy.care.org.page.source;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.PageKeyedDataSource;
import android.support.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.pridevel.corelibrary.http.DataLoadingStatus;
import com.pridevel.corelibrary.http.HttpResponseCallback;
import com.aldemex.sy.care.org.model.ApartmentMeasureBean;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.repository.http.HttpRepository;
import com.aldemex.sy.care.org.util.ApiConstant;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ApartmentMeasureDataSource extends PageKeyedDataSource<Integer, ApartmentMeasureBean.FloorListBean> {
    /**
     * Nothing here increments it, so it stays 1 and the initial keys are always 1 and 2.
     */
    private int mCurrent = 1;
    private Application mApplication;
    private Map<String, Object> mParams;
    private MutableLiveData<DataLoadingStatus> mDataStatus;

    public ApartmentMeasureDataSource(Application application, Map<String, Object> params) {
        this.mApplication = application;
        this.mParams = params;
        // Each source gets its own LiveData, read through getDataStatus().
        mDataStatus = new MutableLiveData<>();
    }

    private int mTotalPage;

    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, ApartmentMeasureBean.FloorListBean> callback) {
        // postValue is used since loadInitial may run on a background thread.
        mDataStatus.postValue(DataLoadingStatus.loading(null));
        // Passes a null after-callback; the initial callback is the only one loadData uses.
        loadData(1, callback, null);
    }

    @Override
    public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, ApartmentMeasureBean.FloorListBean> callback) {

    }

    /**
     * Never calls its callback, so the list stops after the first response.
     */
    @Override
    public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, ApartmentMeasureBean.FloorListBean> callback) {

    }

    // Only the initial load is served; there is no paging past the first result
    private void loadData(int type, LoadInitialCallback<Integer, ApartmentMeasureBean.FloorListBean> initialCallback, LoadCallback<Integer, ApartmentMeasureBean.FloorListBean> afterCallback) {
        // No "current" entry is written here, so the request carries only what the caller's map
        // already holds.
        HttpRepository.getInstance().request("orgListTag", ApiConstant.CUSTOMER_MANAGE_LIST, 1, mParams,
                mApplication.getApplicationContext(), ApartmentMeasureBean.class, new HttpResponseCallback<ApartmentMeasureBean>() {
                    @Override
                    public void onSuccess(ApartmentMeasureBean result, String msg) {
                        if (result != null) {
                            // initialCallback is used without checking type; the only caller,
                            // loadInitial, always supplies it.
                            initialCallback.onResult(result.getRecords(), mCurrent, mCurrent + 1);
                            mDataStatus.setValue(DataLoadingStatus.success(result, msg));
                            // An empty response posts code 2 when params has a "name" entry and 1
                            // otherwise; these are the same codes ApartmentCustomerDataSource
                            // posts.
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
                            // A null result shows msg as a toast and sets an error status; the
                            // initial callback is not called.
                            ToastUtils.showShort(msg);
                            mDataStatus.setValue(DataLoadingStatus.error(msg));
                        }
                    }

                    @Override
                    public void onFailure(int code, String err) {
                        // Only the status changes on failure; no records are handed to the paging
                        // library.
                        mDataStatus.postValue(DataLoadingStatus.error(err));
                    }
                });
    }

    /**
     * Returns the instance's own LiveData, so observers receive every status it sets or posts.
     */
    public MutableLiveData<DataLoadingStatus> getDataStatus() {
        return mDataStatus;
    }
}
