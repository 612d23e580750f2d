package helper;

import java.lang.reflect.Field;

/**
 * Follows a path of field names ("a/b/c") from an object, through private fields of any class
 * in each object's hierarchy.
 */
public class Reflector {
    public static Object getObject(Object target, String path) throws ReflectiveOperationException {
        Object current = target;
        for (String name : path.split("/")) {
            current = field(current.getClass(), name).get(current);
        }
        return current;
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(type.getName() + "." + name);
    }
}
