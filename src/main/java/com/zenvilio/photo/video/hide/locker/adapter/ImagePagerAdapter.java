package com.zenvilio.photo.video.hide.locker.adapter;

import android.content.Context;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenvilio.photo.video.hide.locker.R;
import androidx.annotation.NonNull;
import com.zenvilio.photo.video.hide.locker.cutomview.TouchImageView;
import com.bumptech.glide.request.RequestOptions;
import com.zenvilio.photo.video.hide.locker.listener.AdListener2;
import androidx.viewpager.widget.PagerAdapter;

import java.io.File;
import java.util.List;

/**
 * A pager of full-screen images with one page per file. A single tap reports the page position to
 * the listener.
 */
public class ImagePagerAdapter extends PagerAdapter {
    private Context context;
    private List<File> files;
    public AdListener2 listener;

    public ImagePagerAdapter(Context context, List<File> list, AdListener2 adListener2) {
        this.context = context;
        this.files = list;
        this.listener = adListener2;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, @NonNull Object obj) {
        viewGroup.removeView((View) obj);
    }

    @Override
    public int getCount() {
        try {
            List<File> list = this.files;
            // A null or empty list gives zero pages.
            return (list == null || list.size() <= 0) ? 0 : this.files.size();
        } catch (Exception ignored) {
            return 0;
        }
    }

    @Override
    public int getItemPosition(@NonNull Object obj) {
        // Always -2, ViewPager's POSITION_NONE, so every page is treated as changed and rebuilt on
        // each data change.
        return -2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup viewGroup, int position) {
        // Inflated without attaching because it is added once below. That same view is returned as
        // the page key that isViewFromObject compares.
        ViewGroup inflate = (ViewGroup) LayoutInflater.from(this.context).inflate(R.layout.raw_item_full_imageview, viewGroup, false);
        TouchImageView touchImageView = (TouchImageView) inflate.findViewById(R.id.img_full_imageview);
        // Decoded at 500x500, with empty_folder shown while loading.
        com.bumptech.glide.Glide.with(this.context).asBitmap().load(this.files.get(position).getPath()).apply(new RequestOptions().override(500, 500).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).placeholder(R.drawable.empty_folder)).into(touchImageView);
        final int tapPosition = position;
        touchImageView.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onDoubleTap(MotionEvent motionEvent) {
                return false;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent motionEvent) {
                return false;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
                AdListener2 adListener2 = ImagePagerAdapter.this.listener;
                if (adListener2 != null) {
                    adListener2.onImageTap(tapPosition);
                    // Both branches return false, so the tap is never consumed.
                    return false;
                }
                return false;
            }
        });
        viewGroup.addView(inflate);
        return inflate;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object obj) {
        return view == obj;
    }
}
