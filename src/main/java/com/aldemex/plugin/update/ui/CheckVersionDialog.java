/*
 * Activity shown as an update prompt: it reads an UpdateLocalInfo from the launching intent's
 * bundle, shows its update text, and hides the cancel button for forced updates. Pressing download
 * calls DownloadInstallManager.downloadAndInstall, after an Android 8.0+ unknown-sources check for
 * non-patch packages. For a forced update the activity stays open, registers a local broadcast
 * receiver, and swaps the buttons for a progress bar driven by the progress, failure and close
 * broadcasts; otherwise it finishes at once. If the settings screen had to be opened for the
 * permission, onActivityResult resumes the download once the permission is granted.
 */
package com.aldemex.plugin.update.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.aldemex.plugin.update.R;
import com.aldemex.plugin.update.manager.DownloadInstallManager;
import com.aldemex.plugin.update.module.UpdateLocalInfo;
import com.aldemex.plugin.update.util.MCCUpateConstant;

public class CheckVersionDialog extends Activity {
  private static final int INSTALL_PACKAGES_REQUESTCODE = 102; // 是否可以安装未知来源应用(8.0权限)
  /**
   * Request code for the unknown-sources settings screen; onActivityResult matches it to resume
   * the download after the user returns.
   */
  private static final int GET_UNKNOWN_APP_SOURCES = 103;   // 跳转页面设置允许安装未知来源
  private Button cancelButton;
  private UpdateLocalInfo updateModel;
  private TextView updateContentTextView;
  private ProgressBar progressBar;
  private View buttonLayout;
  private View progressLayout;
  private TextView progressTextView;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.update_dialog_update);
    updateContentTextView = (TextView) findViewById(R.id.app_update_desc);
    progressBar = (ProgressBar) findViewById(R.id.progressBar);
    cancelButton = (Button) findViewById(R.id.cancel_download);
    progressLayout = findViewById(R.id.progressLayout);
    buttonLayout = findViewById(R.id.buttonLayout);
    progressTextView = (TextView) findViewById(R.id.progress_text);

    cancelButton.setOnClickListener(new android.view.View.OnClickListener() {
      @Override public void onClick(View v) {
        closeDialog();
      }
    });
    // The progress area starts hidden and is shown only once a forced download begins or a
    // progress broadcast arrives.
    progressLayout.setVisibility(View.GONE);

    // Without the bundle, or without a parcelable under the package key, the download button gets
    // no listener and no update text is shown.
    Bundle bundle = getIntent().getBundleExtra(MCCUpateConstant.KEY_PARAMS_BUNDLE);
    if (bundle != null) {
      UpdateLocalInfo updateModel = bundle.getParcelable(MCCUpateConstant.KEY_UPGRADE_PACKAGE_INF0);
      if (updateModel != null) {
        findViewById(R.id.download_new_version).setOnClickListener(new android.view.View.OnClickListener() {
                    @Override public void onClick(View v) {
                        // Reads the field, not the local above; setUpdateInfo assigns the field
                        // before any click can happen. Patch packages skip the install-permission
                        // check and download directly.
                        if (CheckVersionDialog.this.updateModel.isPatch()) {
                            onDownloadClick();
                        } else if (checkAndroidOInstallPermission()) {
                            onDownloadClick();
                        }
                    }
                });
        setUpdateInfo(updateModel);
      }
    }
  }

  /**
   * Stores the model in the field that later clicks and the download use, then fills the text; a
   * forced update also hides the cancel button and its divider, leaving no way to dismiss except
   * the close broadcast.
   */
  private void setUpdateInfo(UpdateLocalInfo updateModel) {
    this.updateModel = updateModel;
    if (this.updateModel != null) {
      updateContentTextView.setText(this.updateModel.getUpdateContent());
    }

    if (this.updateModel != null
        && updateModel.isForceUpdate()) {    //如果是强制升级,则隐藏取消按钮
      cancelButton.setVisibility(View.GONE);
      findViewById(R.id.button_divider).setVisibility(View.GONE);
    }
  }

  private void onDownloadClick() {
    DownloadInstallManager.downloadAndInstall(getApplicationContext(), updateModel);
    // Forced update: stay open and follow progress via broadcasts, the receiver being registered
    // only here. Otherwise the download carries on while the dialog closes.
    if (updateModel.isForceUpdate()) {
      registerDownloadProgressReceiver();
      progressLayout.setVisibility(View.VISIBLE);
      buttonLayout.setVisibility(View.GONE);
    } else {
      closeDialog();
    }
  }

  /**
   * 屏蔽返回键
   */
  @Override public void onBackPressed() {
  }

  private void closeDialog() {
    finish();
  }

  @Override protected void onDestroy() {
    LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    super.onDestroy();
  }

  private void registerDownloadProgressReceiver() {
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction(MCCUpateConstant.ACTION_DOWNLOAD_PROGRESS);
    intentFilter.addAction(MCCUpateConstant.ACTION_DOWNLOAD_FAIL);
    intentFilter.addAction(MCCUpateConstant.ACTION_CLOSE_DIALOG);
    LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter);
  }

  private BroadcastReceiver receiver = new BroadcastReceiver() {
    @Override public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      // A missing progress extra falls back to the bar's current value, so the display does not
      // jump; e.g. progress 42 shows "42%".
      if (MCCUpateConstant.ACTION_DOWNLOAD_PROGRESS.equals(action)) {
        int progress =
            intent.getIntExtra(MCCUpateConstant.KEY_PROGRESS, progressBar.getProgress());
        if (progressLayout.getVisibility() != View.VISIBLE) {
          progressLayout.setVisibility(View.VISIBLE);
        }
        progressBar.setProgress(progress);
        progressTextView.setText(progress + "%");
      } else if (MCCUpateConstant.ACTION_DOWNLOAD_FAIL.equals(action)) {
        // On failure the download buttons come back so the user can tap again to retry.
        progressLayout.setVisibility(View.GONE);
        buttonLayout.setVisibility(View.VISIBLE);
        updateContentTextView.setText("下载失败，请检查网络并重新点击更新");
      } else if (MCCUpateConstant.ACTION_CLOSE_DIALOG.equals(action)) {
        closeDialog();
      }
    }
  };

    /**
     * 8.0需要进行8.0安装使用权限
     */
    private boolean checkAndroidOInstallPermission() {
        // Returns true when installs are allowed, or below 8.0 where no check is needed. Otherwise
        // it opens this app's unknown-sources settings and returns false, and the download waits
        // for onActivityResult.
        if(android.os.Build.VERSION.SDK_INT>= Build.VERSION_CODES.O) {
            boolean b = getPackageManager().canRequestPackageInstalls();
            if (b) {
                return true;
            } else {
                //请求安装未知应用来源的权限
                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivityForResult(intent, GET_UNKNOWN_APP_SOURCES);
                return false;
            }
        } else { //8.0以下无需此权限
            return true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case GET_UNKNOWN_APP_SOURCES:  // 8.0获取安装未知来源权限。
                // Rechecks the permission on return, ignoring the result code since only the
                // granted state matters; granted starts the download, otherwise a toast is shown.
                if(android.os.Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
                    boolean b = getPackageManager().canRequestPackageInstalls();
                    if (b) {
                        onDownloadClick();
                    } else {
                        Toast.makeText(this, "安装应用权限未授予",Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
    }
}
