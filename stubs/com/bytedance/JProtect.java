/*
 * Stand-in for ByteDance's JProtect marker annotation (com.bytedance), which no registry serves: it marks
 * methods for a code-protection tool and does nothing by itself.
 */
package com.bytedance;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.TYPE, ElementType.CONSTRUCTOR})
public @interface JProtect {
}
