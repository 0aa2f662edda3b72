/*
 * Creates TravelCompanionDataSource objects on demand for the paging library, passing each the
 * shared Application and params map. Every new source is pushed to mLiveData, so code holding the
 * factory can observe the source now in use.
 */
package com.aldemex.sy.care.org.page.factory;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.DataSource;

import com.aldemex.sy.care.org.model.TravelCompanionBean;
import com.aldemex.sy.care.org.page.source.TravelCompanionDataSource;

import java.util.Map;

public class TravelCompanionFactory extends DataSource.Factory<Integer, TravelCompanionBean.RecordsBean> {

    public MutableLiveData<TravelCompanionDataSource> mLiveData = new MutableLiveData<>();
    private Application mApplication;
    /**
     * The map is stored by reference, not copied, so each created source sees the caller's current
     * entries and any entries written by earlier sources.
     */
    private Map<String, Object> mParams;

    public TravelCompanionFactory(Application application, Map<String, Object> params) {
        this.mApplication = application;
        this.mParams = params;
    }

    @Override
    public DataSource<Integer, TravelCompanionBean.RecordsBean> create() {
        TravelCompanionDataSource dataSource = new TravelCompanionDataSource(mApplication, mParams);
        // Posted rather than set, since the paging library may run create() on a worker thread.
        mLiveData.postValue(dataSource);
        return dataSource;
    }

}
