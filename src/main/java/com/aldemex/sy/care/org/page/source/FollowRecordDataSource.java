/*
 * Provides FollowRecordModel records to the Android Paging library, one server page per request.
 * loadInitial and loadAfter both call loadData, which writes the page counter into the shared
 * parameter map and sends the request through the HTTP repository. The reply goes to the initial
 * or after callback according to the type flag. Page keys are tracked by the counter, the page
 * total is taken from the first reply, and states are published on the LiveData from
 * getDataStatus.
 */
package com.aldemex.sy.care.org.page.source;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.PageKeyedDataSource;
import android.support.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.pridevel.corelibrary.http.DataLoadingStatus;
import com.pridevel.corelibrary.http.HttpResponseCallback;
import com.aldemex.sy.care.org.model.FollowRecordModel;
import com.aldemex.sy.care.org.repository.http.HttpRepository;
import com.aldemex.sy.care.org.util.ApiConstant;

import java.util.Map;

/**
 * 类说明  跟进记录列表
 */
public class FollowRecordDataSource extends PageKeyedDataSource<Integer, FollowRecordModel.RecordsBean> {

    private MutableLiveData<DataLoadingStatus> mDataStatus;
    /**
     * Page used by the next request, starting at 1; loadAfter raises it before checking the total.
     */
    private int mCurrent = 1;
    /**
     * Zero until the first page arrives.
     */
    private int mTotalPage;
    private Map<String, Object> mParams;

    private Application mApplication;

    public FollowRecordDataSource(Application application, Map<String, Object> params) {
        this.mApplication = application;
        this.mParams = params;
        mDataStatus = new MutableLiveData<>();
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, FollowRecordModel.RecordsBean> callback) {
        // Publishes a loading state before the first request is sent.
        mDataStatus.postValue(DataLoadingStatus.loading(null));
        loadData(1, callback, null);
    }

    @Override
    public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, FollowRecordModel.RecordsBean> callback) {

    }

    @Override
    public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, FollowRecordModel.RecordsBean> callback) {
        mCurrent++;
        // With pages = 4, calls request pages 2, 3 and 4; the fourth call sees 5 and returns
        // without a request.
        if(mCurrent <= mTotalPage){
            loadData(2, null, callback);
        }
    }

    // type 1: initial load, type 2: load after
    private void loadData(int type, LoadInitialCallback<Integer, FollowRecordModel.RecordsBean> initialCallback, LoadCallback<Integer, FollowRecordModel.RecordsBean> afterCallback){

        mParams.put("current", mCurrent);
        HttpRepository.getInstance().request(
                "followRecordTag", ApiConstant.FOLLOW_RECORD_LIST, 1, mParams,
                mApplication.getApplicationContext(), FollowRecordModel.class, new HttpResponseCallback<FollowRecordModel>() {
                    @Override
                    public void onSuccess(FollowRecordModel result, String msg) {
                        if (result != null) {
                            if(type == 1){
                                // The first reply sets the keys as previous = counter and next =
                                // counter + 1.
                                initialCallback.onResult(result.getRecords(), mCurrent, mCurrent + 1);
                                mTotalPage = result.getPages();

                                mDataStatus.setValue(DataLoadingStatus.success(result, msg));

                                if(result.getRecords().size() == 0){
                                }
                            }else{
                                afterCallback.onResult(result.getRecords(), mCurrent);
                            }
                        } else {
                            ToastUtils.showShort(msg);
                            // A null result reports the server message as a toast and as an error
                            // status.
                            mDataStatus.setValue(DataLoadingStatus.error(msg));
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String error) {
                        // Only the failure path uses postValue, which LiveData accepts from any
                        // thread; onSuccess uses setValue.
                        mDataStatus.postValue(DataLoadingStatus.error(error));
                    }
                });
    }

    public MutableLiveData<DataLoadingStatus> getDataStatus() {
        return mDataStatus;
    }

}
