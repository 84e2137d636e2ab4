/*
 * Binds the thirteen views of a PersonnelInfoActivity layout to its fields and sends clicks on
 * icon, zyzs and blxxjl to the activity's onViewClicked. unbind clears the same fields. bind has
 * to run before any field is read, and PersonnelInfoActivity.onCreate arranges this through
 * ButterKnife.bind(this).
 */
package com.syredor.whcjqyproject.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syredor.whcjqyproject.R;

public class PersonnelInfoActivity$$ViewBinder<T extends PersonnelInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws if source has no view with this id, and it uses the description
    // string in the message. A layout without R.id.icon therefore fails at bind time rather than
    // later with a null field.
    View iconView = finder.findRequiredView(source, R.id.icon, "field 'icon' and method 'onViewClicked'");
    target.icon = finder.castView(iconView, R.id.icon, "field 'icon'");
    // DebouncingOnClickListener suppresses rapid repeat clicks before doClick runs. onViewClicked
    // then applies its own double-click check on top of this.
    iconView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only fields are looked up and cast with no listener attached.
    target.name = finder.castView(finder.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'");
    target.phone = finder.castView(finder.findRequiredView(source, R.id.phone, "field 'phone'"), R.id.phone, "field 'phone'");
    target.zhiwei = finder.castView(finder.findRequiredView(source, R.id.zhiwei, "field 'zhiwei'"), R.id.zhiwei, "field 'zhiwei'");
    target.xingbie = finder.castView(finder.findRequiredView(source, R.id.xingbie, "field 'xingbie'"), R.id.xingbie, "field 'xingbie'");
    target.mz = finder.castView(finder.findRequiredView(source, R.id.mz, "field 'mz'"), R.id.mz, "field 'mz'");
    target.sfzh = finder.castView(finder.findRequiredView(source, R.id.sfzh, "field 'sfzh'"), R.id.sfzh, "field 'sfzh'");
    target.zhuzhi = finder.castView(finder.findRequiredView(source, R.id.zhuzhi, "field 'zhuzhi'"), R.id.zhuzhi, "field 'zhuzhi'");
    target.csrq = finder.castView(finder.findRequiredView(source, R.id.csrq, "field 'csrq'"), R.id.csrq, "field 'csrq'");
    target.wgjl = finder.castView(finder.findRequiredView(source, R.id.wgjl, "field 'wgjl'"), R.id.wgjl, "field 'wgjl'");
    target.xl = finder.castView(finder.findRequiredView(source, R.id.xl, "field 'xl'"), R.id.xl, "field 'xl'");
    // Like icon, zyzs and blxxjl keep a local View handle, because both the field and a click
    // listener need it.
    View zyzsView = finder.findRequiredView(source, R.id.zyzs, "field 'zyzs' and method 'onViewClicked'");
    target.zyzs = finder.castView(zyzsView, R.id.zyzs, "field 'zyzs'");
    zyzsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View blxxjlView = finder.findRequiredView(source, R.id.blxxjl, "field 'blxxjl' and method 'onViewClicked'");
    target.blxxjl = finder.castView(blxxjlView, R.id.blxxjl, "field 'blxxjl'");
    blxxjlView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Nulls every field that bind set. The click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.icon = null;
    target.name = null;
    target.phone = null;
    target.zhiwei = null;
    target.xingbie = null;
    target.mz = null;
    target.sfzh = null;
    target.zhuzhi = null;
    target.csrq = null;
    target.wgjl = null;
    target.xl = null;
    target.zyzs = null;
    target.blxxjl = null;
  }
}
