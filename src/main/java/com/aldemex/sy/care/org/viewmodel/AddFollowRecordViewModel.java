/*
 * Posts follow-up records and leave records through fetchData and reports each on its own
 * MediatorLiveData. Each method passes its own fixed tag string, its endpoint, the value 2 and a
 * parameter map. LOADING switches on the inherited mLoadingLiveData, and a SUCCESS reply is parsed
 * into SimpleBaseModel. Code "00" emits "success", any other code toasts the server message, and
 * any other status sends its message to mErrorLiveData. The callbacks run only while the result
 * LiveData is observed.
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

public class AddFollowRecordViewModel extends BaseViewModel {

    private Application mApplication;

    /**
     * mResultLiveData carries follow-record outcomes and mQJResultLD carries leave outcomes, so
     * each screen action can react to its own result.
     */
    private MediatorLiveData<String> mResultLiveData, mQJResultLD;

    public AddFollowRecordViewModel(@NonNull Application application) {
        super(application);
        mApplication = application;
        mResultLiveData = new MediatorLiveData<>();
        mQJResultLD = new MediatorLiveData<>();
    }

    public void commitData(Map<String, Object> params) {
        // The tag differs from the one used in saveData, so the two requests are told apart by
        // fetchData.
        LiveData<DataLoadingStatus<String>> liveData = HttpRepository.getInstance()
                .fetchData("addFollowRecordTag", ApiConstant.ADD_FOLLOW_RECORD, 2, params, mApplication, String.class);
        // Each call adds its request LiveData as a new source; its callback fires while
        // mResultLiveData is observed.
        mResultLiveData.addSource(liveData, new Observer<DataLoadingStatus<String>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<String> dataLoadingStatus) {
                Status status = dataLoadingStatus.status;
                if (status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (status == Status.SUCCESS) {
                    SimpleBaseModel simpleBaseModel = JsonConvertUtil.fromJson(dataLoadingStatus.data, SimpleBaseModel.class);
                    // For example, a reply with code "00" sets "success", so an observer of
                    // getResultLiveData can close or refresh.
                    if (simpleBaseModel.code.equals("00")) {
                        mResultLiveData.setValue("success");
                    } else {
                        // A code other than "00" toasts the server message, as in saveData.
                        ToastUtils.showShort(simpleBaseModel.msg);
                    }
                    // Cleared after either outcome of a SUCCESS reply, so a rejected code does not
                    // leave loading on.
                    mLoadingLiveData.setValue(false);
                } else {
                    // Any status other than LOADING and SUCCESS lands here, with the error message
                    // sent before loading stops.
                    mErrorLiveData.setValue(dataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });
    }

    //请假操作
    public void saveData(Map<String, Object> params) {
        // Uses its own tag and the leave endpoint, but otherwise takes the same path as
        // commitData.
        LiveData<DataLoadingStatus<String>> liveData = HttpRepository.getInstance()
                .fetchData("addQJFollowRecordTag", ApiConstant.ADD_FOLLOW_QJ_RECORD, 2, params, mApplication, String.class);
        // Results go to mQJResultLD, so a leave result never shows up on mResultLiveData.
        mQJResultLD.addSource(liveData, new Observer<DataLoadingStatus<String>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<String> dataLoadingStatus) {
                Status status = dataLoadingStatus.status;
                if (status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (status == Status.SUCCESS) {
                    SimpleBaseModel simpleBaseModel = JsonConvertUtil.fromJson(dataLoadingStatus.data, SimpleBaseModel.class);
                    // Only "00" counts as success here.
                    if (simpleBaseModel.code.equals("00")) {
                        mQJResultLD.setValue("success");
                    } else {
                        // mQJResultLD keeps its old value, and the server message is shown.
                        ToastUtils.showShort(simpleBaseModel.msg);
                    }
                    mLoadingLiveData.setValue(false);
                } else {
                    // The failure message goes to the shared mErrorLiveData, the same place
                    // commitData uses.
                    mErrorLiveData.setValue(dataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });
    }

    public MediatorLiveData<String> getResultLiveData() {
        return mResultLiveData;
    }

    /**
     * Returns mQJResultLD, which only ever receives "success".
     */
    public MediatorLiveData<String> getQJResultLiveData() {
        return mQJResultLD;
    }
}
