// Stand-in for CropMe's crop view, which no registry serves: it shows the bitmap filling the view and
// crops the part that the view shows.
package com.takusemba.cropme;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropView extends ImageView {
    private Bitmap bitmap;

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        setImageBitmap(bitmap);
    }

    /**
     * Hands the centred part of the bitmap that the view shows to onSuccess before returning, or
     * calls onFailure when there is no bitmap.
     */
    public void crop(OnCropListener listener) {
        if (bitmap == null) {
            listener.onFailure();
            return;
        }
        float scale = Math.max((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        int width = Math.min(bitmap.getWidth(), Math.round(getWidth() / scale));
        int height = Math.min(bitmap.getHeight(), Math.round(getHeight() / scale));
        listener.onSuccess(Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2,
                (bitmap.getHeight() - height) / 2, width, height));
    }
}
