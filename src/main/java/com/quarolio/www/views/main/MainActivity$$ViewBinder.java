/*
 * Binds MainActivity's wvMain field to the R.id.wvMain view; findRequiredView throws if that view
 * is missing. On unbind it clears the field so the activity stops holding the view.
 */
package com.quarolio.www.views.main;

import android.view.View;

import butterknife.ButterKnife;

import com.quarolio.www.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wvMain, "field 'wvMain'");
    target.wvMain = finder.castView(view, R.id.wvMain, "field 'wvMain'");
  }

  @Override public void unbind(T target) {
    target.wvMain = null;
  }
}
