/*
 * Hands the paging library a MeasureDataSource built from the application and parameter map given
 * to the constructor, creating a new one on every create() call.
 */
package com.aldemex.sy.care.org.viewmodel.factory;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.DataSource;

import com.aldemex.sy.care.org.model.MeasureModel;
import com.aldemex.sy.care.org.page.source.MeasureDataSource;

import java.util.Map;

public class MeasureFactory extends DataSource.Factory<Integer, MeasureModel.RecordsBean> {

    public MutableLiveData<MeasureDataSource> mLiveData=new MutableLiveData<>();

    private Application mApplication;

    private Map<String, Object> mParams;

    public MeasureFactory(Application application, Map<String, Object> paramsMap){
        mApplication=application;
        mParams=paramsMap;
    }

    @Override
    public DataSource<Integer, MeasureModel.RecordsBean> create() {
        // No copy of the map is made here, so all sources from this factory share one map object.
        MeasureDataSource source=new MeasureDataSource(mApplication,mParams);
        mLiveData.postValue(source);
        return source;
    }
}
