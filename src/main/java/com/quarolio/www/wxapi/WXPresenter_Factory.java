/*
 * Builds a WXPresenter: get takes a Context from the provider, constructs the presenter with it,
 * then runs the members injector to fill networkApi. Both dependencies are stored once at
 * construction and reused by every get.
 */
package com.quarolio.www.wxapi;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class WXPresenter_Factory implements Factory<WXPresenter> {
  private final MembersInjector<WXPresenter> wXPresenterMembersInjector;
  private final Provider<Context> contextProvider;

  public WXPresenter_Factory(MembersInjector<WXPresenter> wXPresenterMembersInjector, Provider<Context> contextProvider) {  
    assert wXPresenterMembersInjector != null;
    this.wXPresenterMembersInjector = wXPresenterMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public WXPresenter get() {  
    // Each call creates a new presenter. Injection runs after the constructor, so networkApi is
    // still null inside the constructor.
    return MembersInjectors.injectMembers(wXPresenterMembersInjector, new WXPresenter(contextProvider.get()));
  }

  public static Factory<WXPresenter> create(MembersInjector<WXPresenter> wXPresenterMembersInjector, Provider<Context> contextProvider) {  
      return new WXPresenter_Factory(wXPresenterMembersInjector, contextProvider);
  }
}
