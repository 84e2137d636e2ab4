/** Small working replacement of the PhotoView API, written for this app: reports a tap on the displayed photo. */
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    /** x and y are the tap position as fractions (0..1) of the displayed image. */
    void onPhotoTap(ImageView view, float x, float y);
}
