package com.aldemex.sy.care.org.model;

/**
 * Row of the apartment measurement filter popup: its text, its id and whether it is ticked.
 */
public class ApartmentMeasureFilterModel {
    public boolean isSelect;
    public int leftId;
    public String leftText;
}
