package com.pridevel.corelibrary.base;

import java.io.Serializable;

/**
 * Server envelope {"code":..,"msg":..,"data":..}. "00" in code means success.
 */
public class BaseModel<T> implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;
    public String code;
    public String msg;
    public T data;
}
