/*
 * Qualifier that tells Context bindings apart by value, "Application" by default or "Activity".
 * Runtime retention keeps it readable by reflection.
 */
package com.quarolio.www.injector.scopes;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * 从新定义该Qualifier注入Activity/Application级的Context
 * 则该Context在注入时不会和@PerActivity的注解冲突
 * 否则，会在编译期报错
 */
@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface ContextLife {
    String value() default "Application";
}
