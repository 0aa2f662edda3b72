/*
 * Feeds the paging library ApartmentAssessPreDataSource instances keyed by Integer pages. The
 * constructor keeps the application and the query map, and create() builds a new source from them
 * on each call, passing every source the same map object.
 */
package com.aldemex.sy.care.org.viewmodel.factory;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.DataSource;

import com.aldemex.sy.care.org.model.ApartmentAssessPreBean;
import com.aldemex.sy.care.org.page.source.ApartmentAssessPreDataSource;

import java.util.Map;

public class ApartmentAssessPreFactory extends DataSource.Factory<Integer, ApartmentAssessPreBean.RecordsBean> {

    public MutableLiveData<ApartmentAssessPreDataSource> mLiveData=new MutableLiveData<>();

    private Application mApplication;

    private Map<String, Object> mParams;

    public ApartmentAssessPreFactory(Application application, Map<String, Object> params){
        mApplication=application;
        mParams=params;
    }

    @Override
    public DataSource<Integer, ApartmentAssessPreBean.RecordsBean> create() {
        ApartmentAssessPreDataSource source=new ApartmentAssessPreDataSource(mApplication,mParams);
        // Publishing through postValue is allowed from any thread; observers of mLiveData receive
        // the newest source later, on the main thread.
        mLiveData.postValue(source);
        return source;
    }
}
