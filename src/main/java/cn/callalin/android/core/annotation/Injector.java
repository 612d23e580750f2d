/*
 * Reflection helper for activities and fragments. It walks the target's class and its superclasses
 * until it reaches a framework class. contentLayout finds the layout, injectExtras fills @Extra
 * fields from a Bundle, and injectViews fills view fields, binds @Click methods and finally calls
 * the @AfterViews methods. Resource names are turned into ids through the app package's Resources,
 * so an unknown name gives id 0. Failures to set a field or call a method come back as runtime
 * exceptions.
 */
package cn.callalin.android.core.annotation;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Applies the annotations of this package to an activity or fragment by reflection, over its own
 * class and the app's classes above it.
 */
public class Injector {

    private static boolean ownClass(Class<?> c) {
        // Stops at null, at Object, or at any class whose name starts with "android"; androidx
        // classes match as well, so library bases are never scanned.
        return c != null && c != Object.class && !c.getName().startsWith("android");
    }

    private static int id(Context context, String name, String type) {
        // getIdentifier returns 0 when no resource of that name and type exists in the app's
        // package.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /**
     * The @ContentView layout id, 0 when the class has none.
     */
    public static int contentLayout(Object target, Context context) {
        // Walks from the most derived class upward, so a subclass's @ContentView takes precedence
        // over its parent's.
        for (Class<?> c = target.getClass(); ownClass(c); c = c.getSuperclass()) {
            ContentView cv = c.getAnnotation(ContentView.class);
            if (cv != null) {
                return id(context, cv.resName(), "layout");
            }
        }
        return 0;
    }

    public static void injectExtras(Object target, Bundle extras) {
        // A null bundle leaves every field untouched.
        if (extras == null) {
            return;
        }
        for (Class<?> c = target.getClass(); ownClass(c); c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                Extra extra = f.getAnnotation(Extra.class);
                if (extra == null) {
                    continue;
                }
                // An empty key falls back to the field name; a missing or null extra keeps the
                // field's current value.
                Object value = extras.get(extra.value().isEmpty() ? f.getName() : extra.value());
                if (value != null) {
                    set(target, f, value);
                }
            }
        }
    }

    /**
     * Fills the @ViewById fields from root, binds the @Click methods, then calls the @AfterViews
     * methods.
     */
    public static void injectViews(final Object target, View root) {
        Context context = root.getContext();
        // A single walk from the most derived class upward handles both view fields and click
        // bindings, class by class.
        for (Class<?> c = target.getClass(); ownClass(c); c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                ViewById v = f.getAnnotation(ViewById.class);
                if (v != null) {
                    set(target, f, root.findViewById(id(context, v.resName().isEmpty() ? f.getName() : v.resName(), "id")));
                }
            }
            for (final Method m : c.getDeclaredMethods()) {
                Click click = m.getAnnotation(Click.class);
                if (click == null) {
                    continue;
                }
                // Needed so that private annotated methods can still be called from the listener.
                m.setAccessible(true);
                // Without any names the method's own name is used as the id name, so a method
                // called save binds to the view with id save.
                String[] names = click.resName().length == 0 ? new String[]{m.getName()} : click.resName();
                for (String name : names) {
                    View view = root.findViewById(id(context, name, "id"));
                    // Views that are not found are skipped, whereas an unmatched @ViewById still
                    // sets its field with the findViewById result.
                    if (view != null) {
                        view.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View clicked) {
                                // invoke passes the clicked view only when the method declares a
                                // single parameter.
                                invoke(target, m, clicked);
                            }
                        });
                    }
                }
            }
        }
        // A second walk puts the classes base first, so a parent's @AfterViews runs before a
        // child's, after every field and click in the hierarchy is set. Within one class,
        // getDeclaredMethods returns methods in no fixed order.
        java.util.LinkedList<Class<?>> supersFirst = new java.util.LinkedList<>();
        for (Class<?> c = target.getClass(); ownClass(c); c = c.getSuperclass()) {
            supersFirst.addFirst(c);
        }
        for (Class<?> c : supersFirst) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(AfterViews.class)) {
                    m.setAccessible(true);
                    // No view is passed here, so an @AfterViews method that takes one parameter
                    // receives null.
                    invoke(target, m, null);
                }
            }
        }
    }

    private static void set(Object target, Field f, Object value) {
        try {
            f.setAccessible(true);
            f.set(target, value);
        } catch (IllegalAccessException | IllegalArgumentException e) {
            // Covers both access failures and type mismatches, for example a String extra placed
            // into an int field.
            throw new IllegalStateException("cannot set " + f, e);
        }
    }

    private static void invoke(Object target, Method m, View view) {
        try {
            // One parameter gets the view; any other parameter count is called with no arguments.
            if (m.getParameterTypes().length == 1) {
                m.invoke(target, view);
            } else {
                m.invoke(target);
            }
        } catch (InvocationTargetException e) {
            // Rethrows the method's own runtime exception unchanged and wraps checked exceptions
            // and Errors in IllegalStateException.
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("cannot call " + m, e);
        }
    }
}
