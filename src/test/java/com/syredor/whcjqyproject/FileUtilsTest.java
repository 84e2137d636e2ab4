/*
 * Checks cache clearing by age. clearCacheFolder deletes files last modified before the given
 * time, including those in subfolders, and returns 1 here for the one file it removed. getAppCache
 * then reports the size of what remains.
 */
package com.syredor.whcjqyproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.syredor.whcjqyproject.utils.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {

    /**
     * Writes size zero bytes to the named path under dir, creating any parent folders, and then
     * sets the file's modified time.
     */
    private static File file(File dir, String name, int size, long modified) throws IOException {
        File file = new File(dir, name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        file.setLastModified(modified);
        return file;
    }

    @Test
    public void clearingDeletesWhatIsOlderThanTheTimeAndTheSizeIsWhatRemains() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        // One file is a minute older than now and one a minute newer, so the cut-off falls clearly
        // between them.
        File old = file(context.getCacheDir(), "glide/old.bin", 4096, now - 60_000);
        File kept = file(context.getCacheDir(), "new.bin", 1536, now + 60_000);
        assertEquals(1, FileUtils.clearCacheFolder(context.getCacheDir(), now));
        assertFalse(old.exists());
        assertTrue(kept.exists());
        // Only the 1536-byte file remains, and 1536 / 1024 = 1.5 is shown with two decimals as
        // 1.50KB.
        assertEquals("1.50KB", FileUtils.getAppCache(context));
    }
}
