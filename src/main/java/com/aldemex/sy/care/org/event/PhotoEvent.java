/*
 * Holds a list of strings and an int position as public fields, set from constructor arguments.
 */
package com.aldemex.sy.care.org.event;

import java.util.ArrayList;

public class PhotoEvent {

    public int position;
    public ArrayList<String> list;

    public PhotoEvent(ArrayList<String> list, int position) {
        this.position = position;
        this.list = list;
    }
}
