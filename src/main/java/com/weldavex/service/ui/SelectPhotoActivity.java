/*
 * Starts either the camera or the gallery with a request code, then turns the returned picture
 * into one JPEG file in the cache. The camera's bitmap is compressed, while the gallery's bytes
 * are copied unchanged. On cancel or on an I/O error it stays open and sets no result.
 */
package com.weldavex.service.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;

import com.weldavex.service.R;
import com.weldavex.service.base.MyBaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 选择图片: takes a photo or picks one from the gallery, stores it as a file in the cache and returns
 * RESULT_OK with its path as extra "path".
 */
public class SelectPhotoActivity extends MyBaseActivity {
    /**
     * Request codes passed to startActivityForResult and told apart in onActivityResult.
     */
    private static final int CAMERA = 1, ALBUM = 2;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_select_photo);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        setTitleText(R.string.title_select_photo);
    }

    @Override
    public void setOnclick() {
        findViewById(R.id.tv_camera_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA);
            }
        });
        findViewById(R.id.tv_album_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), ALBUM);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a reply without an Intent, just returns, and this screen stays
        // open.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // A timestamped name, so repeated picks do not overwrite one another.
        File file = new File(getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // Any request code other than CAMERA is treated as a gallery pick.
            if (requestCode == CAMERA) {
                // Without EXTRA_OUTPUT the camera returns the picture as the "data" extra.
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
            } else {
                // openInputStream throws FileNotFoundException, an IOException, when the URI
                // cannot be opened, so the catch below handles it too.
                try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                    byte[] buffer = new byte[8192];
                    int n;
                    // Copies in chunks of up to 8192 bytes. read returns −1 at the end, which ends
                    // the loop; the loop also stops on a 0 return.
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        } catch (IOException e) {
            // Both streams have been closed by now. The screen stays open without a result.
            showToast("图片读取失败");
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("path", file.getPath()));
        finish();
    }

    @Override
    public void setResume() {

    }
}
