/*
 * Produces DynamicDataSource objects for Integer-keyed paging; create() constructs one from the
 * application and query map held since construction and publishes it on mLiveData.
 */
package com.aldemex.sy.care.org.viewmodel.factory;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.DataSource;

import com.aldemex.sy.care.org.model.DynamicListBean;
import com.aldemex.sy.care.org.page.source.DynamicDataSource;

import java.util.Map;

public class DynamicFactory extends DataSource.Factory<Integer, DynamicListBean.RecordsBean> {

    public MutableLiveData<DynamicDataSource> mLiveData=new MutableLiveData<>();

    private Application mApplication;

    private Map<String, Object> mParams;

    public DynamicFactory(Application application, Map<String, Object> params){
        mApplication=application;
        // The map is kept by reference, so entries the caller changes later are passed to sources
        // created afterwards.
        mParams=params;
    }

    @Override
    public DataSource<Integer, DynamicListBean.RecordsBean> create() {
        DynamicDataSource source=new DynamicDataSource(mApplication,mParams);
        mLiveData.postValue(source);
        return source;
    }
}
