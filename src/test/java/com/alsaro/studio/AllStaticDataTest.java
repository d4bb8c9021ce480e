/*
 * Checks under Robolectric that AllStaticData's static data loads, asserting getlink's result and
 * that RBackgtoundOneOrignal holds ten entries.
 */
package com.alsaro.studio;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AllStaticDataTest {

    @Test
    public void loadsWithAnEmptyAddressWhenTheKeyCannotDecrypt() {
        assertEquals("", AllStaticData.getlink());
        assertEquals(10, AllStaticData.RBackgtoundOneOrignal.length);
    }
}
