package com.aldemex.sy.care.org.model;

/**
 * Latest app package (dic/lastestOne); no field is read.
 */
public class UpdateBean {
}
