/*
 * Hosts a WebView fragment that opens one hybrid page chosen by the "from" argument and bridges
 * that page to native features. onAttach reads the argument, initChildView inflates and binds the
 * layout and registers for EventBus, and onEnterAnimationEnd configures the WebView, installs the
 * JavaScript bridge and loads the page. The page calls the bridge to read values from the "syyl"
 * preferences, go back, open external links or pick pictures. Picked or event-supplied files are
 * uploaded, and the returned URLs are passed back to the page through a confirmTik JavaScript
 * call. onDestroy releases the bindings, closes any open dialog and unregisters from EventBus.
 */
package com.aldemex.sy.care.org.ui.fragment.apartment.webview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.nanchen.compresshelper.CompressHelper;
import com.pridevel.corelibrary.base.BaseModel;
import com.pridevel.corelibrary.http.Response2Callback;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.model.PictureUploadBean;
import com.aldemex.sy.care.org.model.repository.DataRepository;
import com.aldemex.sy.care.org.model.repository.DataSource;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.ui.fragment.dynamic.PhotoVideoFragment;
import com.aldemex.sy.care.org.util.PictureSelectorConfig;
import com.aldemex.sy.care.org.util.ApiConstant;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：通用webview
 */

public class WebViewFrag extends BaseFrag {

  /**
   * Host part of ApiConstant.H5_URL, computed once when the class loads; isHybridUrl compares link
   * hosts against it.
   */
  private static final String HYBRID_HOST = Uri.parse(ApiConstant.H5_URL).getHost();

  @BindView(R.id.webview)
  WebView mWebView;
  private WebSettings settings;
  private Unbinder mUnbinder;
  /**
   * Menu label from the arguments, read in onAttach and used in onEnterAnimationEnd to choose the
   * page path.
   */
  private String from;
  private ProgressDialog mProgressDialog;

  /**
   * Stores the bundle as arguments; it should carry "from", and for the 七天精细化评估 entry also
   * memberId, memberName, questionTemplateId and questionTemplateName.
   */
  public static WebViewFrag getInstance(Bundle bundle) {
    WebViewFrag webViewFrag = new WebViewFrag();
    webViewFrag.setArguments(bundle);
    return webViewFrag;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    Bundle bundle = getArguments();
    if (bundle != null) {
      from = bundle.getString("from");
    }
  }

  @Override
  public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Registered here and unregistered in onDestroy, so getPicUrl receives events only between
    // those two calls.
    EventBus.getDefault().register(this);
    View view = inflater.inflate(R.layout.frag_webview, container, false);
    // Binding has to happen before any use of mWebView; mUnbinder is released in onDestroy.
    mUnbinder = ButterKnife.bind(this, view);
    // Hides the BaseFrag navigation container so only the inflated layout shows.
    mNavContainer.setVisibility(View.GONE);
    return view;
  }

  @Override
  @SuppressLint("SetJavaScriptEnabled")
  public void onEnterAnimationEnd(Bundle savedInstanceState) {
    super.onEnterAnimationEnd(savedInstanceState);
    // WebView setup waits until the enter animation ends, so no page starts loading while the
    // fragment is still animating in.
    settings = mWebView.getSettings();
    settings.setJavaScriptEnabled(true);
    // Pages are fetched from the network instead of the cache.
    settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    settings.setDomStorageEnabled(true);
    settings.setDatabaseEnabled(true);
    settings.setAppCacheEnabled(true);
    settings.setSupportMultipleWindows(true);
    settings.setSupportZoom(false); // 不支持缩放
    settings.setBuiltInZoomControls(true); // support zoom
    settings.setJavaScriptCanOpenWindowsAutomatically(true);
    settings.setAllowFileAccess(true);
    settings.setDisplayZoomControls(false); // 不显示webview缩放按钮
    // With viewClient installed, this class decides every link navigation: matching https hybrid
    // links stay in the WebView and other links go to an external app.
    mWebView.setWebViewClient(viewClient);
    // 取消滚动条
    mWebView.setHorizontalScrollBarEnabled(false);
    mWebView.setVerticalScrollBarEnabled(false);
    // Page scripts see the bridge object as window.android; on API 17 and above only its
    // @JavascriptInterface methods can be called.
    mWebView.addJavascriptInterface(new CloseJavaScriptInterface(), "android");
    mWebView.setWebChromeClient(new WebChromeClient() {

      @Override
      public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        // Confirming at once and returning true means page alerts show no dialog and the script
        // continues as if OK had been pressed.
        result.confirm();
        return true;
      }

      // 页面加载
      @Override
      public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
      }

    });

    // Each known label loads H5_URL plus a fixed path, e.g. "票务预订" loads H5_URL +
    // "ticket_reservation_list"; a label matching none of the branches loads nothing.
    if (from.equals("票务预订")) {
      mWebView.loadUrl(ApiConstant.H5_URL + "ticket_reservation_list");
    } else if (from.equals("工程维修")) {
      mWebView.loadUrl(ApiConstant.H5_URL + "repair_list");
    } else if (from.equals("协调入户保洁")) {
      mWebView.loadUrl(ApiConstant.H5_URL + "house_cleaner_list");
    } else if (from.equals("生活物品代购")) {
      mWebView.loadUrl(ApiConstant.H5_URL + "goods_bought_list");
    } else if (from.equals("车辆服务")) {
      mWebView.loadUrl(ApiConstant.H5_URL + "car_service_list");
    } else if (from.equals("客户拜访与医院探视")) {
      mWebView.loadUrl(ApiConstant.H5_URL + "customer_visits_list");
    } else if (from.equals("委托代办")) {
      mWebView.loadUrl(ApiConstant.H5_URL + "entrust_todo_list");
    } else if (from.equals("紧急救助")) {
      mWebView.loadUrl(ApiConstant.H5_URL + "bailout_list");
    } else if (from.equals("失物招领")) {
      mWebView.loadUrl(ApiConstant.H5_URL + "lost_found_list");
    } else if (from.equals("送餐服务")) {
      mWebView.loadUrl(ApiConstant.H5_URL + "room_service_list");
    } else if (from.equals("七天精细化评估")) {
      // This is the only branch with a query string, built from four more arguments: memberId 12
      // and questionTemplateId 3 give
      // not_score_assess?memberId=12&memberName=…&questionTemplateId=3&questionTemplateName=….
      mWebView.loadUrl(ApiConstant.H5_URL + "not_score_assess?memberId=" + getArguments().getInt("memberId") + "&memberName=" + getArguments().getString("memberName") + "&questionTemplateId=" + getArguments().getLong("questionTemplateId") + "&questionTemplateName=" + getArguments().getString("questionTemplateName") + "");
    } else if (from.equals("点餐服务")) {
      mWebView.loadUrl(ApiConstant.H5_URL + "order_goods_list");
    } else if (from.equals("批量量测")) {
      mWebView.loadUrl(ApiConstant.H5_URL + "measure_list");
    } else if (from.equals("通用服务")) {
      mWebView.loadUrl(ApiConstant.H5_URL + "other_service_list");
    } else if (from.equals("消息中心")) {
      mWebView.loadUrl(ApiConstant.H5_URL + "message_center");
    } else if (from.equals("照护服务")) {
      mWebView.loadUrl(ApiConstant.H5_URL + "care_center");
    } else if (from.equals("合同签订")) {
      mWebView.loadUrl(ApiConstant.H5_URL + "check_in_list");
    } else if (from.equals("新增客户")) {
      mWebView.loadUrl(ApiConstant.H5_URL + "customer_list/member_add");
    } else if (from.equals("新增客户公寓")) {
      mWebView.loadUrl(ApiConstant.H5_URL + "customer_list_flat/member_add_flat");
    } else if (from.equals("签署任务")) {
      mWebView.loadUrl(ApiConstant.H5_URL + "renew_contract_list");
    } else if (from.equals("机构客户管理")) {
      mWebView.loadUrl(ApiConstant.H5_URL + "customer_list");
    } else if (from.equals("公寓客户管理")) {
      mWebView.loadUrl(ApiConstant.H5_URL + "customer_list_flat");
    }
  }

  private AlertView alertView;

  /**
   * Opens the multi-picture picker through PictureSelectorConfig with the given size;
   * onActivityResult handles results sent with request code 188.
   */
  private void selectPic(int size) {
    PictureSelectorConfig.initMultiConfig(this, size);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled results are ignored; only request code 188 with RESULT_OK reaches refreshAdapter.
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        case 188:
          // 图片选择结果回调
          List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
          refreshAdapter(selectList);
          break;
      }
    }
  }

  /**
   * Keeps only media flagged as compressed, compresses each again to a file with CompressHelper
   * and collects it; if none qualify, no upload starts.
   */
  private void refreshAdapter(List<LocalMedia> mReselectList) {
    List<File> list = new ArrayList<>();
    List<String> picPaths = new ArrayList<>();
    for (LocalMedia localMedia : mReselectList) {
      String path;
      if (localMedia.isCompressed()) {
        path = localMedia.getPath();
        File file = CompressHelper.getDefault(_mActivity).compressToFile(new File(path));
        list.add(file);
      }
    }
    if (list.size() > 0) {
      getPath(list);
    }
  }

  private void getPath(final List<File> list) {
    // type describes the BaseModel<List<String>> envelope passed to uploadFiles, while onSuccess
    // separately parses the received string as a PictureUploadBean.
    Type type = new TypeToken<BaseModel<List<String>>>() {
    }.getType();
    DataSource dataSource = new DataRepository();
    // Sends all files in one request to ApiConstant.UPLOAD_FILE; the outcome arrives in the
    // callback below.
    dataSource.uploadFiles(ApiConstant.UPLOAD_FILE, list, String.class, new Response2Callback<String>() {
      @Override
      public void onSuccess(String data) {
        Gson gson = new Gson();
        PictureUploadBean bean;
        bean = gson.fromJson(data, new TypeToken<PictureUploadBean>() {
        }.getType());
        if (bean != null) {
          // Only a non-empty records list is forwarded; its toString text, e.g. "[a, b]" for two
          // entries, becomes the argument to confirmTik.
          List<String> records = bean.getData().getRecords();
          if (records != null && records.size() > 0) {
            subData(records.toString());
          }
        }
      }

      @Override
      public void onFail(int code, String errMsg) {
        // On failure the server message is only shown as a toast; the page is not told.
        ToastUtils.showShort(errMsg);
      }
    }, type, _mActivity);
  }

  /**
   * Does nothing once the WebView has been unbound; otherwise posts to the UI thread because
   * WebView methods must be called there.
   */
  private void subData(final String url) {
    if (mWebView != null) {
      _mActivity.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          // Calls the page function confirmTik with url wrapped in single quotes, e.g.
          // javascript:confirmTik('[a, b]').
          mWebView.loadUrl("javascript:confirmTik" + "(" + "\'" + url + "\'" + ")");
        }
      });
    }
  }


  @Subscribe(threadMode = ThreadMode.MAIN)
  public void getPicUrl(EventModel model) {
    // Event type 58 uploads the files whose paths the event carries; other types are ignored.
    if (model.getType() == 58) {
      // The event data must be a list of file path strings; each path becomes a File, and the
      // batch takes the same upload path as picked pictures but without compression.
      List data = (List) model.getData();
      List<File> list = new ArrayList<>();
      for (String imgUrl : (List<String>) data) {
        File file = new File(imgUrl);
        list.add(file);
      }
      if (list.size() > 0) {
        getPath(list);
      }
    }
  }

  /**
   * These methods run on the WebView's JavaScript bridge thread, not the UI thread, so the ones
   * that touch views or fragments post to the UI thread; the getters return "syyl" SPUtils values
   * as strings.
   */
  final class CloseJavaScriptInterface {
    @JavascriptInterface
    public String getOrgId() {
      // Concatenating with "" turns the stored int into text for the script.
      return SPUtils.getInstance("syyl").getInt("orgId") + "";
    }

    @JavascriptInterface
    public String getToken() {
      return SPUtils.getInstance("syyl").getString("token");
    }

    @JavascriptInterface
    public String getUserId() {
      return SPUtils.getInstance("syyl").getInt("employeeId") + "";
    }

    @JavascriptInterface
    public String getRealName() {
      return SPUtils.getInstance("syyl").getString("realName") + "";
    }

    @JavascriptInterface
    public void goBack() {
      // Steps back through the page history while it can and pops the fragment only once the
      // history is used up.
      _mActivity.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          if (mWebView.canGoBack()) {
            mWebView.goBack();
          } else {
            pop();
          }
        }
      });
    }

    @JavascriptInterface
    public void backToAndroid() {
      _mActivity.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          pop();
        }
      });
    }

    @JavascriptInterface
    public void openUrl(final String url) {
      _mActivity.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          // A null or empty url does nothing; a url that no installed app can handle is logged
          // instead of crashing.
          if (url != null && !url.equals("")) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
              startActivity(intent);
            } catch (ActivityNotFoundException e) {
              LogUtils.e(e.getMessage());
            }
          }
        }
      });
    }

    @JavascriptInterface
    public void showPictureSelectDialog() {
      _mActivity.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          // Action sheet with a cancel button and two items: position 0 requests camera, storage
          // and audio permission and, once granted, starts PhotoVideoFragment with from=1; any
          // other position opens the picker with size 9.
          alertView = new AlertView("", null, "取消",
              null, new String[]{"拍摄", "从手机相册选择"}, _mActivity,
              AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
              if (position == 0) {
                AndPermission.with(_mActivity)
                    .requestCode(100)
                    .permission(Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO)
                    .callback(new PermissionListener() {
                      @Override
                      public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("from", 1);
                        start(PhotoVideoFragment.getInstance(bundle));
                      }

                      @Override
                      public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        LogUtils.e("onFailed");
                      }
                    }).rationale(new RationaleListener() {
                  @Override
                  public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                    // Shown when AndPermission asks for a rationale before requesting again.
                    AndPermission.rationaleDialog(_mActivity, rationale).show();
                  }
                }).start();
              } else {
                selectPic(9);
              }
            }
          }).setCancelable(true);
          alertView.show();
        }
      });
    }
  }

  /**
   * Only shouldOverrideUrlLoading adds behaviour here; the page start and finish callbacks just
   * call super.
   */
  private WebViewClient viewClient = new WebViewClient() {
    // 在开始加载网页时会回调  
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
    }

    // 加载完成
    @Override
    public void onPageFinished(final WebView view, String url) {
      super.onPageFinished(view, url);
    }

    // 拦截 URL 覆盖（ 重定向） 
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      // Returning true in every case stops the WebView from following links by itself: hybrid
      // links are loaded explicitly through loadUrl, and other non-empty links go to an external
      // app, with a missing handler only logged.
      if (isHybridUrl(url)) {
        view.loadUrl(url);
      } else if (url != null && !url.equals("")) {
        try {
          startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
          LogUtils.e(e.getMessage());
        }
      }
      return true;
    }
  };

  private static boolean isHybridUrl(String url) {
    if (url == null) {
      return false;
    }
    Uri uri = Uri.parse(url);
    return "https".equalsIgnoreCase(uri.getScheme()) && HYBRID_HOST.equalsIgnoreCase(uri.getHost());
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Releases the view bindings, dismisses the picture dialog if it is still showing, then stops
    // the EventBus delivery registered in initChildView.
    mUnbinder.unbind();
    if (alertView != null) {
      if (alertView.isShowing()) {
        alertView.dismiss();
      }
    }
    EventBus.getDefault().unregister(this);
  }
}
