/*
 * Attaches AnnexActivity's web view, two rounded layouts and image view to the layout by id. bind
 * looks up each required view in the source and casts it to the field's type. unbind returns all
 * four fields to null.
 */
package com.syredor.whcjqyproject.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.syredor.whcjqyproject.R;

public class AnnexActivity$$ViewBinder<T extends AnnexActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {

		View view;
		// The field is mWebView while its layout id is webview. The quoted text names the field in
		// error messages.
		view = finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
		target.mWebView = finder.castView(view, R.id.webview, "field 'mWebView'");
		view = finder.findRequiredView(source, R.id.rr_layout, "field 'rrLayout'");
		target.rrLayout = finder.castView(view, R.id.rr_layout, "field 'rrLayout'");
		view = finder.findRequiredView(source, R.id.image, "field 'image'");
		target.image = finder.castView(view, R.id.image, "field 'image'");
		view = finder.findRequiredView(source, R.id.rr_imglayout, "field 'rrImglayout'");
		target.rrImglayout = finder.castView(view, R.id.rr_imglayout, "field 'rrImglayout'");
	}

	@Override
	public void unbind(T target) {

		target.mWebView = null;
		target.rrLayout = null;
		target.image = null;
		target.rrImglayout = null;
	}
}
