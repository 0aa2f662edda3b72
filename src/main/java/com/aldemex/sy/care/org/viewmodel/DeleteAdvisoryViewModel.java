/*
 * Deletes an advisory entry by id through HttpRepository and reports the outcome. The literal
 * "success" goes on the result LiveData when the reply's code is "00", and a short toast with the
 * server message appears otherwise. Progress and transport failures go through the inherited
 * loading and error LiveData. The reply is handled only while getResultLiveData has an active
 * observer.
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

public class DeleteAdvisoryViewModel extends BaseViewModel {
    private MediatorLiveData<String> mResultLiveData;
    private Application mApplication;

    public DeleteAdvisoryViewModel(@NonNull Application application) {
        super(application);
        mApplication = application;
        mResultLiveData = new MediatorLiveData<>();
    }


    /**
     * Appends the id to ApiConstant.DELETE_ADVISORY, so id 7 gives that constant followed by "7",
     * and passes params along unchanged.
     */
    public void deleteData(int id, Map<String, Object> params) {
        LiveData<DataLoadingStatus<String>> loginLiveData =
                HttpRepository.getInstance().fetchData("deleteAdvisoryTag",
                        ApiConstant.DELETE_ADVISORY + id, 3, params, mApplication, String.class);
        mResultLiveData.addSource(loginLiveData, new Observer<DataLoadingStatus<String>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<String> stringDataLoadingStatus) {
                if (stringDataLoadingStatus.status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (stringDataLoadingStatus.status == Status.SUCCESS) {
                    // A transport-level SUCCESS is parsed into SimpleBaseModel, and only code "00"
                    // marks the deletion as done; other codes leave mResultLiveData without a new
                    // value.
                    SimpleBaseModel baseModel = JsonConvertUtil.fromJson(stringDataLoadingStatus.data, SimpleBaseModel.class);
                    if (baseModel.code.equals("00")) {
                        mResultLiveData.setValue("success");
                    } else {
                        ToastUtils.showShort(baseModel.msg);
                    }
                    // Loading is cleared whether the server accepted or refused the deletion.
                    mLoadingLiveData.setValue(false);
                } else {
                    mErrorLiveData.setValue(stringDataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });
    }

    public MediatorLiveData<String> getResultLiveData() {
        return mResultLiveData;
    }

}
