/*
 * Produces ServiceListDataSource instances for Integer-keyed paging, building each in create()
 * from the application and parameter map kept since construction.
 */
package com.aldemex.sy.care.org.viewmodel.factory;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.DataSource;

import com.aldemex.sy.care.org.model.ServiceListModel;
import com.aldemex.sy.care.org.page.source.ServiceListDataSource;

import java.util.Map;

public class ServiceListFactory extends DataSource.Factory<Integer, ServiceListModel.RecordsBean> {

    public MutableLiveData<ServiceListDataSource> mLiveData=new MutableLiveData<>();

    private Application mApplication;

    private Map<String, Object> mParams;

    public ServiceListFactory(Application application, Map<String, Object> paramsMap) {
        mApplication=application;
        mParams=paramsMap;
    }

    @Override
    public DataSource<Integer, ServiceListModel.RecordsBean> create() {
        ServiceListDataSource source=new ServiceListDataSource(mApplication,mParams);
        // Observers of mLiveData receive each new source asynchronously through postValue, which
        // may be called from the background thread the paging library uses.
        mLiveData.postValue(source);
        return source;
    }
}
