// Stand-in for CropMe's listener, which no registry serves.
package com.takusemba.cropme;

import android.graphics.Bitmap;

public interface OnCropListener {

    void onSuccess(Bitmap bitmap);

    void onFailure();
}
