/*
 * Static helpers for resource lookup, date formatting, showing and hiding the soft keyboard, and a
 * pressed/normal selector drawable; no call keeps state.
 */
package com.pridevel.corelibrary.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ResourceUtil {

    /**
     * Reads a static int field by name from the given class; the object passed to getInt is
     * ignored for static fields, and any failure returns -1.
     */
    public static int getResId(String variableName, Class<?> c) {
        try {
            Field idField = c.getDeclaredField(variableName);
            return idField.getInt(idField);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static String getString(int id, Context context) {
        return context.getResources().getString(id);
    }

    public static String[] getStringArray(int id, Context context) {
        return context.getResources().getStringArray(id);
    }

    public static int getResourceColor(int id, Context context) {
        return ContextCompat.getColor(context, id);
    }

    public static Drawable getResourceDrawable(int id, Context context) {
        return ContextCompat.getDrawable(context, id);
    }

    @SuppressLint("SimpleDateFormat")
    public static String getTime(Date date, String dateFormat) {
        // A new formatter is built on each call, so none is shared between threads.
        return new SimpleDateFormat(dateFormat).format(date);
    }

    /**
     * 获取焦点并弹出软键盘
     */
    public static void showSoftInputFromWindow(Context context, EditText editTextEntry) {
        // Focusable flags are set first so requestFocus can succeed on a view that was not
        // focusable.
        editTextEntry.setFocusable(true);
        editTextEntry.setFocusableInTouchMode(true);
        editTextEntry.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            // This asks for the keyboard to be shown for the view, so a call while the keyboard
            // is already up leaves it open.
            inputManager.showSoftInput(editTextEntry, 0);
        }
    }

    /**
     * 收起移动键盘
     */
    public static void HideKeyboard(View v) {

        InputMethodManager imm = (InputMethodManager) v.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides only when the input method manager reports it is active, using the view's
        // application window token.
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }

    public static StateListDrawable setSelector(Context context, int mNormal, int mPressed) {
        StateListDrawable bg = new StateListDrawable();
        // -1 means no drawable for that state.
        Drawable normal = mNormal == -1 ? null : context.getResources().getDrawable(mNormal);
        Drawable pressed = mPressed == -1 ? null : context.getResources().getDrawable(mPressed);
        // StateListDrawable uses the first matching set, so the pressed entry must come first: an
        // enabled, pressed view gets pressed, an enabled unpressed one gets normal, and a disabled
        // view falls through to the empty set and gets normal.
        bg.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled},
                pressed);
        bg.addState(new int[]{android.R.attr.state_enabled}, normal);
        bg.addState(new int[]{}, normal);
        return bg;
    }

}
