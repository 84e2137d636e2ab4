/*
 * Binds the four view fields of EquipmentFragment from a view tree. bind finds each required view
 * by id, casts it to the field's type and assigns it, and unbind clears the same fields. The
 * binder sits in the fragment's package so it can write the fragment's package-private fields.
 */
package com.syredor.whcjqyproject.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.syredor.whcjqyproject.R;

public class EquipmentFragment$$ViewBinder<T extends com.syredor.whcjqyproject.fragment.EquipmentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyView, "field 'recyView'");
    target.recyView = finder.castView(view, R.id.recyView, "field 'recyView'");
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
    // The refresh layout field is filled from the content_view id, not from an id of its own name.
    view = finder.findRequiredView(source, R.id.content_view, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.content_view, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.refresh_multiple_status_view, "field 'refreshMultipleStatusView'");
    target.refreshMultipleStatusView = finder.castView(view, R.id.refresh_multiple_status_view, "field 'refreshMultipleStatusView'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the fragment drop its references to the views.
    target.recyView = null;
    target.header = null;
    target.refreshLayout = null;
    target.refreshMultipleStatusView = null;
  }
}
