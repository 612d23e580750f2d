/*
 * A fixed set of accepted event names, built once from the constructor arguments. Lookups are
 * exact, case-sensitive matches.
 */
package cn.callalin.android.jupiter.event;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The event names a manager accepts.
 */
public class EventCatalog {
    private final Set<String> names;

    public EventCatalog(String... names) {
        // Duplicate names collapse in the HashSet, and an empty argument list accepts nothing.
        this.names = new HashSet<>(Arrays.asList(names));
    }

    public boolean isKnownEvent(String name) {
        return names.contains(name);
    }
}
