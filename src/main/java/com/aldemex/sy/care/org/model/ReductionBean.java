/*
 * Plain holder with three public fields and no accessors or behaviour.
 */
package com.aldemex.sy.care.org.model;

public class ReductionBean {

    public int id;
    public String reductionDefineCost;
    public String reductionDefineSubject;

}
