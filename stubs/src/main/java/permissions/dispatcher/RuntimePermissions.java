// Stand-in for PermissionsDispatcher 3.x (permissions.dispatcher.RuntimePermissions): the
// support-library line is not on Maven Central and 4.x needs AndroidX. The project checks in the
// dispatchers its annotation processor made, so only the annotation is needed.
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface RuntimePermissions {
}
