/*
 * Feeds MeasureModel records to the Android Paging library by requesting numbered pages from the
 * HTTP repository. The paging framework calls loadInitial first and then loadAfter on demand. Both
 * route through loadData, which sets the "current" entry of the shared parameter map, sends the
 * request, then passes the records to the callback for that load type. The first reply fixes the
 * page total that bounds loadAfter and sets the LiveData status, and when it is empty it posts an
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
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.model.MeasureModel;
import com.aldemex.sy.care.org.repository.http.HttpRepository;
import com.aldemex.sy.care.org.util.ApiConstant;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MeasureDataSource extends PageKeyedDataSource<Integer, MeasureModel.RecordsBean> {

    private MutableLiveData<DataLoadingStatus> mDataStatus;
    private int mCurrent = 1;
    private int mTotalPage;
    /**
     * Shared with the caller, so the "current" page put here also stays in the caller's map.
     */
    private Map<String, Object> mParams;

    private Application mApplication;

    public MeasureDataSource(Application application, Map<String, Object> params) {
        this.mApplication = application;
        this.mParams = params;
        mDataStatus = new MutableLiveData<>();
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, MeasureModel.RecordsBean> callback) {
        mDataStatus.postValue(DataLoadingStatus.loading(null));
        loadData(1, callback, null);
    }

    @Override
    public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, MeasureModel.RecordsBean> callback) {

    }

    @Override
    public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, MeasureModel.RecordsBean> callback) {
        mCurrent++;
        // The counter rises even when this check fails, so calls past the last page keep raising
        // it without sending requests.
        if(mCurrent <= mTotalPage){
            loadData(2, null, callback);
        }
    }

    // type 1: initial load, type 2: load after
    private void loadData(int type, LoadInitialCallback<Integer, MeasureModel.RecordsBean> initialCallback, LoadCallback<Integer, MeasureModel.RecordsBean> afterCallback){

        // Each request sends the counter as "current": 1 on the initial load, 2 on the first
        // loadAfter.
        mParams.put("current", mCurrent);
        HttpRepository.getInstance().request(
                "measureTag", ApiConstant.GET_MEASURE_LIST, 1, mParams,
                mApplication.getApplicationContext(), MeasureModel.class, new HttpResponseCallback<MeasureModel>() {
                    @Override
                    public void onSuccess(MeasureModel result, String msg) {
                        if (result != null) {
                            if(type == 1){
                                initialCallback.onResult(result.getRecords(), mCurrent, mCurrent + 1);
                                mTotalPage = result.getPages();

                                mDataStatus.setValue(DataLoadingStatus.success(result, msg));

                                if(result.getRecords().size() == 0){
                                    // Code 33 with an empty string is posted only for an empty
                                    // first page; later empty pages post nothing.
                                    EventModel<String> queryEvent = new EventModel<>(33, "");
                                    EventBus.getDefault().post(queryEvent);
                                }
                            }else{
                                afterCallback.onResult(result.getRecords(), mCurrent);
                            }
                        } else {
                            ToastUtils.showShort(msg);
                            mDataStatus.setValue(DataLoadingStatus.error(msg));
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String error) {
                        // A failed request only changes the status; the paging callback gets no
                        // result.
                        mDataStatus.postValue(DataLoadingStatus.error(error));
                    }
                });
    }

    public MutableLiveData<DataLoadingStatus> getDataStatus() {
        return mDataStatus;
    }

}
