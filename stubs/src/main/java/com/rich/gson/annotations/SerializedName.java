/* Stand-in for the Gson that the music SDK com.rich.czlylibary ships shaded under com.rich.gson
 * (the SDK is not on any registry): the field-name annotation, read by com.rich.gson.Gson. */
package com.rich.gson.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface SerializedName {
    String value();

    String[] alternate() default {};
}
