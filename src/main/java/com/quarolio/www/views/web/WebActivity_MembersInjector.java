/*
 * Fills WebActivity's webPresenter field from a provider. injectMembers rejects a null activity
 * with a NullPointerException and then asks the provider for a presenter. The static
 * injectWebPresenter makes the same assignment without the null check. The constructor asserts
 * that the provider is non-null.
 */
package com.quarolio.www.views.web;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebActivity_MembersInjector implements MembersInjector<WebActivity> {
  private final Provider<WebPresenter> webPresenterProvider;

  public WebActivity_MembersInjector(Provider<WebPresenter> webPresenterProvider) {
    assert webPresenterProvider != null;
    this.webPresenterProvider = webPresenterProvider;
  }

  public static MembersInjector<WebActivity> create(Provider<WebPresenter> webPresenterProvider) {
    return new WebActivity_MembersInjector(webPresenterProvider);
  }

  @Override
  public void injectMembers(WebActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.webPresenter = webPresenterProvider.get();
  }

  public static void injectWebPresenter(WebActivity instance, Provider<WebPresenter> webPresenterProvider) {
    instance.webPresenter = webPresenterProvider.get();
  }
}
