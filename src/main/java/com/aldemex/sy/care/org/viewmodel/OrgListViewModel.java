/*
 * Loads org lists from two endpoints and publishes each parsed model on its own mediator.
 * getOrgList fetches an OrgListModel from ApiConstant.ORG_LIST into mResultLiveData. getAllOrgList
 * fetches an OrgListBean from ApiConstant.ALL_ORG into mOrgListLiveData. Both share the inherited
 * loading and error LiveData, so a screen using both sees one loading flag driven by whichever
 * request reported last.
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
import com.aldemex.sy.care.org.model.OrgListBean;
import com.aldemex.sy.care.org.model.OrgListModel;
import com.aldemex.sy.care.org.repository.http.HttpRepository;
import com.aldemex.sy.care.org.util.ApiConstant;

import java.util.Map;

public class OrgListViewModel extends BaseViewModel {

    private Application mApplication;
    /**
     * Holds the latest OrgListModel from getOrgList; each success replaces the previous value
     * rather than merging with it.
     */
    private MediatorLiveData<OrgListModel> mResultLiveData;
    private MediatorLiveData<OrgListBean> mOrgListLiveData;

    public OrgListViewModel(@NonNull Application application) {
        super(application);
        mApplication = application;
        mResultLiveData = new MediatorLiveData<>();
        mOrgListLiveData = new MediatorLiveData<>();
    }

    /**
     * Caller-built params go straight to fetchData. Each call attaches a new request source, so
     * the published result comes from whichever request succeeded last, not necessarily the one
     * started last.
     */
    public void getOrgList(Map<String, Object> orgListParams){
        LiveData<DataLoadingStatus<OrgListModel>> orgListLD = HttpRepository.getInstance().fetchData("orgTag", ApiConstant.ORG_LIST, 1, orgListParams, mApplication, OrgListModel.class);
        mResultLiveData.addSource(orgListLD, new Observer<DataLoadingStatus<OrgListModel>>(){

            @Override
            public void onChanged(@Nullable DataLoadingStatus<OrgListModel> orgListModelDataLoadingStatus) {
                if (orgListModelDataLoadingStatus.status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (orgListModelDataLoadingStatus.status == Status.SUCCESS) {
                    OrgListModel listModel = orgListModelDataLoadingStatus.data;
                    // data is published without a null check; the observer does no further
                    // validation.
                    mResultLiveData.setValue(listModel);
                    mLoadingLiveData.setValue(false);
                } else {
                    mErrorLiveData.setValue(orgListModelDataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });
    }

    public void getAllOrgList(Map<String, Object> params){
        // Reuses the "orgTag" tag from getOrgList, but with a different endpoint and model type.
        LiveData<DataLoadingStatus<OrgListBean>> orgListLD = HttpRepository.getInstance().fetchData("orgTag", ApiConstant.ALL_ORG, 1, params, mApplication, OrgListBean.class);
        mOrgListLiveData.addSource(orgListLD, new Observer<DataLoadingStatus<OrgListBean>>(){

            @Override
            public void onChanged(@Nullable DataLoadingStatus<OrgListBean> orgListModelDataLoadingStatus) {
                if (orgListModelDataLoadingStatus.status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (orgListModelDataLoadingStatus.status == Status.SUCCESS) {
                    OrgListBean listModel = orgListModelDataLoadingStatus.data;
                    mOrgListLiveData.setValue(listModel);
                    mLoadingLiveData.setValue(false);
                } else {
                    // On failure the message is forwarded and the loading flag cleared, while
                    // mOrgListLiveData keeps its previous value.
                    mErrorLiveData.setValue(orgListModelDataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });
    }

    public MediatorLiveData<OrgListModel> getResultLiveData() {
        return mResultLiveData;
    }

    public MediatorLiveData<OrgListBean> getOrgListLiveData() {
        return mOrgListLiveData;
    }
}
