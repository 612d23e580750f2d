// Stand-in for the OAID vendor SDK's class probe: tells whether a class is on the class path.
package oaid;

public class ClassChecker {
    private final String className;

    public ClassChecker(String className) {
        this.className = className;
    }

    public boolean exists() {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
