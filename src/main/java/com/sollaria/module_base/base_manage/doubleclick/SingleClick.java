/*
 * Method annotation kept at runtime so reflection can read it; it holds an interval value, 2000 by
 * default, and two exclusion lists, numeric ids and id names, both empty by default.
 */
package com.sollaria.module_base.base_manage.doubleclick;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SingleClick {
    /**
     * 指定触发间隔
     *
     * @return
     */
    int value() default 2000;

    /**
     * 排除Id
     *
     * @return
     */
    int[] except() default {};

    /**
     * 排除Id
     *
     * @return
     */
    String[] exceptIdName() default {};
}
