package com.zalleren.jchealth.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The new-version badge rule (Utils.HavenewVersion): numbers compared part by part, prefixes ignored. */
@RunWith(RobolectricTestRunner.class)
public class VersionCompareTest {
    @Test
    public void newerOnlyWhenSomePartIsGreater() {
        assertTrue(Utils.isNewerVersion("V1.0.10", "1.0.9"));   // numeric, not text
        assertTrue(Utils.isNewerVersion("V3.0.1", "1.0.2.5"));
        assertFalse(Utils.isNewerVersion("V1.1.0", "1.1.0"));   // same version
        assertFalse(Utils.isNewerVersion("V1.0", "1.0.0"));     // missing parts count as 0
        assertFalse(Utils.isNewerVersion("V1.2.0", "1.10"));
    }
}
