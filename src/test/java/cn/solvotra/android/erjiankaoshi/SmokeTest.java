package cn.solvotra.android.erjiankaoshi;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void resourcesLoad() {
        assertFalse(RuntimeEnvironment.getApplication().getString(R.string.app_name).isEmpty());
    }
}
