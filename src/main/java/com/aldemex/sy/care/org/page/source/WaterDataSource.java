/*
 * Supplies the paging library with pages of QueryWaterListBean.RecordsBean rows from
 * ApiConstant.WATER_LIST. Both loadInitial and loadAfter go through loadData, which puts the
 * counter mCurrent into the caller's params map as "current", sends the request via
 * HttpRepository, and hands the reply to the initial or the after callback. The page total
 * recorded on the first reply stops loadAfter once it is passed. Request state is exposed to
 * observers as DataLoadingStatus values through getDataStatus.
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
import com.aldemex.sy.care.org.model.QueryWaterListBean;
import com.aldemex.sy.care.org.repository.http.HttpRepository;
import com.aldemex.sy.care.org.util.ApiConstant;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Keys are page numbers counted from 1; loadBefore leaves its callback unanswered, so the list
 * only grows forward.
 */
public class WaterDataSource extends PageKeyedDataSource<Integer, QueryWaterListBean.RecordsBean> {

    /**
     * Holds the page last requested; loadAfter increments it before each request and never reads
     * the key supplied in its params.
     */
    private int                                      mCurrent = 1;
    private Application                              mApplication;
    /**
     * Shared with the caller; each request writes the current page into it under "current".
     */
    private Map<String, Object>                      mParams;
    private MutableLiveData<DataLoadingStatus>       mDataStatus;
    /**
     * Set only by the first successful reply; while it is 0 every loadAfter check fails and no
     * request is sent.
     */
    private int                                      mTotalPage;

    public WaterDataSource(Application application, Map<String, Object> params) {
        this.mApplication = application;
        this.mParams = params;

        mDataStatus = new MutableLiveData<>();
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, QueryWaterListBean.RecordsBean> callback) {
        // postValue is the thread-independent way to update LiveData, so loadInitial may run off
        // the main thread.
        mDataStatus.postValue(DataLoadingStatus.loading(null));

        // Type 1 selects the initial branch in loadData; the after callback is null here.
        loadData(1, callback, null);
    }

    @Override
    public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, QueryWaterListBean.RecordsBean> callback) {

    }

    @Override
    public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, QueryWaterListBean.RecordsBean> callback) {
        // Example: with a total of 2 pages, the first call sets mCurrent to 2 and loads it; the
        // second sets 3, skips the request, and paging stops because the callback is never called.
        mCurrent+=1;

        if(mCurrent<=mTotalPage) {
            loadData(2, null, callback);
        }
    }

    private void loadData(int type, LoadInitialCallback<Integer, QueryWaterListBean.RecordsBean> initialCallback, LoadCallback<Integer, QueryWaterListBean.RecordsBean> afterCallback) {
        // The same map is reused, so this entry is replaced each time rather than accumulated.
        mParams.put("current",mCurrent);

        // "waterListTag" is the value of HttpTagConstant.WATER_LIST_TAG, used as the RxApiManager
        // key.
        HttpRepository.getInstance().request("waterListTag", ApiConstant.WATER_LIST,
                1, mParams, mApplication.getApplicationContext(),
                QueryWaterListBean.class, new HttpResponseCallback<QueryWaterListBean>() {
                    @Override
                    public void onSuccess(QueryWaterListBean result, String msg) {
                        if(null!=result){
                            if(type==1){
                                // Page 1 is given as its own previous key and page 2 as the next,
                                // which the library passes to loadAfter.
                                initialCallback.onResult(result.getRecords(),mCurrent,mCurrent+1);

                                mTotalPage = result.getPages();

                                // setValue updates observers at once but must be called on the
                                // main thread, unlike postValue.
                                mDataStatus.setValue(DataLoadingStatus.success(result, msg));
                                // When the first page has no rows, an EventModel with code 59 and
                                // an empty string is posted to the default EventBus.
                                if(result.getRecords().size()==0){
                                    EventModel<String> eventModel = new EventModel<>(59,"");
                                    EventBus.getDefault().post(eventModel);
                                }
                            }
                            else{
                                // mCurrent becomes the next key, though loadAfter computes the
                                // following page itself.
                                afterCallback.onResult(result.getRecords(),mCurrent);
                            }
                        }else{
                            // With no result the message is toasted and published as an error; no
                            // rows reach the paging library.
                            ToastUtils.showShort(msg);
                            mDataStatus.setValue(DataLoadingStatus.<String>error(msg));
                        }
                    }

                    @Override
                    public void onFailure(int code, String err) {
                        // A failed request only updates the status; the pending paging callback
                        // gets no answer.
                        mDataStatus.postValue(DataLoadingStatus.error(err));
                    }
                });
    }

    public MutableLiveData<DataLoadingStatus> getDataStatus() {
        return mDataStatus;
    }
}
