/*
 * Checks a staff member's detail screen. The ID number is shown with its middle masked, the photo
 * opens the photo screen with the server's file path, and the certificate entry opens an image
 * pager whose indicator follows the page. A person without certificates gets no certificate entry.
 */
package com.syredor.whcjqyproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.syredor.whcjqyproject.activity.ImagePagerActivity;
import com.syredor.whcjqyproject.activity.PhotoViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apphost.AppHost;

@RunWith(RobolectricTestRunner.class)
public class PersonnelInfoTest {

    @Test
    public void showsTheMaskedIdNumberThePhotoAndPagesThroughTheCertificates() {
        // Only the first four and last four of the 18 characters show, with the ten between them
        // masked.
        AppHost host = Jobs.project().tap("人员信息").tap("王建华").await("[sfzh] 4201**********1016");
        assertTrue(host.screen().contains("[csrq] 1978-03-12"));
        host.tap("icon");
        assertEquals(PhotoViewActivity.class, host.top().getClass());
        assertTrue(host.top().getIntent().getStringExtra("path").endsWith("/files/photo_4001.png"));
        host.back().tap("zyzs");
        assertEquals(ImagePagerActivity.class, host.top().getClass());
        assertTrue(host.screen().contains("[indicator] 1/2"));
        // Sets the page directly, and the indicator must then move from 1/2 to 2/2.
        host.<ViewPager>find("pager").setCurrentItem(1);
        host.await("[indicator] 2/2");
    }

    @Test
    public void noCertificateLinkWithoutCertificates() {
        // The wait is on the sfzh label alone, because this person's values are not checked.
        AppHost host = Jobs.project().tap("人员信息").tap("刘芳").await("[sfzh] ");
        assertFalse(host.screen().contains("职业证书"));
    }
}
