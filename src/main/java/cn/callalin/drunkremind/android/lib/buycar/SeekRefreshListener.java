package cn.callalin.drunkremind.android.lib.buycar;

/**
 * Refreshes the fragment's filter on every range change; both values are ignored.
 */
class SeekRefreshListener implements b.b.a.a.b_2 {
    final CarFilterFragment fragment;

    SeekRefreshListener(CarFilterFragment j1) {
        super();
        this.fragment = j1;
    }

    @Override
    public void a(Number minValue, Number maxValue) {
        this.fragment.refreshFilter();
    }
}
