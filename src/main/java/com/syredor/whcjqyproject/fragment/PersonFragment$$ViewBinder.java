/*
 * Connects each view field of a PersonFragment to the view with the matching id in the given
 * source, and clears those fields again on unbind. Every lookup uses findRequiredView, so a
 * missing id makes bind fail instead of leaving a field null. castView then gives the view the
 * field's declared type. The fragment only reaches its fields after bind has run.
 */
package com.syredor.whcjqyproject.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.syredor.whcjqyproject.R;

public class PersonFragment$$ViewBinder<T extends PersonFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
        target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
        view = finder.findRequiredView(source, R.id.recyView, "field 'recyView'");
        target.recyView = finder.castView(view, R.id.recyView, "field 'recyView'");
        view = finder.findRequiredView(source, R.id.header, "field 'header'");
        target.header = finder.castView(view, R.id.header, "field 'header'");
        // The refreshLayout field is bound to the content_view id, so the layout must give its
        // refresh layout that id.
        view = finder.findRequiredView(source, R.id.content_view, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.content_view, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.refresh_multiple_status_view, "field 'refreshMultipleStatusView'");
        target.refreshMultipleStatusView = finder.castView(view, R.id.refresh_multiple_status_view, "field 'refreshMultipleStatusView'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields releases the views; any code that reads them afterwards must check
        // for null first.
        target.etSearch = null;
        target.recyView = null;
        target.header = null;
        target.refreshLayout = null;
        target.refreshMultipleStatusView = null;
    }
}
