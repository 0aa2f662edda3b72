/*
 * Pages MemberListBean records into the Android Paging library from the HTTP repository. The
 * framework calls loadInitial and then loadAfter as the list grows. Both use loadData, which
 * writes the page counter into the shared parameter map, sends the request and gives the records
 * to the initial or after callback. Status changes for the first load and for errors are published
 * on the LiveData from getDataStatus, and an empty first page sent with a "name" filter posts an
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
import com.aldemex.sy.care.org.model.MemberListBean;
import com.aldemex.sy.care.org.repository.http.HttpRepository;
import com.aldemex.sy.care.org.util.ApiConstant;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 类说明  成员列表
 */
public class MemberDataSource extends PageKeyedDataSource<Integer, MemberListBean.RecordsBean> {

    private MutableLiveData<DataLoadingStatus> mDataStatus;
    private int mCurrent = 1;
    private int mTotalPage;
    /**
     * Held by reference, not copied; each request overwrites its "current" entry.
     */
    private Map<String, Object> mParams;

    private Application mApplication;

    public MemberDataSource(Application application, Map<String, Object> params) {
        this.mApplication = application;
        this.mParams = params;
        mDataStatus = new MutableLiveData<>();
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, MemberListBean.RecordsBean> callback) {
        mDataStatus.postValue(DataLoadingStatus.loading(null));
        loadData(1, callback, null);
    }

    @Override
    public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, MemberListBean.RecordsBean> callback) {

    }

    @Override
    public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, MemberListBean.RecordsBean> callback) {
        mCurrent++;
        // With pages = 1 from the first reply, the first call raises the counter to 2, and no
        // further page is ever fetched.
        if(mCurrent <= mTotalPage){
            loadData(2, null, callback);
        }
    }

    // type 1: initial load, type 2: load after
    private void loadData(int type, LoadInitialCallback<Integer, MemberListBean.RecordsBean> initialCallback, LoadCallback<Integer, MemberListBean.RecordsBean> afterCallback){

        mParams.put("current", mCurrent);

        HttpRepository.getInstance().request(
                "memberListTag", ApiConstant.MEMBER_LIST, 1, mParams,
                mApplication.getApplicationContext(), MemberListBean.class, new HttpResponseCallback<MemberListBean>() {
                    @Override
                    public void onSuccess(MemberListBean result, String msg) {
                        if (result != null) {
                            if(type == 1){
                                // Previous key 1 and next key 2 on the first load; loadAfter does
                                // not read these keys.
                                initialCallback.onResult(result.getRecords(), mCurrent, mCurrent + 1);
                                // The page total comes only from this first response.
                                mTotalPage = result.getPages();
                                mDataStatus.setValue(DataLoadingStatus.success(result, msg));

                                // Code 48 is posted only when the first page is empty and the
                                // request carried a "name" filter.
                                if(result.getRecords().size() == 0 && mParams.containsKey("name")){
                                    EventModel<String> queryEvent = new EventModel<>(48, "");
                                    EventBus.getDefault().post(queryEvent);
                                }
                            }else{
                                // Later pages add records without changing the status LiveData.
                                afterCallback.onResult(result.getRecords(), mCurrent);
                            }
                        } else {
                            ToastUtils.showShort(msg);
                            mDataStatus.setValue(DataLoadingStatus.error(msg));
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String error) {
                        // Failures set the error status through postValue, which LiveData allows
                        // from any thread.
                        mDataStatus.postValue(DataLoadingStatus.error(error));
                    }
                });
    }

    public MutableLiveData<DataLoadingStatus> getDataStatus() {
        return mDataStatus;
    }

}
