/*
 * Connects AboutUsActivity's view fields to its layout. bind finds each required view by id in the
 * source and casts it to the field's type. unbind sets the same three fields back to null.
 */
package com.syredor.whcjqyproject.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.syredor.whcjqyproject.R;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {

		View view;
		view = finder.findRequiredView(source, R.id.bbh, "field 'bbh'");
		target.bbh = finder.castView(view, R.id.bbh, "field 'bbh'");
		view = finder.findRequiredView(source, R.id.bbsy, "field 'bbsy'");
		target.bbsy = finder.castView(view, R.id.bbsy, "field 'bbsy'");
		view = finder.findRequiredView(source, R.id.lin_bb, "field 'linBb'");
		target.linBb = finder.castView(view, R.id.lin_bb, "field 'linBb'");
	}

	@Override
	public void unbind(T target) {

		// Clears exactly the fields bind set, so the activity keeps no view references after
		// unbinding.
		target.bbh = null;
		target.bbsy = null;
		target.linBb = null;
	}
}
