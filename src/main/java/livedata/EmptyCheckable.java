package livedata;

/**
 * Data that can tell whether it holds anything to show; an empty result shows the empty state.
 */
public interface EmptyCheckable {
    boolean isEmpty();
}
