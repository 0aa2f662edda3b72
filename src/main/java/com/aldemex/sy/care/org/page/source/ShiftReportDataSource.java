/*
 * Loads shift report records page by page for the Android Paging library, keyed by page number.
 * loadInitial and loadAfter both call loadData, which writes mCurrent into the shared request map
 * as "current", issues the HTTP request and passes the records to the paging callback.
 * getDataStatus exposes loading, success and error states as LiveData. The first successful
 * response sets the page total that loadAfter checks, so later pages depend on loadInitial
 * finishing first.
 */
package com.aldemex.sy.care.org.page.source;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.PageKeyedDataSource;
import android.support.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.pridevel.corelibrary.http.DataLoadingStatus;
import com.pridevel.corelibrary.http.HttpResponseCallback;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.model.ShiftReportBean;
import com.aldemex.sy.care.org.repository.http.HttpRepository;
import com.aldemex.sy.care.org.util.ApiConstant;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ShiftReportDataSource extends PageKeyedDataSource<Integer, ShiftReportBean.RecordsBean> {
    /**
     * Page counter sent with each request; loadAfter increments it itself instead of reading the
     * key the paging library supplies.
     */
    private int mCurrent = 1;
    private Application mApplication;
    private MutableLiveData<DataLoadingStatus> mDataStatus;
    private Map<String, Object> mParams;

    private int mTotalPage;

    public ShiftReportDataSource(Application application, Map<String, Object> params) {
        this.mApplication = application;
        this.mParams = params;
        mDataStatus = new MutableLiveData<>();
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, ShiftReportBean.RecordsBean> callback) {
        mDataStatus.postValue(DataLoadingStatus.loading(null));
        loadData(1, callback, null);
    }

    @Override
    public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, ShiftReportBean.RecordsBean> callback) {

    }

    @Override
    public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, ShiftReportBean.RecordsBean> callback) {
        // Example with 2 pages: the first call fetches page 2, and the second moves mCurrent to 3
        // and returns without calling the callback.
        mCurrent++;
        if (mCurrent <= mTotalPage) {
            loadData(2, null, callback);
        }
    }

    // type 1 loads the first page, type 2 appends the following page
    private void loadData(final int type, final LoadInitialCallback<Integer, ShiftReportBean.RecordsBean> mInitialCallback,
                          final LoadCallback<Integer, ShiftReportBean.RecordsBean> mAfterCallback) {
        // Writes into the caller's map, which the constructor stored without copying.
        mParams.put("current", mCurrent);
        HttpRepository.getInstance().request(
                "shiftReportTag",
                ApiConstant.SHIFT_REPORT_LIST,
                1, mParams, mApplication.getApplicationContext(), ShiftReportBean.class, new HttpResponseCallback<ShiftReportBean>() {

                    @Override
                    public void onSuccess(ShiftReportBean result, String msg) {
                        if (result != null) {
                            if (type == 1) {
                                mInitialCallback.onResult(result.getRecords(), mCurrent, mCurrent + 1);
                                // Stored after onResult, so mTotalPage reflects only the first
                                // response's page count.
                                ShiftReportDataSource.this.mTotalPage = result.getPages();
                                mDataStatus.setValue(DataLoadingStatus.success(result, msg));

                                if (result.getRecords().size() == 0) {
                                    EventModel<String> messageEventModel;
                                    // Code 55 when the request map has "createBy", otherwise 54,
                                    // posted with an empty string on the default EventBus.
                                    if (mParams.containsKey("createBy")) {
                                        messageEventModel = new EventModel<>(55, "");
                                    } else {
                                        messageEventModel = new EventModel<>(54, "");
                                    }
                                    EventBus.getDefault().post(messageEventModel);
                                }
                            } else {
                                mAfterCallback.onResult(result.getRecords(), mCurrent);
                            }
                        } else {
                            // A null result is surfaced as a toast and an error state; neither
                            // paging callback is called.
                            ToastUtils.showShort(msg);
                            mDataStatus.setValue(DataLoadingStatus.error(msg));
                        }
                    }

                    @Override
                    public void onFailure(int code, String err) {
                        // The failure code is not used; only the error text reaches the LiveData.
                        mDataStatus.postValue(DataLoadingStatus.error(err));
                    }
                });
    }

    public MutableLiveData<DataLoadingStatus> getDataStatus() {
        return mDataStatus;
    }
}
