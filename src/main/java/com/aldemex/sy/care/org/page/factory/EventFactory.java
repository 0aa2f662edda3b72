/*
 * Paging factory for EventListBean.RecordsBean rows, keyed by Integer, that creates a new
 * EventDataSource each time and shares it through mLiveData.
 */
package com.aldemex.sy.care.org.page.factory;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.DataSource;

import com.aldemex.sy.care.org.model.EventListBean;
import com.aldemex.sy.care.org.page.source.EventDataSource;

import java.util.Map;

public class EventFactory extends DataSource.Factory<Integer, EventListBean.RecordsBean> {

    public MutableLiveData<EventDataSource> mLiveData = new MutableLiveData<>();

    private Application mApplication;
    private Map<String, Object> mParams;

    /**
     * 构造方法
     *
     * @param application
     * @param params
     */
    public EventFactory(Application application, Map<String, Object> params) {
        this.mApplication = application;
        this.mParams = params;
    }

    @Override
    public DataSource<Integer, EventListBean.RecordsBean> create() {
        EventDataSource dataSource = new EventDataSource(mApplication, mParams);
        // postValue allows a background thread; the new source reaches mLiveData observers once it
        // is delivered.
        mLiveData.postValue(dataSource);
        return dataSource;
    }

}
