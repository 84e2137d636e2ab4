/*
 * Wires EnterpriseInfoActivity's fifteen detail views to the layout. bind looks up each id in the
 * source with findRequiredView, casts it with castView to its field's declared type and stores it
 * on the target. unbind sets the same fifteen fields to null, so the activity keeps no views after
 * unbinding.
 */
package com.syredor.whcjqyproject.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.syredor.whcjqyproject.R;

public class EnterpriseInfoActivity$$ViewBinder<T extends EnterpriseInfoActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {

		View view;
		// castView returns whatever type the field expects, so name gets a TextView while most
		// other fields become SuperTextView rows. The view behind each id must match its field's
		// type.
		view = finder.findRequiredView(source, R.id.name, "field 'name'");
		target.name = finder.castView(view, R.id.name, "field 'name'");
		view = finder.findRequiredView(source, R.id.ssqy, "field 'ssqy'");
		target.ssqy = finder.castView(view, R.id.ssqy, "field 'ssqy'");
		view = finder.findRequiredView(source, R.id.xmbh, "field 'xmbh'");
		target.xmbh = finder.castView(view, R.id.xmbh, "field 'xmbh'");
		// This is the only field whose name differs from its id: tvXmmc is bound to tv_xmmc, and
		// the quoted text names the field in error messages.
		view = finder.findRequiredView(source, R.id.tv_xmmc, "field 'tvXmmc'");
		target.tvXmmc = finder.castView(view, R.id.tv_xmmc, "field 'tvXmmc'");
		view = finder.findRequiredView(source, R.id.xmdz, "field 'xmdz'");
		target.xmdz = finder.castView(view, R.id.xmdz, "field 'xmdz'");
		view = finder.findRequiredView(source, R.id.zbht, "field 'zbht'");
		target.zbht = finder.castView(view, R.id.zbht, "field 'zbht'");
		view = finder.findRequiredView(source, R.id.cns, "field 'cns'");
		target.cns = finder.castView(view, R.id.cns, "field 'cns'");
		view = finder.findRequiredView(source, R.id.sfgz, "field 'sfgz'");
		target.sfgz = finder.castView(view, R.id.sfgz, "field 'sfgz'");
		view = finder.findRequiredView(source, R.id.hyzgbm, "field 'hyzgbm'");
		target.hyzgbm = finder.castView(view, R.id.hyzgbm, "field 'hyzgbm'");
		view = finder.findRequiredView(source, R.id.xmztbsj, "field 'xmztbsj'");
		target.xmztbsj = finder.castView(view, R.id.xmztbsj, "field 'xmztbsj'");
		view = finder.findRequiredView(source, R.id.xmjl, "field 'xmjl'");
		target.xmjl = finder.castView(view, R.id.xmjl, "field 'xmjl'");
		view = finder.findRequiredView(source, R.id.xmzbsj, "field 'xmzbsj'");
		target.xmzbsj = finder.castView(view, R.id.xmzbsj, "field 'xmzbsj'");
		view = finder.findRequiredView(source, R.id.gq, "field 'gq'");
		target.gq = finder.castView(view, R.id.gq, "field 'gq'");
		view = finder.findRequiredView(source, R.id.htjgrq, "field 'htjgrq'");
		target.htjgrq = finder.castView(view, R.id.htjgrq, "field 'htjgrq'");
		view = finder.findRequiredView(source, R.id.sjdw, "field 'sjdw'");
		target.sjdw = finder.castView(view, R.id.sjdw, "field 'sjdw'");
	}

	@Override
	public void unbind(T target) {

		// Clears the same fields in the same order as bind; any field added to bind needs a
		// matching line here.
		target.name = null;
		target.ssqy = null;
		target.xmbh = null;
		target.tvXmmc = null;
		target.xmdz = null;
		target.zbht = null;
		target.cns = null;
		target.sfgz = null;
		target.hyzgbm = null;
		target.xmztbsj = null;
		target.xmjl = null;
		target.xmzbsj = null;
		target.gq = null;
		target.htjgrq = null;
		target.sjdw = null;
	}
}
