/*
 * Stand-in for the annotation of the razerdp service-module library (not served by any registry): marks a
 * module implementation. Only a marker here; app.init.lifecycle.SdkInitializer lists the marked modules.
 */
package com.razerdp.annotations.modules;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface ServiceImpl {
}
