// Stand-in for CJT2325 CameraView (com.cjt2325.cameralibrary): a small working replacement with only the members this app calls.
// There is no camera behind this view: it shows the tip on a capture button, a "返回" button (the
// left listener) and a "完成" button (the right listener). A tap on the capture button "takes" a
// photo: a small grey frame handed to captureSuccess. A long press (with BUTTON_STATE_BOTH)
// "records" a video: a small MP4 file (a header box only, no frames) written into the save path,
// handed to recordSuccess with a grey first frame.
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class JCameraView extends FrameLayout {

    public static final int BUTTON_STATE_ONLY_CAPTURE = 0x101;
    public static final int BUTTON_STATE_BOTH = 0x103;

    private final Button captureButton;
    private String saveVideoPath;
    private int mediaQuality;
    private int features = BUTTON_STATE_BOTH;
    private JCameraListener cameraListener;
    private ClickListener leftClickListener;
    private ClickListener rightClickListener;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setGravity(Gravity.CENTER);
        Button left = new Button(context);
        left.setText("返回");
        captureButton = new Button(context);
        Button right = new Button(context);
        right.setText("完成");
        bar.addView(left, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(captureButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2f));
        bar.addView(right, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftClickListener != null) {
                    leftClickListener.onClick();
                }
            }
        });
        right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightClickListener != null) {
                    rightClickListener.onClick();
                }
            }
        });
        captureButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cameraListener != null) {
                    cameraListener.captureSuccess(frame());
                }
            }
        });
        captureButton.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (features != BUTTON_STATE_BOTH || cameraListener == null) {
                    return false;
                }
                String path = recordVideo();
                if (path == null) {
                    Toast.makeText(getContext(), "录像失败", Toast.LENGTH_SHORT).show();
                } else {
                    cameraListener.recordSuccess(path, frame());
                }
                return true;
            }
        });
    }

    private static Bitmap frame() {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        return bitmap;
    }

    /** Writes a small MP4 file (an "ftyp" box) into the save path and returns its path, or null. */
    private String recordVideo() {
        File folder = new File(saveVideoPath == null ? getContext().getCacheDir().getPath() : saveVideoPath);
        if (!folder.exists() && !folder.mkdirs()) {
            return null;
        }
        File file = new File(folder, "video_" + System.currentTimeMillis() + ".mp4");
        byte[] box = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                out.write(box);
            } finally {
                out.close();
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    public void setSaveVideoPath(String path) {
        this.saveVideoPath = path;
    }

    public void setMediaQuality(int bitRate) {
        this.mediaQuality = bitRate;
    }

    public void setFeatures(int state) {
        this.features = state;
    }

    public void setTip(String tip) {
        captureButton.setText(tip);
    }

    public void setJCameraLisenter(JCameraListener listener) {
        this.cameraListener = listener;
    }

    public void setLeftClickListener(ClickListener listener) {
        this.leftClickListener = listener;
    }

    public void setRightClickListener(ClickListener listener) {
        this.rightClickListener = listener;
    }
}
