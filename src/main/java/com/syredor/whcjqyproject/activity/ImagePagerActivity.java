/*
 * Shows the image URLs from the intent in a ViewPager, one zoomable PhotoView per page, starting
 * at the given index. Glide loads each page's image as the pager creates that page. The
 * page-change listener keeps a 1-based "n/total" indicator up to date.
 */
package com.syredor.whcjqyproject.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.syredor.whcjqyproject.R;
import com.syredor.whcjqyproject.base.SuperBaseActivity;

/**
 * Pages through the images of "image_urls", from "image_index", one zoomable image a page; a tap
 * closes it.
 */
public class ImagePagerActivity extends SuperBaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);
        String[] urls = getIntent().getStringArrayExtra("image_urls");
        TextView indicator = findViewById(R.id.indicator);
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // One page for each URL in the "image_urls" extra.
                return urls.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is the PhotoView itself, as returned by instantiateItem.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                PhotoView photoView = new PhotoView(container.getContext());
                photoView.setOnPhotoTapListener((view, x, y) -> finish());
                Glide.with(ImagePagerActivity.this).load(urls[position]).into(photoView);
                // ViewPager expects instantiateItem itself to add the page view to the container.
                container.addView(photoView);
                return photoView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removes a page's view once it falls outside the range of pages the pager keeps.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The indicator is 1-based: position 2 of 5 URLs shows "3/5".
                indicator.setText((position + 1) + "/" + urls.length);
            }
        });
        int index = getIntent().getIntExtra("image_index", 0);
        pager.setCurrentItem(index);
        // Set directly because ViewPager fires onPageSelected only when the item changes, so an
        // index of 0 would leave the indicator empty.
        indicator.setText((index + 1) + "/" + urls.length);
    }
}
