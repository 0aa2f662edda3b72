/*
 * Supplies SelectServiceProjectDataSource instances to the paging library; create() builds each
 * from the stored application and map, so every source writes into the same params map.
 */
package com.aldemex.sy.care.org.viewmodel.factory;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.DataSource;

import com.aldemex.sy.care.org.model.ServiceProjectListModel;

import java.util.Map;

public class SelectServiceProjectFactory extends DataSource.Factory<Integer, ServiceProjectListModel.RecordsBean> {

    public MutableLiveData<SelectServiceProjectDataSource> mLiveData=new MutableLiveData<>();

    private Application mApplication;

    private Map<String, Object> mParams;

    public SelectServiceProjectFactory(Application application, Map<String, Object> params){
        mApplication=application;
        mParams=params;
    }

    @Override
    public DataSource<Integer, ServiceProjectListModel.RecordsBean> create() {
        SelectServiceProjectDataSource source=new SelectServiceProjectDataSource(mApplication,mParams);
        // The posted source gives callers access to its getDataStatus LiveData.
        mLiveData.postValue(source);
        return source;
    }
}
