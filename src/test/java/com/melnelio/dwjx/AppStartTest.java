package com.melnelio.dwjx;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.melnelio.dwjx.base.util.Preference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationStartsFromTheManifest() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof LsgApplication);
        assertNotNull(Preference.getInstance().getPreference());
    }
}
