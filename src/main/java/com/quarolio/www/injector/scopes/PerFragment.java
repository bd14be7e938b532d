package com.quarolio.www.injector.scopes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
Dagger2 的自定义scope
*对应Fragment的生命周期
 */
@Scope /* Scope 标识符 */
@Retention(RetentionPolicy.RUNTIME)/*运行时*/
public @interface PerFragment {
}
