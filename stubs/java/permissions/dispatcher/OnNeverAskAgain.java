/* Stand-in for PermissionsDispatcher 3.x (permissions.dispatcher): a small working replacement written for this project. */
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method of a {@link RuntimePermissions} class with the permissions it is about. The
 * checked-in *PermissionsDispatcher classes do the work; nothing reads this at run time.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface OnNeverAskAgain {
    String[] value();
}
