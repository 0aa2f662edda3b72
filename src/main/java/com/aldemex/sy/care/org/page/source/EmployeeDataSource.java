/*
 * Loads employee records page by page for the Android Paging library from the HTTP repository. The
 * framework calls loadInitial once, then loadAfter as more rows are needed. Both run loadData,
 * which writes the page counter into the shared parameter map, sends the request and hands the
 * records to the framework's callback. Loading, success and error states go out through a LiveData
 * returned by getDataStatus.
 */
package com.aldemex.sy.care.org.page.source;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.PageKeyedDataSource;
import android.support.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.pridevel.corelibrary.http.DataLoadingStatus;
import com.pridevel.corelibrary.http.HttpResponseCallback;
import com.aldemex.sy.care.org.model.EmployeeBean;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.repository.http.HttpRepository;
import com.aldemex.sy.care.org.util.ApiConstant;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 类说明  员工列表
 */
public class EmployeeDataSource extends PageKeyedDataSource<Integer, EmployeeBean.RecordsBean> {

    private MutableLiveData<DataLoadingStatus> mDataStatus;
    private int mCurrent = 1;
    /**
     * Server page count, set only from the first page's response; while it is 0, loadAfter sends
     * nothing.
     */
    private int mTotalPage;
    /**
     * The caller's own map is kept rather than a copy, so the "current" page written before each
     * request is visible to the caller.
     */
    private Map<String, Object> mParams;

    private Application mApplication;

    public EmployeeDataSource(Application application, Map<String, Object> params) {
        this.mApplication = application;
        this.mParams = params;
        mDataStatus = new MutableLiveData<>();
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, EmployeeBean.RecordsBean> callback) {
        mDataStatus.postValue(DataLoadingStatus.loading(null));
        loadData(1, callback, null);
    }

    @Override
    public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, EmployeeBean.RecordsBean> callback) {

    }

    @Override
    public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, EmployeeBean.RecordsBean> callback) {
        // The key in params is ignored and the counter picks the page: with 3 pages, calls fetch
        // pages 2 and 3, and a third call lifts the counter to 4 and sends no request.
        mCurrent++;
        if(mCurrent <= mTotalPage){
            loadData(2, null, callback);
        }
    }

    // type 1: initial load, type 2: load after
    private void loadData(int type, LoadInitialCallback<Integer, EmployeeBean.RecordsBean> initialCallback, LoadCallback<Integer, EmployeeBean.RecordsBean> afterCallback){

        mParams.put("current", mCurrent);

        HttpRepository.getInstance().request(
                "employeeListTag", ApiConstant.EMPLOYEE_LIST, 1, mParams,
                mApplication.getApplicationContext(), EmployeeBean.class, new HttpResponseCallback<EmployeeBean>() {
                    @Override
                    public void onSuccess(EmployeeBean result, String msg) {
                        if (result != null) {
                            if(type == 1){
                                // On the first load this passes 1 as the previous key and 2 as the
                                // next.
                                initialCallback.onResult(result.getRecords(), mCurrent, mCurrent + 1);
                                mTotalPage = result.getPages();
                                mDataStatus.setValue(DataLoadingStatus.success(result, msg));

                                // Posts event code 47 with an empty string only when the first
                                // page is empty and a "name" filter was sent.
                                if(result.getRecords().size() == 0 && mParams.containsKey("name")){
                                    EventModel<String> queryEvent = new EventModel<>(47, "");
                                    EventBus.getDefault().post(queryEvent);
                                }
                            }else{
                                afterCallback.onResult(result.getRecords(), mCurrent);
                            }
                        } else {
                            // A null result shows the message as a toast and records an error
                            // status; the paging callback is not called.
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
