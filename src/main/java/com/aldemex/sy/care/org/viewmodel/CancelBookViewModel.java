/*
 * Sends a booking cancellation and reports the result. cancelBook posts the CancelBookModel as the
 * request body and receives the reply as a raw string. It parses that string as SimpleBaseModel
 * and emits "success" only for code "00"; other codes show the server message as a toast. Loading
 * and failure states go to the LiveData inherited from BaseViewModel, and nothing is processed
 * unless the view observes mResultLiveData.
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
import com.aldemex.sy.care.org.model.CancelBookModel;
import com.aldemex.sy.care.org.repository.http.HttpRepository;
import com.aldemex.sy.care.org.util.ApiConstant;

public class CancelBookViewModel extends BaseViewModel {

    private Application mApplication;
    private MediatorLiveData<String> mResultLiveData;

    public CancelBookViewModel(@NonNull Application application) {
        super(application);
        mApplication = application;
        mResultLiveData = new MediatorLiveData<>();
    }

    public void cancelBook(CancelBookModel params){

        // The model is sent as the body, and String.class keeps the reply unparsed so that its
        // business code can be checked below.
        LiveData<DataLoadingStatus<String>> resultLD = HttpRepository.getInstance()
                .requestByBody(
                     ApiConstant.CACEL_BOOK,
                     params,
                     String.class,
                     mApplication);

        // A new source is attached on every cancel, and old ones stay attached.
        mResultLiveData.addSource(resultLD, new Observer<DataLoadingStatus<String>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<String> dataLoadingStatus) {
                Status status = dataLoadingStatus.status;
                if(status == Status.LOADING){
                    mLoadingLiveData.setValue(true);
                }else if(status == Status.SUCCESS){
                    String jsonStr = dataLoadingStatus.data;
                    SimpleBaseModel simpleBaseModel = JsonConvertUtil.fromJson(jsonStr, SimpleBaseModel.class);
                    // For example, a reply with code "00" emits "success", while code "01" with
                    // some msg shows that msg and emits nothing. Loading drops to false either
                    // way.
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
