package com.quarolio.www.injector.scopes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
Dagger2的自定义注解。对应Activity生命周期。
*/

@Scope /* Scope 标识符*/
@Retention(RetentionPolicy.RUNTIME)/*运行时*/
public @interface PerActivity {
}
