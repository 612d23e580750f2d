package cn.callalin.android.saturn.owners.ranking.observer;

/**
 * Told when a ranking's span (unit) is changed.
 */
public abstract class UnitChangeObserver {
    public abstract void onUnitChanged(String newUnit);
}
