// Generated code from Butter Knife. Do not modify!
package com.aldemex.sy.care.org.ui.fragment.apartment.webview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.aldemex.sy.care.org.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Sets WebViewFrag's web view field from the root layout and clears it again in unbind; this
 * binding attaches no listeners.
 */
public class WebViewFrag_ViewBinding implements Unbinder {
  private WebViewFrag target;

  @UiThread
  public WebViewFrag_ViewBinding(WebViewFrag target, View source) {
    this.target = target;

    // Throws at bind time if the layout lacks the webview view or it is not a WebView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewFrag target = this.target;
    // Unbind works only once; the next call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
