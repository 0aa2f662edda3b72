/*
 * Immutable snapshot of a load: a status, optional data and an optional message, built only
 * through the static factories.
 */
package com.pridevel.corelibrary.http;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class DataLoadingStatus<T> {
    @NonNull
    public final Status status;
    @Nullable
    public final T data;
    @Nullable
    public final String message;

    private DataLoadingStatus(@NonNull Status status, @Nullable T data,
                              @Nullable String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }

    /**
     * Loading carries whatever data is passed, possibly null, and never a message.
     */
    public static <T> DataLoadingStatus<T> loading(@Nullable T data) {
        return new DataLoadingStatus<>(Status.LOADING, data, null);
    }

    public static <T> DataLoadingStatus<T> success(@NonNull T data, String msg) {
        return new DataLoadingStatus<>(Status.SUCCESS, data, msg);
    }

    /**
     * Error results never carry data, only the message.
     */
    public static <T> DataLoadingStatus<T> error(@Nullable String msg) {
        return new DataLoadingStatus<>(Status.ERROR, null, msg);
    }

}
