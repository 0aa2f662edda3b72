/*
 * Submits an organization change and reports the outcome. saveData sends the caller's map through
 * fetchData, and its observer maps LOADING, SUCCESS and failure onto the shared loading and error
 * LiveData from BaseViewModel. A SUCCESS response is parsed, and only code "00" emits "success" on
 * getResultLiveData, while any other code shows the server message as a toast.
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

public class ChangeOrgViewModel extends BaseViewModel {
    private Application mApplication;
    private MediatorLiveData<String> mResultLiveData;
    public ChangeOrgViewModel(@NonNull Application application) {
        super(application);
        mApplication = application;
        mResultLiveData = new MediatorLiveData<>();
    }

    /**
     * Each call attaches its own source, so overlapping saves each report separately.
     */
    public void saveData(Map<String, Object> params){
        // The variable is final so the observer can detach this exact source once the request
        // ends.
        final LiveData<DataLoadingStatus<String>> liveData =
                HttpRepository.getInstance().fetchData("changeOrgTag",ApiConstant.CHANGE_ORG, 2, params,
                mApplication, String.class);
        mResultLiveData.addSource(liveData, new Observer<DataLoadingStatus<String>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<String> dataLoadingStatus) {
                if (dataLoadingStatus.status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (dataLoadingStatus.status == Status.SUCCESS) {
                    SimpleBaseModel simpleBaseModel = JsonConvertUtil.fromJson(dataLoadingStatus.data, SimpleBaseModel.class);
                    if (simpleBaseModel.code.equals("00"))
                        mResultLiveData.setValue("success");
                    else
                        ToastUtils.showShort(simpleBaseModel.msg);
                    mLoadingLiveData.setValue(false);
                    // Removing the source after a final status stops a finished request from
                    // feeding mResultLiveData again, whereas LOADING leaves it attached to wait
                    // for the result.
                    mResultLiveData.removeSource(liveData);
                } else {
                    mErrorLiveData.setValue(dataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                    mResultLiveData.removeSource(liveData);
                }
            }
        });
    }

    public MediatorLiveData<String> getResultLiveData(){
        return mResultLiveData;
    }
}
