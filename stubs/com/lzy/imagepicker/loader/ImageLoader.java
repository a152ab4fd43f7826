/* Stand-in for the ImagePicker (lzy) library (not served here): only the members this app calls. */
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

/** How the picker shows an image file: in its grid, and large in its preview. */
public interface ImageLoader {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
