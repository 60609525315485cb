package com.zenvilio.photo.video.hide.locker.listener;

/**
 * Told when the user taps the image of a page in ImagePagerAdapter.
 */
public interface OnImageTapListener {
    void onImageTap(int position);
}
