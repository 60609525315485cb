/*
 * Pages through a list of image files full screen: each page is inflated, added to the ViewPager's
 * container and returned as its own key object. Glide loads the file path as a bitmap into a
 * TouchImageView, and confirmed single taps go to the OnImageTapListener with the page position.
 * destroyItem removes the same view that instantiateItem added, and isViewFromObject matches a
 * page by identity.
 */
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
import com.zenvilio.photo.video.hide.locker.listener.OnImageTapListener;
import androidx.viewpager.widget.PagerAdapter;

import java.io.File;
import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {
    private Context context;
    private List<File> files;
    public OnImageTapListener listener;

    public ImagePagerAdapter(Context context, List<File> files, OnImageTapListener listener) {
        this.context = context;
        this.files = files;
        this.listener = listener;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, @NonNull Object obj) {
        viewGroup.removeView((View) obj);
    }

    @Override
    public int getCount() {
        try {
            // A null or empty list gives 0 pages, so the pager never calls instantiateItem then.
            return (this.files == null || this.files.size() <= 0) ? 0 : this.files.size();
        } catch (Exception ignored) {
            return 0;
        }
    }

    @Override
    public int getItemPosition(@NonNull Object obj) {
        // Always POSITION_NONE, so every page is treated as changed and rebuilt on
        // each data change.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup viewGroup, int position) {
        ViewGroup page = (ViewGroup) LayoutInflater.from(this.context).inflate(R.layout.raw_item_full_imageview, viewGroup, false);
        TouchImageView touchImageView = page.findViewById(R.id.img_full_imageview);
        // override(500, 500) sets Glide's target size instead of the view's measured size;
        // DiskCacheStrategy.ALL and skipMemoryCache(false) let a page loaded again come from
        // cache.
        com.bumptech.glide.Glide.with(this.context).asBitmap().load(this.files.get(position).getPath()).apply(new RequestOptions().override(500, 500).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).placeholder(R.drawable.empty_folder)).into(touchImageView);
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
                // Both paths return false, so the tap is reported to the listener but not marked
                // as handled.
                if (listener != null) {
                    listener.onImageTap(position);
                    return false;
                }
                return false;
            }
        });
        viewGroup.addView(page);
        return page;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object obj) {
        // Identity works because instantiateItem returns the page view itself as the key.
        return view == obj;
    }
}
