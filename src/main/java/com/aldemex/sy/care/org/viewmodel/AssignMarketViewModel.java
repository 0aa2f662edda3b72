/*
 * Submits a market staff assignment, or its cancellation, and reports the outcome. saveData sends
 * the caller's params through HttpRepository.fetchData and reads the raw string response as a
 * SimpleBaseModel. It posts "success" to mResultLiveData only when the code is "00"; otherwise it
 * shows the server message as a toast. Loading and network error states go to the LiveData
 * inherited from BaseViewModel.
 */
package com.aldemex.sy.care.org.viewmodel;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.pridevel.corelibrary.base.SimpleBaseModel;
import com.pridevel.corelibrary.http.DataLoadingStatus;
import com.pridevel.corelibrary.http.Status;
import com.pridevel.corelibrary.util.JsonConvertUtil;
import com.aldemex.sy.care.org.repository.http.HttpRepository;
import com.aldemex.sy.care.org.util.ApiConstant;

import java.util.Map;

/**
 * 长者分配和取消分配市场人员时获取网络结果
 */
public class AssignMarketViewModel extends BaseViewModel {

    private Application mApplication;
    private MediatorLiveData<String> mResultLiveData;

    public AssignMarketViewModel(@NonNull Application application) {
        super(application);
        mApplication = application;
        mResultLiveData = new MediatorLiveData<>();
    }

    /**
     * 向服务端提交分配市场人员或者取消该操作
     * @param params 请求参数集合
     */
    public void saveData(Map<String, Object> params){
        // The params map is forwarded unchanged, so the same call serves both assigning and
        // cancelling, depending on what the caller puts in it.
        LiveData<DataLoadingStatus<String>> resultLD = HttpRepository.getInstance().fetchData("assignMarketTag",
                ApiConstant.ASSIGN_MARKET, 2, params, mApplication, String.class);
        // Each call attaches a new source without removing earlier ones. Every past submission
        // therefore keeps feeding this mediator while the view observes it.
        mResultLiveData.addSource(resultLD, new Observer<DataLoadingStatus<String>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<String> dataLoadingStatus) {
                Status status = dataLoadingStatus.status;
                if(status == Status.LOADING){
                    mLoadingLiveData.setValue(true);
                }else if(status == Status.SUCCESS){
                    String jsonStr = dataLoadingStatus.data;
                    SimpleBaseModel simpleBaseModel = JsonConvertUtil.fromJson(jsonStr, SimpleBaseModel.class);
                    // A code other than "00" only produces a toast. The result LiveData is not
                    // set, so an observer waiting for "success" simply hears nothing.
                    if(simpleBaseModel.code.equals("00")){
                        mResultLiveData.setValue("success");
                    }else {
                        ToastUtils.showShort(simpleBaseModel.msg);
                    }
                    mLoadingLiveData.setValue(false);
                }else {
                    mErrorLiveData.setValue(dataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });
    }

    public MediatorLiveData<String> getResultLiveData(){
        return mResultLiveData;
    }
}
