/*
 * Runtime-retained class-level annotation whose type value picks an HttpMethod constant, GET (0)
 * unless set otherwise.
 */
package cn.alrebex.it.common.http.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 接口参数注解
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Method {
    int type() default HttpMethod.GET;
}
