/*
 * Looks up the tab strip and pager in an EquipmentActivity's views, stores them in its fields, and
 * clears both on unbind. findRequiredView fails when an id is missing, so neither field is left
 * null after bind.
 */
package com.syredor.whcjqyproject.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.syredor.whcjqyproject.R;

public class EquipmentActivity$$ViewBinder<T extends EquipmentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab, "field 'tab'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
  }

  @Override
  public void unbind(T target) {
    target.tab = null;
    target.pager = null;
  }
}
