/*
 * Turns a list of class names into delegate objects, in the order the names are given. Each name
 * is loaded by reflection, kept only if its class implements IApplicationDelegate, and built
 * through its no-argument constructor. Failures are logged through KLog and never thrown, so the
 * result can be shorter than the input, or empty.
 */
package io.heart.kit.origin.utils;

import com.socks.library.KLog;

import io.heart.kit.origin.IApplicationDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the application delegates by class name.
 */
public class ClassUtils {

    /**
     * @return an instance of each named class that implements IApplicationDelegate; a name whose
     * class is not in the app is skipped
     */
    public static List<IApplicationDelegate> getObjectsWithInterface(List<String> classNames) {
        List<IApplicationDelegate> objects = new ArrayList<>();
        for (String name : classNames) {
            try {
                Class<?> clazz = Class.forName(name);
                // A class that is found but does not implement the interface is skipped without
                // any log.
                if (IApplicationDelegate.class.isAssignableFrom(clazz)) {
                    // newInstance needs an accessible no-argument constructor; a class without one
                    // ends up in the second catch and is logged, not added.
                    objects.add((IApplicationDelegate) clazz.newInstance());
                }
            } catch (ClassNotFoundException e) {
                // A missing class is only a warning and the loop goes on with the next name.
                KLog.w("ClassUtils", "no delegate " + name);
            } catch (InstantiationException | IllegalAccessException e) {
                KLog.e("ClassUtils", "delegate " + name, e);
            }
        }
        return objects;
    }
}
