/*
 * Serves FollowQJReacordBean records to the Android Paging library, fetched page by page from the
 * HTTP repository. The framework triggers loadInitial for the first page and loadAfter for each
 * further page. Both delegate to loadData, which puts the page counter into the shared request map
 * and, on a reply, passes the records to whichever callback it was given. A LiveData from
 * getDataStatus carries loading, success and error states, and an empty first page also posts an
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
import com.aldemex.sy.care.org.model.FollowQJReacordBean;
import com.aldemex.sy.care.org.repository.http.HttpRepository;
import com.aldemex.sy.care.org.util.ApiConstant;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 类说明  请假申请列表
 */
public class FollowQJRecordDataSource extends PageKeyedDataSource<Integer, FollowQJReacordBean.RecordsBean> {

    private MutableLiveData<DataLoadingStatus> mDataStatus;
    /**
     * Counter of the page to fetch next; it begins at 1 and rises by one on each loadAfter call,
     * whether or not a request follows.
     */
    private int mCurrent = 1;
    private int mTotalPage;
    private Map<String, Object> mParams;

    private Application mApplication;

    public FollowQJRecordDataSource(Application application, Map<String, Object> params) {
        this.mApplication = application;
        this.mParams = params;
        mDataStatus = new MutableLiveData<>();
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, FollowQJReacordBean.RecordsBean> callback) {
        mDataStatus.postValue(DataLoadingStatus.loading(null));
        loadData(1, callback, null);
    }

    @Override
    public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, FollowQJReacordBean.RecordsBean> callback) {

    }

    @Override
    public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, FollowQJReacordBean.RecordsBean> callback) {
        mCurrent++;
        // mTotalPage is 0 until the first page succeeds, so any earlier loadAfter only raises the
        // counter.
        if(mCurrent <= mTotalPage){
            loadData(2, null, callback);
        }
    }

    // type 1: initial load, type 2: load after
    private void loadData(int type, LoadInitialCallback<Integer, FollowQJReacordBean.RecordsBean> initialCallback, LoadCallback<Integer, FollowQJReacordBean.RecordsBean> afterCallback){

        mParams.put("current", mCurrent);
        HttpRepository.getInstance().request(
                "followQJRecordTag", ApiConstant.FOLLOW_QJ_RECORD, 1, mParams,
                mApplication.getApplicationContext(), FollowQJReacordBean.class, new HttpResponseCallback<FollowQJReacordBean>() {
                    @Override
                    public void onSuccess(FollowQJReacordBean result, String msg) {
                        if (result != null) {
                            if(type == 1){
                                // The framework only stores these keys; loadAfter reads the
                                // counter, not the key it is handed.
                                initialCallback.onResult(result.getRecords(), mCurrent, mCurrent + 1);
                                mTotalPage = result.getPages();

                                mDataStatus.setValue(DataLoadingStatus.success(result, msg));

                                if(result.getRecords().size() == 0){
                                    // Event code 21 with an empty string is posted only when the
                                    // first page has no records.
                                    EventModel<String> queryEvent = new EventModel<>(21, "");
                                    EventBus.getDefault().post(queryEvent);
                                }
                            }else{
                                afterCallback.onResult(result.getRecords(), mCurrent);
                            }
                        } else {
                            // On a null result the server message is shown as a toast, and an
                            // error status is set with the same message.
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
