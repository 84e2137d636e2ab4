/*
 * Looks up each view that ProjectInfoActivity needs by resource id, casts it into the matching
 * activity field, and clears those fields again when unbound. bind fills eleven fields from the
 * source. It also gives the address view a debounced click listener that forwards to the
 * activity's onViewClicked. unbind sets the same eleven fields back to null. The activity's fields
 * stay null until bind has run.
 */
package com.syredor.whcjqyproject.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syredor.whcjqyproject.R;

public class ProjectInfoActivity$$ViewBinder<T extends ProjectInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description string when the id is missing from the inflated
    // layout, so each of these ids must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    // The layout id is type but the field is protype; the description string names the field, not
    // the id.
    view = finder.findRequiredView(source, R.id.type, "field 'protype'");
    target.protype = finder.castView(view, R.id.type, "field 'protype'");
    // Address is the only view in this binder that also gets a click listener, so it is the only
    // id that reaches onViewClicked from here.
    view = finder.findRequiredView(source, R.id.address, "field 'address' and method 'onViewClicked'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    // The ButterKnife debouncing listener suppresses rapid repeat clicks before the activity's own
    // double-click check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.jsdw, "field 'jsdw'");
    target.jsdw = finder.castView(view, R.id.jsdw, "field 'jsdw'");
    view = finder.findRequiredView(source, R.id.jsdwfzr, "field 'jsdwfzr'");
    target.jsdwfzr = finder.castView(view, R.id.jsdwfzr, "field 'jsdwfzr'");
    view = finder.findRequiredView(source, R.id.jldw, "field 'jldw'");
    target.jldw = finder.castView(view, R.id.jldw, "field 'jldw'");
    view = finder.findRequiredView(source, R.id.jlfzr, "field 'jlfzr'");
    target.jlfzr = finder.castView(view, R.id.jlfzr, "field 'jlfzr'");
    view = finder.findRequiredView(source, R.id.gxhf, "field 'gxhf'");
    target.gxhf = finder.castView(view, R.id.gxhf, "field 'gxhf'");
    view = finder.findRequiredView(source, R.id.state, "field 'state'");
    target.state = finder.castView(view, R.id.state, "field 'state'");
    view = finder.findRequiredView(source, R.id.xmjd, "field 'xmjd'");
    target.xmjd = finder.castView(view, R.id.xmjd, "field 'xmjd'");
    view = finder.findRequiredView(source, R.id.recyView, "field 'recyView'");
    target.recyView = finder.castView(view, R.id.recyView, "field 'recyView'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind set, in the same order, so the activity holds no view
    // references after unbinding.
    target.name = null;
    target.protype = null;
    target.address = null;
    target.jsdw = null;
    target.jsdwfzr = null;
    target.jldw = null;
    target.jlfzr = null;
    target.gxhf = null;
    target.state = null;
    target.xmjd = null;
    target.recyView = null;
  }
}
