/*
 * Exposes two observable results to a screen: a PlaceModel fetched over HTTP and the device's
 * province, city and district from the application's LocationManager. getPlaceList turns each
 * request's loading status into values on the result LiveData and on the loading and error
 * LiveData inherited from BaseViewModel. locate and closeLocate start and stop positioning. The
 * location list is published only when a fix names both a province and a city.
 */
package com.aldemex.sy.care.org.viewmodel;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.pridevel.corelibrary.http.DataLoadingStatus;
import com.pridevel.corelibrary.http.Status;
import com.aldemex.sy.care.org.HomeApplication;
import com.aldemex.sy.care.org.manager.LocationManager;
import com.aldemex.sy.care.org.model.PlaceModel;
import com.aldemex.sy.care.org.repository.http.HttpRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PlaceViewModel extends BaseViewModel {

    private MediatorLiveData<PlaceModel> mResultLiveData;
    private LocationManager mLocationManager;
    private Application mApplication;
    private MutableLiveData<List<String>> mLocationLiveData;

    public PlaceViewModel(@NonNull Application application) {
        super(application);
        mApplication = application;
        mResultLiveData = new MediatorLiveData<>();
        // The Application must be a HomeApplication, or this cast throws a ClassCastException. The
        // manager is taken from the application object rather than created for each view model.
        mLocationManager = ((HomeApplication)mApplication).mLocationManager;
        mLocationLiveData = new MutableLiveData<>();
    }

    public void getPlaceList(String tag, String url, Map<String,Object> param){
        LiveData<DataLoadingStatus<PlaceModel>> listLiveData = HttpRepository.getInstance().fetchData(tag, url, 1, param, mApplication.getApplicationContext(), true, PlaceModel.class);
        // Each call attaches the new request's LiveData as one more source. A MediatorLiveData
        // only observes its sources while it has an active observer itself, so no status is
        // handled until the UI observes the result.
        mResultLiveData.addSource(listLiveData, new Observer<DataLoadingStatus<PlaceModel>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<PlaceModel> loadingStatus) {
                Status status =  loadingStatus.status;
                if(status == Status.LOADING){
                    mLoadingLiveData.setValue(true);
                }else if(status == Status.SUCCESS){
                    // The result is set before loading turns false, so an observer that reacts to
                    // loading ending can already read the new data.
                    mResultLiveData.setValue(loadingStatus.data);
                    mLoadingLiveData.setValue(false);
                }else{
                    // Any status other than LOADING or SUCCESS counts as a failure, and its
                    // message is passed on.
                    mErrorLiveData.setValue(loadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });
    }

    public void locate() {
        mLocationManager.registerListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                List<String> locationList = new ArrayList<>();
                String province = bdLocation.getProvince();
                String city = bdLocation.getCity();
                String district = bdLocation.getDistrict();
                // Stop locating once a result with province and city arrives
                if(!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)){
                    locationList.add(province);
                    locationList.add(city);
                    // District is added without a check, so the third entry may be null or empty.
                    // A fix that lacks a province or city is ignored, and locating continues.
                    locationList.add(district);
                    // Stopping here ends positioning after the first fix that has both province
                    // and city.
                    mLocationManager.stop();
                    mLocationLiveData.setValue(locationList);
                }
            }
        });
        // The listener is registered before starting, so the first fix already reaches it.
        mLocationManager.start();
    }

    public void closeLocate(){
        // stop is called only on a manager that reports it is running.
        if(mLocationManager.isStart()){
            mLocationManager.stop();
        }
    }

    public MediatorLiveData<PlaceModel> getResultLiveData() {
        return mResultLiveData;
    }

    public MutableLiveData<List<String>> getLocationLiveData() {
        return mLocationLiveData;
    }
}
