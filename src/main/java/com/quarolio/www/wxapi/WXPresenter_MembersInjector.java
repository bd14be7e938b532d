/*
 * Fills the networkApi field of an existing WXPresenter from a NetworkApi provider. The
 * constructor and create only store the provider, and each injection asks it for a value again.
 */
package com.quarolio.www.wxapi;

import com.quarolio.www.utils.network.NetworkApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WXPresenter_MembersInjector implements MembersInjector<WXPresenter> {
  private final Provider<NetworkApi> networkApiProvider;

  public WXPresenter_MembersInjector(Provider<NetworkApi> networkApiProvider) {  
    assert networkApiProvider != null;
    this.networkApiProvider = networkApiProvider;
  }

  public static MembersInjector<WXPresenter> create(Provider<NetworkApi> networkApiProvider) {  
      return new WXPresenter_MembersInjector(networkApiProvider);
  }

  @Override
  public void injectMembers(WXPresenter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is set directly, which works because it is package-private and this class is in
    // the same package.
    instance.networkApi = networkApiProvider.get();
  }

  /**
   * Has no explicit null check: with a null instance, get runs first and the field write then
   * throws NullPointerException.
   */
  public static void injectNetworkApi(WXPresenter instance, Provider<NetworkApi> networkApiProvider) {
    instance.networkApi = networkApiProvider.get();
  }
}
