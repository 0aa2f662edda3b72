/*
 * Creates a new SelectOlderDataSource on each create() call from the stored application and query
 * map, and posts it on mLiveData.
 */
package com.aldemex.sy.care.org.viewmodel.factory;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.DataSource;

import com.aldemex.sy.care.org.model.SelectOlderModel;

import java.util.Map;

public class SelectOlderFactory extends DataSource.Factory<Integer, SelectOlderModel.RecordsBean> {

    public MutableLiveData<SelectOlderDataSource> mLiveData=new MutableLiveData<>();

    private Application mApplication;

    private Map<String, Object> mParams;

    public SelectOlderFactory(Application application, Map<String, Object> params){
        mApplication=application;
        mParams=params;
    }

    @Override
    public DataSource<Integer, SelectOlderModel.RecordsBean> create() {
        SelectOlderDataSource source=new SelectOlderDataSource(mApplication,mParams);
        // Observers of mLiveData can call getDataStatus on the posted source to follow its
        // loading, success and error states.
        mLiveData.postValue(source);
        return source;
    }
}
