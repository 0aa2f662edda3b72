/*
 * Asks the server whether a newer app package exists and resolves a download address for it,
 * exposing each result through its own MediatorLiveData. getUpdate posts a version request body
 * and relays the parsed UpdateBean. getDownload sends a file name and relays the returned string.
 * Both requests set the inherited loading flag and error message in the same way, and results
 * arrive only while the exposed LiveData is observed.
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
import com.aldemex.sy.care.org.model.UpdateBean;
import com.aldemex.sy.care.org.model.VersionBean;
import com.aldemex.sy.care.org.repository.http.HttpRepository;
import com.aldemex.sy.care.org.util.ApiConstant;

import java.util.HashMap;
import java.util.Map;

public class UpDateApkViewModel extends BaseViewModel {
  /**
   * Receives the UpdateBean from each successful getUpdate request; read through isUpdate.
   */
  private MediatorLiveData<UpdateBean> mLiveData;
  private Application mApplication;
  /**
   * Receives the string returned by getDownload on success; read through getDownloadUrl.
   */
  private MediatorLiveData<String> mDownloadLiveData;

  public UpDateApkViewModel(@NonNull Application application) {
    super(application);
    this.mApplication = application;
    mLiveData = new MediatorLiveData<>();
    mDownloadLiveData = new MediatorLiveData<>();
  }

  public void getUpdate() {
    // The request body uses fixed values: business type 1 and dictionary code android_package,
    // with no caller input.
    VersionBean versionBean = new VersionBean();
    versionBean.setBusinessType(1);
    versionBean.setDictionaryCode("android_package");
    LiveData<DataLoadingStatus<UpdateBean>> liveData =
        HttpRepository.getInstance()
            .requestByBody(
                ApiConstant.UPDATE_URL,
                versionBean,
                UpdateBean.class,
                mApplication);
    // Each call attaches its own request LiveData here, so every call's result reaches observers
    // of isUpdate.
    mLiveData.addSource(
        liveData,
        new Observer<DataLoadingStatus<UpdateBean>>() {
          @Override
          public void onChanged(@Nullable DataLoadingStatus<UpdateBean> dataLoadingStatus) {
            // LOADING raises the loading flag; SUCCESS publishes the data before clearing it; any
            // other status clears it and reports the message.
            Status status = dataLoadingStatus.status;
            if (status == Status.LOADING) {
              mLoadingLiveData.setValue(true);
            } else if (status == Status.SUCCESS) {
              UpdateBean model = dataLoadingStatus.data;
              mLiveData.setValue(model);
              mLoadingLiveData.setValue(false);
            } else {
              mErrorLiveData.setValue(dataLoadingStatus.message);
              mLoadingLiveData.setValue(false);
            }
          }
        });
  }

  public void getDownload(String url) {
    // The url argument is sent under the fileName key and is not used as the request address.
    Map<String, Object> map = new HashMap<>();
    map.put("fileName", url);
    LiveData<DataLoadingStatus<String>> liveData =
        HttpRepository.getInstance()
            .fetchData(
                "downloadTag",
                ApiConstant.DOWNLOAD_URL,
                1,
                map,
                mApplication,
                String.class);
    mDownloadLiveData.addSource(
        liveData,
        new Observer<DataLoadingStatus<String>>() {
          @Override
          public void onChanged(@Nullable DataLoadingStatus<String> dataLoadingStatus) {
            Status status = dataLoadingStatus.status;
            if (status == Status.LOADING) {
              mLoadingLiveData.setValue(true);
            } else if (status == Status.SUCCESS) {
              String downloadUrl = dataLoadingStatus.data;
              mDownloadLiveData.setValue(downloadUrl);
              mLoadingLiveData.setValue(false);
            } else {
              mErrorLiveData.setValue(dataLoadingStatus.message);
              mLoadingLiveData.setValue(false);
            }
          }
        });
  }

  public MediatorLiveData<UpdateBean> isUpdate() {
    return mLiveData;
  }

  public MediatorLiveData<String> getDownloadUrl() {
    return mDownloadLiveData;
  }
}
