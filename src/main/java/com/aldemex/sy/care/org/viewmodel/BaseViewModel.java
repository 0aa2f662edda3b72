/*
 * Supplies the loading flag and error message LiveData that every subclass writes to from its
 * request observers, so the view can watch both through a single base type.
 */
package com.aldemex.sy.care.org.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MediatorLiveData;
import android.support.annotation.NonNull;

/**
 * 基ViewModel
 * 在ViewModel中初始化代表加载动画和错误信息的MediatorLiveData类并提供get方法
 * 当ViewModel层初始化后，View层需要及时对这两个MediatorLiveData进行监听，防止丢失错误信息和丢失loading状态
 */
public class BaseViewModel extends AndroidViewModel {

    /**
     * Package-private so subclasses in this package set values directly. They are written with
     * setValue from LiveData observers, which run on the main thread.
     */
    MediatorLiveData<Boolean> mLoadingLiveData;
    MediatorLiveData<String> mErrorLiveData;

    public BaseViewModel(@NonNull Application application) {
        super(application);
        mLoadingLiveData = new MediatorLiveData<>();
        mErrorLiveData = new MediatorLiveData<>();
    }
    //提供对loading状态的初始化代表
    public MediatorLiveData<Boolean> getLoadingLiveData() {
        return mLoadingLiveData;
    }
    //提供对错误信息的初始化代表
    public MediatorLiveData<String> getErrorLiveData() {
        return mErrorLiveData;
    }
}
