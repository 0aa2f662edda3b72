package com.aldemex.sy.care.org.repository.database.dao;

import android.arch.lifecycle.LiveData;

import com.aldemex.sy.care.org.model.Word;

import java.util.List;

/**
 * Access to the stored words.
 */
public interface WordDao {
    LiveData<List<Word>> getAllWords();
}
