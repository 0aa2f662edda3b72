/*
 * Holds a response's code, message and data, all kept as raw strings.
 */
package com.aldemex.sy.care.org.model;

public class BaseStringModel {
    public String code;

    public String msg;

    public String data;
}
