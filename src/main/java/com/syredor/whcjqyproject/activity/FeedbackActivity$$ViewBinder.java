/*
 * Binds the feedback text field of a FeedbackActivity to etFknr and clears it on unbind.
 * findRequiredView fails if the layout lacks et_fknr.
 */
package com.syredor.whcjqyproject.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.syredor.whcjqyproject.R;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_fknr, "field 'etFknr'");
    target.etFknr = finder.castView(view, R.id.et_fknr, "field 'etFknr'");
  }

  @Override
  public void unbind(T target) {
    target.etFknr = null;
  }
}
