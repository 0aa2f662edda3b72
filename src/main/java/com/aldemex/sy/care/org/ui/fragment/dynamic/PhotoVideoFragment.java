/*
 * Opens a full-screen camera that either takes a photo or, when the mode allows, records a video.
 * The capture callbacks only store the saved file paths and a media type, then pop the fragment.
 * The results are sent from onDestroy: for mode 1 the image paths are posted on EventBus, and for
 * any other mode a publish screen is started with the paths and the type. The left button and back
 * navigation clear a flag so that leaving that way delivers nothing.
 */
package com.aldemex.sy.care.org.ui.fragment.dynamic;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.cjt2325.cameralibrary.JCameraView;
import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;
import com.cjt2325.cameralibrary.util.FileUtil;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PhotoVideoFragment extends BaseFrag {
    /**
     * A value of 1 means photo-only with an EventBus result. It is read in onAttach, which runs
     * before initChildView, so the mode is known when the camera buttons are configured.
     */
    private int from;
    public static PhotoVideoFragment getInstance(Bundle bundle) {
        PhotoVideoFragment fragment = new PhotoVideoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle bundle = getArguments();
        if (bundle != null) {
            from= bundle.getInt("from");
        }
    }
    private String mUrl;
    private String mCoverUrl;
    /**
     * Set to 3 after a photo and 4 after a video; it stays 0 if the fragment is left through the
     * right button without a capture.
     */
    private int type;
    /**
     * Delivery guard: it starts true and is cleared only by the left button and by back, which
     * lets onDestroy tell a cancel from a finish.
     */
    private boolean flag=true;
    private ArrayList<String> imgUrls = new ArrayList<>();

    @Override
    public View initChildView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo_video,container,false);
        mNavContainer.setVisibility(View.GONE);
        final JCameraView jCameraView = (JCameraView) view.findViewById(R.id.cameraView);
        // Videos go to this folder under the external storage root, and photos are saved by
        // FileUtil.saveBitmap under the same folder name.
        jCameraView.setSaveVideoPath(Environment.getExternalStorageDirectory().getPath() + File.separator
                + "ylVideoAndPhoto");
        jCameraView.setMediaQuality(1600000);
        if(from==1){
            jCameraView.setFeatures(JCameraView.BUTTON_STATE_ONLY_CAPTURE);
            jCameraView.setTip("轻触拍照");
        }else{
            jCameraView.setFeatures(JCameraView.BUTTON_STATE_BOTH);
            jCameraView.setTip("轻触拍照,长按摄像");
        }
        jCameraView.setJCameraLisenter(new JCameraListener() {
            @Override
            public void captureSuccess(Bitmap bitmap) {
                String imgPath = FileUtil.saveBitmap("ylVideoAndPhoto", bitmap);
                type=3;
                // The pop that follows at once means the path is handed on from onDestroy, not
                // here.
                imgUrls.add(imgPath);
                pop();
            }

            @Override
            public void recordSuccess(String url, Bitmap firstFrame) {
                type=4;
                String coverUrl = FileUtil.saveBitmap("ylVideoAndPhoto", firstFrame);
                mUrl= url;
                mCoverUrl=coverUrl;
                // The cover frame path is also kept in the "syyl" preferences under "videoPic".
                SPUtils.getInstance("syyl").put("videoPic",coverUrl);
                pop();
            }
        });
        jCameraView.setLeftClickListener(new ClickListener() {
            @Override
            public void onClick() {
                flag=false;
                LogUtils.e("left click");
                pop();
            }
        });
        jCameraView.setRightClickListener(new ClickListener() {
            @Override
            public void onClick() {
                LogUtils.e("RightClick");
                pop();
            }
        });

        return view;
    }

    @Override
    public boolean onBackPressedSupport() {
        flag=false;
        return super.onBackPressedSupport();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Activity activity = getActivity();
        // Results are sent only on a real pop. Nothing is sent if the user cancelled, the activity
        // is gone or finishing, or the activity is being recreated for a configuration change.
        if(flag && activity != null && !activity.isFinishing() && !activity.isChangingConfigurations())
        {
            if(from==1)
            {
                // Posts event id 58 carrying only the image path list; video fields are not part
                // of this event.
                EventModel<List<String>> eventModel=new EventModel<>(58,imgUrls);
                EventBus.getDefault().post(eventModel);
            }
            else
            {
                Bundle bundle = new Bundle();
                bundle.putString("url",mUrl);
                bundle.putString("coverUrl",mCoverUrl);
                bundle.putStringArrayList("imgUrls", imgUrls);
                bundle.putInt("type",type);
                // For a photo, url and coverUrl are still null here, and the type tells the
                // publish screen which fields to use.
                start(PreparePublishFragment.getInstance(bundle));
            }
        }

    }
}
