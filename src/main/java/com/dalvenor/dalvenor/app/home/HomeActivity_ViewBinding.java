/*
 * Binds HomeActivity's title-bar logo, title text, back arrow and version text to their views, and
 * routes back-arrow clicks to onBackButtonClick through a debouncing listener. The one-argument
 * constructor searches the activity window's decor view, while the two-argument one searches any
 * given root. unbind clears each bound field and the click listener, and it may run only once per
 * binding.
 */
package com.dalvenor.dalvenor.app.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvenor.assethealthmobile.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  /**
   * Keeps the back-arrow view so unbind can still remove its click listener after the target
   * reference is cleared.
   */
  private View view7f0a00ef;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    target.titleBarLogo =
        Utils.findRequiredViewAsType(source, R.id.titlebar_logo, "field 'titleBarLogo'", ImageView.class);
    target.toolbarTitle =
        Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // Looked up once and reused for both the field and the click listener; a missing view, or one
    // of the wrong type at castView, throws instead of leaving the field null.
    View view = Utils.findRequiredView(source, R.id.back_arrow, "field 'backArrow' and method 'onBackButtonClick'");
    target.backArrow = Utils.castView(view, R.id.back_arrow, "field 'backArrow'", ImageView.class);
    view7f0a00ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackButtonClick();
      }
    });
    target.appVersion =
        Utils.findRequiredViewAsType(source, R.id.app_version, "field 'appVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // The target is nulled just below, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarLogo = null;
    target.toolbarTitle = null;
    target.backArrow = null;
    target.appVersion = null;

    view7f0a00ef.setOnClickListener(null);
    view7f0a00ef = null;
  }
}
