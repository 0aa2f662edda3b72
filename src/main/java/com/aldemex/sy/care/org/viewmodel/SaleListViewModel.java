/*
 * Fetches a sale list for a caller-supplied parameter map and publishes the decoded model through
 * a single mediator. It also drives the loading flag and error message shared through
 * BaseViewModel. Only the most recent request stays attached, because each call replaces the
 * previous source.
 */
package com.aldemex.sy.care.org.viewmodel;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pridevel.corelibrary.http.DataLoadingStatus;
import com.pridevel.corelibrary.http.Status;
import com.aldemex.sy.care.org.model.SaleListModel;
import com.aldemex.sy.care.org.repository.http.HttpRepository;
import com.aldemex.sy.care.org.util.ApiConstant;

import java.util.Map;

public class SaleListViewModel extends BaseViewModel {

    private Application mApplication;
    private MediatorLiveData<SaleListModel> mResultLiveData;
    /**
     * Holds the source of the latest request so the next call can detach it; it is null before the
     * first call.
     */
    private LiveData<DataLoadingStatus<SaleListModel>> mSaleListSource;

    public SaleListViewModel(@NonNull Application application) {
        super(application);
        mApplication = application;
        mResultLiveData = new MediatorLiveData<>();
    }

    public void getSaleList(Map<String, Object> params) {
        LiveData<DataLoadingStatus<SaleListModel>> liveData = HttpRepository.getInstance()
                .fetchData("saleListTag", ApiConstant.SALE_LIST, 1,
                        params, mApplication, SaleListModel.class);

        // Each call replaces the previous request's source, so only the latest call's result lands
        // in mResultLiveData.
        if (mSaleListSource != null) {
            mResultLiveData.removeSource(mSaleListSource);
        }
        mSaleListSource = liveData;
        mResultLiveData.addSource(liveData, new Observer<DataLoadingStatus<SaleListModel>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<SaleListModel> dataLoadingStatus) {
                // LOADING raises the flag. SUCCESS publishes the model, even a null one, and
                // clears the flag. Any other status clears the flag and reports the message as an
                // error.
                if (dataLoadingStatus.status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (dataLoadingStatus.status == Status.SUCCESS) {
                    SaleListModel model = dataLoadingStatus.data;
                    mResultLiveData.setValue(model);
                    mLoadingLiveData.setValue(false);
                } else {
                    mErrorLiveData.setValue(dataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });
    }

    public MediatorLiveData<SaleListModel> getResultLiveData() {
        return mResultLiveData;
    }

}
