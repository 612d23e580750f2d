package cn.callalin.android.moon.event;

/**
 * A moon's trigger count held against value: compare 0 equal, 1 less than, 2 at least.
 */
public class CompareEvent extends TriggerEvent {
    public final int value;
    public final int compare;

    public CompareEvent(String moonId, int value, int compare) {
        super(moonId);
        this.value = value;
        this.compare = compare;
    }

    public boolean matches(int count) {
        return compare == 0 ? count == value : compare == 1 ? count < value : count >= value;
    }
}
