/*
 * Connects WebActivity's two annotated fields to views in the inflated layout. bind looks up the
 * web view and the launcher layout by id and casts each to its field's type. unbind clears both
 * references.
 */
package com.quarolio.www.views.web;

import android.view.View;

import butterknife.ButterKnife;

import com.quarolio.www.R;

public class WebActivity$$ViewBinder<T extends WebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wvMain, "field 'wvMain'");
    target.wvMain = finder.castView(view, R.id.wvMain, "field 'wvMain'");
    view = finder.findRequiredView(source, R.id.llLancher, "field 'llLancher'");
    target.llLancher = finder.castView(view, R.id.llLancher, "field 'llLancher'");
  }

  @Override public void unbind(T target) {
    target.wvMain = null;
    target.llLancher = null;
  }
}
