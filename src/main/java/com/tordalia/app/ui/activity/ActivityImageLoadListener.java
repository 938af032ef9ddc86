package com.tordalia.app.ui.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.Toast;

import com.f.a.b.a.a_2;
import com.f.a.b.a.i;

class ActivityImageLoadListener extends i {
    final ActivityInfoDetailsActivity activity;
    private final ImageView imageView;

    ActivityImageLoadListener(ActivityInfoDetailsActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void a() {
    }

    /**
     * A reason other than the three listed gives a null message, so the toast text is null.
     */
    @Override
    public void a(a_2 failReason) {
        String message = null;
        switch (failReason) {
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
        // The failed image is replaced by the system delete icon.
        imageView.setImageResource(android.R.drawable.ic_delete);

    }

    @Override
    public void a(Bitmap loadedImage) {
    }
}
