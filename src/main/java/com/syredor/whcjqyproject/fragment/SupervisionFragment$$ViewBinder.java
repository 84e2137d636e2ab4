/*
 * Connects four view fields of a SupervisionFragment to the views with matching ids in the source,
 * and clears them on unbind. findRequiredView makes a missing id fail the bind rather than leave a
 * field null. castView converts each view to its field's type.
 */
package com.syredor.whcjqyproject.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.syredor.whcjqyproject.R;

public class SupervisionFragment$$ViewBinder<T extends SupervisionFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recyView, "field 'recyView'");
        target.recyView = finder.castView(view, R.id.recyView, "field 'recyView'");
        view = finder.findRequiredView(source, R.id.header, "field 'header'");
        target.header = finder.castView(view, R.id.header, "field 'header'");
        // The refreshLayout field comes from the content_view id, so the layout must use that id
        // for it.
        view = finder.findRequiredView(source, R.id.content_view, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.content_view, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.refresh_multiple_status_view, "field 'refreshMultipleStatusView'");
        target.refreshMultipleStatusView = finder.castView(view, R.id.refresh_multiple_status_view, "field 'refreshMultipleStatusView'");
    }

    @Override
    public void unbind(T target) {
        // After this the fields are null, so any callback that runs later and touches them must
        // check for null.
        target.recyView = null;
        target.header = null;
        target.refreshLayout = null;
        target.refreshMultipleStatusView = null;
    }
}
