/*
 * Sends two JSON-body requests, one to add a customer and one to edit a booking, and reports each
 * outcome on its own MediatorLiveData. Both methods watch the HTTP LiveData, mirror LOADING into
 * the inherited mLoadingLiveData, and emit "success" when the parsed code is "00". Any other code
 * toasts the server message, and a failed request sends its message to mErrorLiveData. Their
 * callbacks run only while the matching LiveData, from getResultLiveData or getEditBookingLD, has
 * an active observer.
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
import com.aldemex.sy.care.org.model.AddOrEditCustomerModel;
import com.aldemex.sy.care.org.model.EditBookingBean;
import com.aldemex.sy.care.org.repository.http.HttpRepository;
import com.aldemex.sy.care.org.util.ApiConstant;

public class AddCustomerViewModel extends BaseViewModel {

    private Application mApplication;
    private MediatorLiveData<String> mResultLiveData;
    /**
     * Kept apart from mResultLiveData so that a successful booking edit is never reported as a
     * successful customer add.
     */
    private MediatorLiveData<String> mEditBookingLD;

    public AddCustomerViewModel(@NonNull Application application) {
        super(application);
        mApplication = application;

        mResultLiveData = new MediatorLiveData<>();
        mEditBookingLD = new MediatorLiveData<>();
    }

    //新增客户
    public void commitData(AddOrEditCustomerModel params) {
        LiveData<DataLoadingStatus<String>> liveData = HttpRepository.getInstance()
                .requestByBody(ApiConstant.ADD_CUSTOMER, params, String.class, mApplication);
        // Each call attaches a new request LiveData as a source of mResultLiveData.
        mResultLiveData.addSource(liveData, new Observer<DataLoadingStatus<String>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<String> dataLoadingStatus) {
                Status status = dataLoadingStatus.status;
                if (status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (status == Status.SUCCESS) {
                    SimpleBaseModel simpleBaseModel = JsonConvertUtil.fromJson(dataLoadingStatus.data, SimpleBaseModel.class);
                    // For example, code "00" sets "success", while code "99" only toasts msg and
                    // leaves the last value in place.
                    if (simpleBaseModel.code.equals("00")) {
                        mResultLiveData.setValue("success");
                    } else {
                        ToastUtils.showShort(simpleBaseModel.msg);
                    }
                    // Loading is cleared on both success and a rejected code.
                    mLoadingLiveData.setValue(false);
                } else {
                    mErrorLiveData.setValue(dataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });
    }

    //编辑预约
    public void editData(EditBookingBean params) {
        // Uses the EDIT_BOOKING endpoint, with params sent as the request body, as in commitData.
        LiveData<DataLoadingStatus<String>> liveData = HttpRepository.getInstance()
                .requestByBody(ApiConstant.EDIT_BOOKING, params, String.class, mApplication);
        mEditBookingLD.addSource(liveData, new Observer<DataLoadingStatus<String>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<String> dataLoadingStatus) {
                Status status = dataLoadingStatus.status;
                if (status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (status == Status.SUCCESS) {
                    SimpleBaseModel simpleBaseModel = JsonConvertUtil.fromJson(dataLoadingStatus.data, SimpleBaseModel.class);
                    // Only "00" sets "success" on mEditBookingLD; any other code toasts msg and
                    // leaves its value unchanged.
                    if (simpleBaseModel.code.equals("00")) {
                        mEditBookingLD.setValue("success");
                    } else {
                        ToastUtils.showShort(simpleBaseModel.msg);
                    }
                    mLoadingLiveData.setValue(false);
                } else {
                    // The error message is published before loading is switched off.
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
     * Observe this to react when a booking edit succeeds; it never carries failures.
     */
    public MediatorLiveData<String> getEditBookingLD() {
        return mEditBookingLD;
    }
}
