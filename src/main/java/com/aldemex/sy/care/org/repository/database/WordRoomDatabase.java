package com.aldemex.sy.care.org.repository.database;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;

import com.aldemex.sy.care.org.model.Word;
import com.aldemex.sy.care.org.repository.database.dao.WordDao;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's word store, one per process. Room is not part of this build, so the words are kept in
 * memory; nothing adds any yet (DatabaseRepository.insert is empty), so the list stays empty.
 */
public class WordRoomDatabase {
    private static volatile WordRoomDatabase sInstance;
    private final MutableLiveData<List<Word>> mWords = new MutableLiveData<>();
    private final WordDao mWordDao = new WordDao() {
        @Override
        public LiveData<List<Word>> getAllWords() {
            return mWords;
        }
    };

    private WordRoomDatabase() {
        mWords.postValue(new ArrayList<Word>());
    }

    public static WordRoomDatabase getInstance(Context context) {
        if (sInstance == null) {
            synchronized (WordRoomDatabase.class) {
                if (sInstance == null) {
                    sInstance = new WordRoomDatabase();
                }
            }
        }
        return sInstance;
    }

    public WordDao wordDao() {
        return mWordDao;
    }
}
