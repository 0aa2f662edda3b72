/*
 * Loads floor and bed-room status for a caller-supplied params map through
 * HttpRepository.fetchData against BED_STATUS. LOADING, SUCCESS and failure statuses are mapped
 * onto the shared loading and error LiveData from BaseViewModel, and a successful
 * FloorAndBedRoomModel is published on mResultLiveData.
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
import com.aldemex.sy.care.org.model.FloorAndBedRoomModel;
import com.aldemex.sy.care.org.repository.http.HttpRepository;
import com.aldemex.sy.care.org.util.ApiConstant;

import java.util.Map;

public class FloorListViewModel extends BaseViewModel {

    private Application mApplication;

    /**
     * Holds the last successfully loaded FloorAndBedRoomModel. Its sources are only listened to
     * while it has an active observer.
     */
    private MediatorLiveData<FloorAndBedRoomModel> mResultLiveData;

    public FloorListViewModel(@NonNull Application application) {
        super(application);
        mApplication = application;
        mResultLiveData = new MediatorLiveData<>();

    }

    /**
     * The map is passed to fetchData unchanged. Each call adds a new source, and sources from
     * earlier calls stay attached.
     */
    public void getFloorList(Map<String, Object> paramsMap) {
        LiveData<DataLoadingStatus<FloorAndBedRoomModel>> dataLD = HttpRepository.getInstance().fetchData("floorTag",
                ApiConstant.BED_STATUS, 1, paramsMap, mApplication, FloorAndBedRoomModel.class);
        mResultLiveData.addSource(dataLD, new Observer<DataLoadingStatus<FloorAndBedRoomModel>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<FloorAndBedRoomModel> floorAndBedRoomDataLoadingStatus) {
                Status status = floorAndBedRoomDataLoadingStatus.status;
                if (status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (status == Status.SUCCESS) {
                    FloorAndBedRoomModel floorAndBedRoomModel = floorAndBedRoomDataLoadingStatus.data;
                    // The result is set before loading is cleared, so observers get the data while
                    // the loading flag is still true.
                    mResultLiveData.setValue(floorAndBedRoomModel);
                    mLoadingLiveData.setValue(false);
                } else {
                    mErrorLiveData.setValue(floorAndBedRoomDataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });
    }

    public MediatorLiveData<FloorAndBedRoomModel> getResultLiveData() {
        return mResultLiveData;
    }
}
