/*
 * Supplies event list records to the Android Paging library one server page at a time. loadInitial
 * reports a loading state and fetches the page held in the counter. loadAfter raises the counter
 * and fetches the next page until it passes the page total learned from the first response. Each
 * request goes through loadData, which stores the page number in the shared parameter map and
 * answers either the initial or the after callback. When the first page comes back empty, an
 * EventModel is posted on the default EventBus.
 */
package com.aldemex.sy.care.org.page.source;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.PageKeyedDataSource;
import android.support.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.pridevel.corelibrary.http.DataLoadingStatus;
import com.pridevel.corelibrary.http.HttpResponseCallback;
import com.aldemex.sy.care.org.model.EventListBean;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.repository.http.HttpRepository;
import com.aldemex.sy.care.org.util.ApiConstant;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 类说明  事件列表
 */
public class EventDataSource extends PageKeyedDataSource<Integer, EventListBean.RecordsBean> {

    private MutableLiveData<DataLoadingStatus> mDataStatus;
    /**
     * Next page to request, starting at 1; only loadAfter changes it, and it is never lowered.
     */
    private int mCurrent = 1;
    private int mTotalPage;
    private Map<String, Object> mParams;

    private Application mApplication;

    public EventDataSource(Application application, Map<String, Object> params) {
        this.mApplication = application;
        this.mParams = params;
        mDataStatus = new MutableLiveData<>();
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, EventListBean.RecordsBean> callback) {
        // postValue lets the loading state be set from any thread, not only the main thread.
        mDataStatus.postValue(DataLoadingStatus.loading(null));
        loadData(1, callback, null);
    }

    @Override
    public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, EventListBean.RecordsBean> callback) {

    }

    @Override
    public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, EventListBean.RecordsBean> callback) {
        mCurrent ++;
        // Past the last page nothing is sent; with pages = 2, the first call requests page 2 and
        // the second sees 3 and stops.
        if(mCurrent <= mTotalPage){
            loadData(2, null, callback);
        }

    }

    // type 1: initial load, type 2: load after
    private void loadData(int type, LoadInitialCallback<Integer, EventListBean.RecordsBean> initialCallback, LoadCallback<Integer, EventListBean.RecordsBean> afterCallback){
        // Overwrites the "current" entry in the caller's map, so each request carries the
        // counter's value at call time.
        mParams.put("current", mCurrent);
        HttpRepository.getInstance().request(
                "eventListTag", ApiConstant.EVENT_LIST_URL, 1, mParams,
                mApplication.getApplicationContext(), EventListBean.class, new HttpResponseCallback<EventListBean>() {
                    @Override
                    public void onSuccess(EventListBean result, String msg) {
                        if (result != null) {
                            if(type == 1){
                                initialCallback.onResult(result.getRecords(), mCurrent, mCurrent + 1);
                                // The page total is read only here, from the first response; later
                                // pages do not update it.
                                mTotalPage = result.getPages();

                                mDataStatus.setValue(DataLoadingStatus.success(result, msg));

                                if(result.getRecords().size() == 0){
                                    EventModel<String> queryEvent;
                                    // A "personName" filter selects code 44; without it code 45 is
                                    // posted. Both carry an empty string.
                                    if(mParams.containsKey("personName")){
                                        queryEvent = new EventModel<>(44, "");
                                    }else{
                                        queryEvent = new EventModel<>(45, "");
                                    }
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
                        mDataStatus.postValue(DataLoadingStatus.error(error));
                    }
                });
    }

    public MutableLiveData<DataLoadingStatus> getDataStatus() {
        return mDataStatus;
    }

}
