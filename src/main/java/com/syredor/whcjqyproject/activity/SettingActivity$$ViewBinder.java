/*
 * Binds the six views of SettingActivity into its fields by resource id and routes clicks on five
 * of them to one shared onViewClicked handler. Each click listener is a debounced ButterKnife
 * listener that passes the clicked view on, so the activity tells the rows apart by view id. The
 * me row is bound as a field only and gets no listener. unbind clears all six fields.
 */
package com.syredor.whcjqyproject.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allen.library.SuperTextView;
import com.syredor.whcjqyproject.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string appears in the error raised when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.yyfk, "field 'yyfk' and method 'onViewClicked'");
    target.yyfk = finder.castView(view, R.id.yyfk, "field 'yyfk'");
    // Each clickable view gets this same listener shape; onViewClicked switches on getId, so a new
    // clickable id needs both a listener here and a case there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.gywm, "field 'gywm' and method 'onViewClicked'");
    target.gywm = finder.castView(view, R.id.gywm, "field 'gywm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.qchc, "field 'qchc' and method 'onViewClicked'");
    target.qchc = finder.castView(view, R.id.qchc, "field 'qchc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.bbgx, "field 'bbgx' and method 'onViewClicked'");
    target.bbgx = finder.castView(view, R.id.bbgx, "field 'bbgx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The layout id off_login is bound to the camel-case field offLogin.
    view = finder.findRequiredView(source, R.id.off_login, "field 'offLogin' and method 'onViewClicked'");
    target.offLogin = finder.castView(view, R.id.off_login, "field 'offLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Display-only row; its left text is set in onCreate.
    view = finder.findRequiredView(source, R.id.me, "field 'me'");
    target.me = finder.castView(view, R.id.me, "field 'me'");
  }

  @Override
  public void unbind(T target) {
    target.yyfk = null;
    target.gywm = null;
    target.qchc = null;
    target.bbgx = null;
    target.offLogin = null;
    target.me = null;
  }
}
