/*
 * Gathers interfaces into arrays without repeats, in first-seen order, because both methods build
 * them in a LinkedHashSet.
 */
package cn.callalin.drunkremind.android.lib.util;

import java.util.LinkedHashSet;
import java.util.Set;

public class ReflectUtils {
    /**
     * Every interface the class and its superclasses implement, with their super-interfaces.
     */
    public static Class<?>[] getAllInterfaces(Class<?> clazz) {
        Set<Class<?>> all = new LinkedHashSet<>();
        // Walks from the class up through each superclass; getSuperclass returning null ends the
        // walk.
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            collect(c.getInterfaces(), all);
        }
        return all.toArray(new Class<?>[0]);
    }

    private static void collect(Class<?>[] interfaces, Set<Class<?>> all) {
        for (Class<?> i : interfaces) {
            // Only a newly added interface is expanded, so a super-interface shared by several is
            // visited once.
            if (all.add(i)) {
                collect(i.getInterfaces(), all);
            }
        }
    }

    /**
     * Keeps the order of interfaces, then of more, dropping repeats.
     */
    public static Class<?>[] mergeInterfaces(Class<?>[] interfaces, Class<?>... more) {
        Set<Class<?>> all = new LinkedHashSet<>();
        for (Class<?> i : interfaces) {
            all.add(i);
        }
        for (Class<?> i : more) {
            all.add(i);
        }
        return all.toArray(new Class<?>[0]);
    }
}
