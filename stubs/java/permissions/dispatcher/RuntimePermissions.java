/* Stand-in for PermissionsDispatcher 3.x (permissions.dispatcher): a small working replacement written for this project. */
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an Activity or Fragment whose permission handling lives in a checked-in
 * *PermissionsDispatcher class.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface RuntimePermissions {
}
