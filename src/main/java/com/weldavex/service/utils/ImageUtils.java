package com.weldavex.service.utils;

import com.facebook.drawee.view.SimpleDraweeView;

public class ImageUtils {
    /**
     * Shows the image at that address through Fresco.
     */
    public static void loadUri(SimpleDraweeView view, String url) {
        view.setImageURI(url);
    }
}
