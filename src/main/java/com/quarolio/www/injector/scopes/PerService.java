/*
 * Custom injection scope annotation, kept at runtime like PerActivity and PerFragment.
 */
package com.quarolio.www.injector.scopes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerService {
}
