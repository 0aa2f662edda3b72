package com.aldemex.sy.care.org.ui.view.SpeechRecognition;

import android.app.Activity;
import android.widget.ImageView;

/**
 * Makes SpeechInput helpers.
 */
public class SpeechUtil {

    /**
     * Attaches voice input to the icon: tapping it listens and hands the recognised text to the
     * callback set on the returned SpeechInput.
     */
    public static SpeechInput newSpeechInput(Activity activity, ImageView voiceIcon) {
        return new SpeechInput(activity, voiceIcon);
    }
}
