/*
 * Builds a WaitAssessDataSource from the stored application and query map whenever the paging
 * library calls create(), and exposes the newest one through mLiveData.
 */
package com.aldemex.sy.care.org.viewmodel.factory;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.DataSource;

import com.aldemex.sy.care.org.model.WaitAssessModel;
import com.aldemex.sy.care.org.page.source.WaitAssessDataSource;

import java.util.Map;

public class WaitAssessFactory extends DataSource.Factory<Integer, WaitAssessModel.RecordsBean> {

    public MutableLiveData<WaitAssessDataSource> mLiveData=new MutableLiveData<>();

    private Application mApplication;

    private Map<String, Object> mParams;

    public WaitAssessFactory(Application application,Map<String, Object> params){
        mApplication=application;
        // The same map reference goes to every source this factory creates.
        mParams=params;
    }

    @Override
    public DataSource<Integer, WaitAssessModel.RecordsBean> create() {
        WaitAssessDataSource source=new WaitAssessDataSource(mApplication,mParams);
        mLiveData.postValue(source);
        return source;
    }
}
