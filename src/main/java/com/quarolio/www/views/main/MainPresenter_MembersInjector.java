/*
 * Fills MainPresenter's networkApi field from the provider. injectMembers rejects a null target
 * with NullPointerException before setting the field, while the static injectNetworkApi sets the
 * same field without that check. The provider is queried on every injection, so its scoping
 * decides whether presenters share one NetworkApi.
 */
package com.quarolio.www.views.main;

import com.quarolio.www.utils.network.NetworkApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainPresenter_MembersInjector implements MembersInjector<MainPresenter> {
  private final Provider<NetworkApi> networkApiProvider;

  public MainPresenter_MembersInjector(Provider<NetworkApi> networkApiProvider) {
    assert networkApiProvider != null;
    this.networkApiProvider = networkApiProvider;
  }

  public static MembersInjector<MainPresenter> create(Provider<NetworkApi> networkApiProvider) {
    return new MainPresenter_MembersInjector(networkApiProvider);
  }

  @Override
  public void injectMembers(MainPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.networkApi = networkApiProvider.get();
  }

  public static void injectNetworkApi(
      MainPresenter instance, Provider<NetworkApi> networkApiProvider) {
    instance.networkApi = networkApiProvider.get();
  }
}
