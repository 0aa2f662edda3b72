package com.aldemex.sy.care.org.model;

/**
 * A word row of the local database.
 */
public class Word {
}
