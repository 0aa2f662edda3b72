/*
 * Paging factory for MessageDetailBean.RecordsBean rows, keyed by Integer, that creates a fresh
 * MessageDataSource on each call and posts it to mLiveData.
 */
package com.aldemex.sy.care.org.page.factory;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.DataSource;

import com.aldemex.sy.care.org.model.MessageDetailBean;
import com.aldemex.sy.care.org.page.source.MessageDataSource;

import java.util.Map;

public class MessageFactory extends DataSource.Factory<Integer, MessageDetailBean.RecordsBean> {

    public MutableLiveData<MessageDataSource> mLiveData = new MutableLiveData<>();

    private Application mApplication;
    private Map<String, Object> mParams;

    /**
     * 构造方法
     *
     * @param application
     * @param params
     */
    public MessageFactory(Application application, Map<String, Object> params) {
        this.mApplication = application;
        this.mParams = params;
    }

    @Override
    public DataSource<Integer, MessageDetailBean.RecordsBean> create() {
        MessageDataSource dataSource = new MessageDataSource(mApplication, mParams);
        // postValue lets create run on a background thread; observers receive this newest source
        // once it is delivered.
        mLiveData.postValue(dataSource);
        return dataSource;
    }

}
