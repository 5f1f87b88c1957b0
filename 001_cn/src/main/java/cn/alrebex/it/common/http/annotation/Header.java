/*
 * Runtime-retained field annotation carrying an optional keyName string that code can read back
 * through reflection.
 */
package cn.alrebex.it.common.http.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 请求头连接参数注解
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Header {
    String keyName() default "";
}
