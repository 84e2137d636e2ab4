/*
 * Checks saving and closing on the photo screen. Saving writes one non-empty .jpg into a Beauty
 * folder under the public Pictures directory and shows a success toast. A touch on the photo
 * finishes the screen and returns to the person's detail. When the folder cannot be made, the
 * failure toast shows and no media-scan broadcast is sent.
 */
package com.syredor.whcjqyproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import com.syredor.whcjqyproject.activity.PersonnelInfoActivity;
import com.syredor.whcjqyproject.activity.PhotoViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;

import apphost.AppHost;

@RunWith(RobolectricTestRunner.class)
public class PhotoViewTest {

    @Test
    public void savesThePhotoToTheGalleryAndClosesOnATap() {
        AppHost host = Jobs.project().tap("人员信息").tap("王建华").await("[sfzh] ").tap("icon");
        Activity photo = host.top();
        assertEquals(PhotoViewActivity.class, photo.getClass());
        host.tap("dowm_img").awaitToast("图片保存成功");
        // listFiles returns null if the folder was never made, which would fail here with an
        // exception instead of an assertion.
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Beauty").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg") && saved[0].length() > 0);

        host.touch("photo_view");
        assertTrue(photo.isFinishing());
        assertEquals(PersonnelInfoActivity.class, host.top().getClass());
    }

    @Test
    public void aPhotoThatCannotBeSavedIsReportedAndNotScanned() throws IOException {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // A plain file named Beauty occupies the folder's path, so the save cannot create its
        // folder there.
        assertTrue(new File(pictures, "Beauty").createNewFile());
        AppHost host = Jobs.project().tap("人员信息").tap("王建华").await("[sfzh] ").tap("icon");
        host.tap("dowm_img").awaitToast("图片保存失败");
        // Every broadcast the app sent is checked, so a single scan request fails the test.
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            assertNotEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, sent.getAction());
        }
    }
}
