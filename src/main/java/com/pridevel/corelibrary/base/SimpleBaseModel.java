/*
 * Response envelope holding only code and msg, for replies without data; toBaseModel lifts it into
 * a BaseModel so callers can handle a single type.
 */
package com.pridevel.corelibrary.base;

import java.io.Serializable;

//ResponseEntity's data is void
public class SimpleBaseModel implements Serializable {
    private static final long serialVersionUID = -3914945227009193898L;
    public String code;
    public String msg;

    public BaseModel toBaseModel() {
        BaseModel model = new BaseModel();
        model.code = code;
        model.msg = msg;
        return model;
    }
}
