/*
 * Requests the building list with caller-supplied params and exposes the parsed BuildingListModel
 * through mResultLiveData. Each call adds the repository's LiveData of DataLoadingStatus as a
 * mediator source. LOADING raises the inherited loading flag, SUCCESS publishes the model, and any
 * other status sends its message to the inherited error LiveData.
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
import com.aldemex.sy.care.org.model.BuildingListModel;
import com.aldemex.sy.care.org.repository.http.HttpRepository;
import com.aldemex.sy.care.org.util.ApiConstant;

import java.util.Map;

/**
 *获取楼栋列表
 */
public class BuildingListViewModel extends BaseViewModel{

    private Application mApplication;
    private MediatorLiveData<BuildingListModel> mResultLiveData;

    public BuildingListViewModel(@NonNull Application application) {
        super(application);
        mApplication = application;
        mResultLiveData = new MediatorLiveData<>();
    }

    /**
     * The params are passed unchanged, so paging or filter keys must already be in the map.
     */
    public void getBuildingList(Map<String,Object> params){
        LiveData<DataLoadingStatus<BuildingListModel>> resultLD = HttpRepository.getInstance().fetchData("buildingTag",
                ApiConstant.BUILDING_LIST, 1, params, mApplication, BuildingListModel.class);
        // Nothing is handled unless the view observes mResultLiveData, because a mediator only
        // listens to its sources while it is active. Repeated calls stack up sources that are
        // never removed.
        mResultLiveData.addSource(resultLD, new Observer<DataLoadingStatus<BuildingListModel>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<BuildingListModel> stringDataLoadingStatus) {
                Status status = stringDataLoadingStatus.status;
                if(status == Status.LOADING){
                    mLoadingLiveData.setValue(true);
                }else if(status == Status.SUCCESS){
                    // The model is published as received, even if null, and loading is cleared
                    // only after the value is set.
                    BuildingListModel buildingListModel = stringDataLoadingStatus.data;
                    mResultLiveData.setValue(buildingListModel);
                    mLoadingLiveData.setValue(false);
                }else {
                    mErrorLiveData.setValue(stringDataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });
    }

    public MediatorLiveData<BuildingListModel> getResultLiveData(){
        return mResultLiveData;
    }
}
