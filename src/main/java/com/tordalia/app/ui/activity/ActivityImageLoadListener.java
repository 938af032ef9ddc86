/*
 * Image loader callback for the activity details screen. When a load fails, it picks a short toast
 * message by failure type and replaces the target image with the platform delete icon. Loading
 * start and completion are left as no-ops.
 */
package com.tordalia.app.ui.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

class ActivityImageLoadListener extends SimpleImageLoadingListener {
    final ActivityInfoDetailsActivity activity;
    private final ImageView imageView;

    ActivityImageLoadListener(ActivityInfoDetailsActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onLoadingStarted(String imageUri, android.view.View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, android.view.View view, FailReason failReason) {
        // Only IO errors, out-of-memory and unknown failures set a message; any other failure type
        // keeps it null.
        String message = null;
        switch (failReason.getType()) {
            case IO_ERROR:
                message = "读取图片失败!";
                break;
            case OUT_OF_MEMORY:
                message = "内存溢出!";
                break;
            case UNKNOWN:
                message = "未知错误!";
                break;
            default:
                break;
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        // Uses the ImageView passed at construction rather than the view given to the callback.
        imageView.setImageResource(android.R.drawable.ic_delete);

    }

    @Override
    public void onLoadingComplete(String imageUri, android.view.View view, Bitmap loadedImage) {
    }
}
