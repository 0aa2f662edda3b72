/*
 * Wraps the word DAO taken from WordRoomDatabase.getInstance, running its getAllWords query once
 * in the constructor; getAllWords then returns that same LiveData to every caller.
 */
package com.aldemex.sy.care.org.repository.database;

import android.arch.lifecycle.LiveData;
import android.content.Context;

import com.aldemex.sy.care.org.model.Word;
import com.aldemex.sy.care.org.repository.database.dao.WordDao;

import java.util.List;

public class DatabaseRepository {

    private WordDao                     mDao;
    private LiveData<List<Word>>        mAllWords;

    private DatabaseRepository(Context context) {
        WordRoomDatabase db = WordRoomDatabase.getInstance(context);
        mDao = db.wordDao();

        mAllWords = mDao.getAllWords();
    }

    public void insert (Word word) {

    }

    public LiveData<List<Word>> getAllWords() {
        return mAllWords;
    }
}
