/*
 * Fills the networkApi field of an existing WebPresenter from a NetworkApi provider. The
 * constructor and create only store the provider, and each injection asks it for a value again.
 */
package com.quarolio.www.views.web;

import com.quarolio.www.utils.network.NetworkApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebPresenter_MembersInjector implements MembersInjector<WebPresenter> {
  private final Provider<NetworkApi> networkApiProvider;

  public WebPresenter_MembersInjector(Provider<NetworkApi> networkApiProvider) {  
    assert networkApiProvider != null;
    this.networkApiProvider = networkApiProvider;
  }

  public static MembersInjector<WebPresenter> create(Provider<NetworkApi> networkApiProvider) {  
      return new WebPresenter_MembersInjector(networkApiProvider);
  }

  @Override
  public void injectMembers(WebPresenter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is consulted on every call, so whether presenters share one NetworkApi depends
    // on the provider, not on this class.
    instance.networkApi = networkApiProvider.get();
  }

  /**
   * Has no explicit null check: with a null instance, Java evaluates get first and then throws
   * NullPointerException on the field write.
   */
  public static void injectNetworkApi(WebPresenter instance, Provider<NetworkApi> networkApiProvider) {
    instance.networkApi = networkApiProvider.get();
  }
}
