/*
 * Builds a WebPresenter for the injection graph. get constructs one with the context from
 * contextProvider, then passes it through the members injector, which fills its injected fields
 * such as networkApi. Each call to get yields a new presenter; create only wraps the constructor.
 */
package com.quarolio.www.views.web;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class WebPresenter_Factory implements Factory<WebPresenter> {
  private final MembersInjector<WebPresenter> webPresenterMembersInjector;

  private final Provider<Context> contextProvider;

  public WebPresenter_Factory(
      MembersInjector<WebPresenter> webPresenterMembersInjector,
      Provider<Context> contextProvider) {
    assert webPresenterMembersInjector != null;
    this.webPresenterMembersInjector = webPresenterMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public WebPresenter get() {
    return MembersInjectors.injectMembers(
        webPresenterMembersInjector, new WebPresenter(contextProvider.get()));
  }

  public static Factory<WebPresenter> create(
      MembersInjector<WebPresenter> webPresenterMembersInjector,
      Provider<Context> contextProvider) {
    return new WebPresenter_Factory(webPresenterMembersInjector, contextProvider);
  }
}
