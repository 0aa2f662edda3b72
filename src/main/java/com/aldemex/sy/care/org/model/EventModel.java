package com.aldemex.sy.care.org.model;

/**
 * EventBus message: a type code telling the receivers what happened, and its payload.
 */
public class EventModel<T> {
    private int type;
    private T data;

    public EventModel(int type, T data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public T getData() {
        return data;
    }
}
