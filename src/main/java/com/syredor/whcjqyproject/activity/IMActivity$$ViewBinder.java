/*
 * Wires an IMActivity's accept and reject buttons, caller icon and camera preview surface to its
 * fields. Both buttons route clicks to the single onViewClicked method, which tells them apart by
 * view id. The debouncing listener drops repeat clicks fired in quick succession.
 */
package com.syredor.whcjqyproject.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syredor.whcjqyproject.R;

public class IMActivity$$ViewBinder<T extends IMActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onViewClicked'");
    target.btLogin = finder.castView(view, R.id.bt_login, "field 'btLogin'");
    // The listener is attached to the view just found, before the view variable is reused for the
    // next lookup.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.bt_cancel, "field 'btCancel' and method 'onViewClicked'");
    target.btCancel = finder.castView(view, R.id.bt_cancel, "field 'btCancel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.sf_camera, "field 'sfCamera'");
    target.sfCamera = finder.castView(view, R.id.sf_camera, "field 'sfCamera'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay on the views.
    target.btLogin = null;
    target.icon = null;
    target.btCancel = null;
    target.sfCamera = null;
  }
}
