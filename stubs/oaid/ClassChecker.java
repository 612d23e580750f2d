// Stand-in for the OAID vendor SDK's probe: tells whether an SDK entry point, named "Class.method"
// (a class of the SDK, here this package, and its public method), is on the class path.
package oaid;

import java.lang.reflect.Method;

public class ClassChecker {
    private final String className;

    public ClassChecker(String className) {
        this.className = className;
    }

    public boolean exists() {
        int dot = className.lastIndexOf('.');
        try {
            for (Method method : Class.forName("oaid." + className.substring(0, dot)).getMethods()) {
                if (method.getName().equals(className.substring(dot + 1))) {
                    return true;
                }
            }
        } catch (ClassNotFoundException e) {
            return false;
        }
        return false;
    }
}
