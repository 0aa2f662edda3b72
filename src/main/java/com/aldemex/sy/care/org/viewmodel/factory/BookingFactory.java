/*
 * Gives the paging library a new BookingDataSource on every create() call, built from the stored
 * application and the shared parameter map.
 */
package com.aldemex.sy.care.org.viewmodel.factory;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.DataSource;

import com.aldemex.sy.care.org.model.BookingBean;
import com.aldemex.sy.care.org.page.source.BookingDataSource;

import java.util.Map;

public class BookingFactory extends DataSource.Factory<Integer, BookingBean.RecordsBean>{

    public MutableLiveData<BookingDataSource> mLiveData=new MutableLiveData<>();

    private Application mApplication;

    private Map<String, Object> mParams;

    public BookingFactory(Application application,Map<String, Object> params){
        mApplication=application;
        mParams=params;
    }

    @Override
    public DataSource<Integer, BookingBean.RecordsBean> create() {
        BookingDataSource source=new BookingDataSource(mApplication,mParams);
        // The source is posted before it is returned; because postValue is asynchronous, mLiveData
        // observers may receive it after the paging library has begun using it.
        mLiveData.postValue(source);
        return source;
    }
}
