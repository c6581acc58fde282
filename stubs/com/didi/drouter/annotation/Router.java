/*
 * Stand-in for DRouter's @Router annotation (com.didi.drouter.annotation), which no registry serves. It
 * records the path of a page; nothing here reads it. Only the attributes that the app sets.
 */
package com.didi.drouter.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Router {
    String path() default "";
}
