/*
 * Turns an ImageView into a toggle for the platform SpeechRecognizer. A tap calls startListening
 * or stopListening depending on mListening. startListening checks the microphone permission and
 * whether recognition is available, creates the recogniser lazily and starts it; the inner
 * Listener later receives the outcome. On results or error the Listener resets the listening state
 * and destroys the recogniser, so each session after that creates a new one, and the first
 * recognised string goes to the callback if one is set.
 */
package com.aldemex.sy.care.org.ui.view.SpeechRecognition;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Voice input behind a microphone icon, using the device's speech recogniser (Mandarin). Tapping
 * the icon starts listening, tapping again stops; the recognised text goes to the callback, which
 * appends it to its field.
 */
public class SpeechInput {
    private Activity mActivity;
    private ImageView mVoiceIcon;
    private SpeechRecognizer mRecognizer;
    private boolean mListening;
    private OnTextChangeCallBack mCallBack;

    public interface OnTextChangeCallBack {
        void onTextChange(String text);
    }

    SpeechInput(Activity activity, ImageView voiceIcon) {
        this.mActivity = activity;
        this.mVoiceIcon = voiceIcon;
        voiceIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListening) {
                    stopListening();
                } else {
                    startListening();
                }
            }
        });
    }

    public void setTextChangeCallBack(OnTextChangeCallBack callBack) {
        this.mCallBack = callBack;
    }

    private void startListening() {
        // Without RECORD_AUDIO permission this only requests it, with request code 0x2001, and
        // returns. Nothing in this class reacts to the grant, so listening starts only on the next
        // tap.
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.RECORD_AUDIO}, 0x2001);
            return;
        }
        // If no recognition service is available, a toast says the device does not support voice
        // input, and the state stays not-listening.
        if (!SpeechRecognizer.isRecognitionAvailable(mActivity)) {
            Toast.makeText(mActivity, "当前设备不支持语音输入", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mRecognizer == null) {
            // The recogniser is created on first use and again after releaseRecognizer has cleared
            // it, and each new instance gets its own Listener.
            mRecognizer = SpeechRecognizer.createSpeechRecognizer(mActivity);
            mRecognizer.setRecognitionListener(new Listener());
        }
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "zh-CN");
        // Asks for a single free-form result in zh-CN, so onResults reads only the first entry of
        // the list.
        intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
        mRecognizer.startListening(intent);
        // The listening state is set only after startListening has been issued, and a toast then
        // asks the user to speak.
        setListening(true);
        Toast.makeText(mActivity, "请说话", Toast.LENGTH_SHORT).show();
    }

    private void stopListening() {
        // stopListening ends audio capture but keeps the recogniser, which the Listener releases
        // when onResults or onError arrives.
        if (mRecognizer != null) {
            mRecognizer.stopListening();
        }
        setListening(false);
    }

    private void releaseRecognizer() {
        if (mRecognizer != null) {
            mRecognizer.destroy();
            mRecognizer = null;
        }
    }

    private void setListening(boolean listening) {
        mListening = listening;
        // Half alpha while listening is the only visual sign that a session is active.
        mVoiceIcon.setAlpha(listening ? 0.5f : 1f);
    }

    private class Listener implements RecognitionListener {
        @Override
        public void onReadyForSpeech(Bundle params) {
        }

        @Override
        public void onBeginningOfSpeech() {
        }

        @Override
        public void onRmsChanged(float rmsdB) {
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
        }

        @Override
        public void onEndOfSpeech() {
        }

        @Override
        public void onError(int error) {
            // Any error ends the session and frees the recogniser. ERROR_NO_MATCH and
            // ERROR_SPEECH_TIMEOUT show a toast that no speech was recognised; every other code
            // shows a generic recognition-failed toast; both ask the user to retry.
            setListening(false);
            releaseRecognizer();
            if (error == SpeechRecognizer.ERROR_NO_MATCH || error == SpeechRecognizer.ERROR_SPEECH_TIMEOUT) {
                Toast.makeText(mActivity, "没有识别到语音，请重试", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mActivity, "语音识别失败，请重试", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onResults(Bundle results) {
            setListening(false);
            releaseRecognizer();
            // If the list is null or empty, or no callback is set, the recognised text is dropped.
            ArrayList<String> texts = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            if (texts != null && !texts.isEmpty() && mCallBack != null) {
                mCallBack.onTextChange(texts.get(0));
            }
        }

        @Override
        public void onPartialResults(Bundle partialResults) {
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
        }
    }
}
