/*
 * Fills the wxPresenter field of a WXEntryActivity from a WXPresenter provider. The constructor
 * and create only store the provider, and each injection asks it for a presenter again.
 */
package com.quarolio.www.wxapi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WXEntryActivity_MembersInjector implements MembersInjector<WXEntryActivity> {
  private final Provider<WXPresenter> wxPresenterProvider;

  public WXEntryActivity_MembersInjector(Provider<WXPresenter> wxPresenterProvider) {  
    assert wxPresenterProvider != null;
    this.wxPresenterProvider = wxPresenterProvider;
  }

  public static MembersInjector<WXEntryActivity> create(Provider<WXPresenter> wxPresenterProvider) {  
      return new WXEntryActivity_MembersInjector(wxPresenterProvider);
  }

  @Override
  public void injectMembers(WXEntryActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is consulted on every call, so repeated injection may replace the presenter the
    // activity already holds.
    instance.wxPresenter = wxPresenterProvider.get();
  }

  /**
   * Has no explicit null check: with a null instance, get runs first and the field write then
   * throws NullPointerException.
   */
  public static void injectWxPresenter(WXEntryActivity instance, Provider<WXPresenter> wxPresenterProvider) {
    instance.wxPresenter = wxPresenterProvider.get();
  }
}
