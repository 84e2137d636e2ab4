/*
 * Unit checks of Tools and Util: empty-text tests, ID masking, the double-click guard and MD5
 * hashing.
 */
package com.syredor.whcjqyproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import com.syredor.whcjqyproject.utils.Tools;
import com.syredor.whcjqyproject.utils.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    @Test
    public void emptyMeansNullBlankOrTheTextNull() {
        assertTrue(Tools.isNull((String) null));
        assertTrue(Tools.isNull("  "));
        // "" + null is the text null, which also counts as empty.
        assertTrue(Tools.isNull("" + null));
        assertFalse(Tools.isNull("0"));
        // With several values, one empty value is enough.
        assertTrue(Tools.isNull("30.59", ""));
        assertFalse(Tools.isNull("30.59", "114.30"));
    }

    @Test
    public void idNumbersKeepTheirFirstAndLastFourCharacters() {
        assertEquals("4201**********101X", Tools.idEncrypt("42010219780312101X"));
    }

    @Test
    public void aClickWithinHalfASecondOfTheLastCountedOneIsADoubleClick() {
        // lastClickTime is static, so it is reset to keep clicks from earlier tests out.
        ReflectionHelpers.setStaticField(Tools.class, "lastClickTime", 0L);
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 1000);
        assertFalse(Tools.isDoubleClick());
        assertTrue(Tools.isDoubleClick());
        SystemClock.sleep(499);
        // The click before was a double one and did not move lastClickTime. So 499 ms after the
        // first counted click is still inside the window, while 500 ms is not.
        assertTrue(Tools.isDoubleClick());
        SystemClock.sleep(1);
        assertFalse(Tools.isDoubleClick());
    }

    @Test
    public void passwordsAreSentAsLowercaseHexMd5() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", Util.md5("123456"));
    }
}
