/*
 * Holds the decoded picture in a field from initData until the confirm tap, and shows it in
 * between. Cropping and saving happen only in crop(), and a result is set only when the save
 * succeeds.
 */
package com.weldavex.service.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.weldavex.service.R;
import com.weldavex.service.base.MyBaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 裁剪图片: shows the picture at extra "uri" (a file path); confirm crops its centred square into a
 * JPEG in the cache and returns RESULT_OK with its path as extra "path".
 */
public class MyCropImageActivity extends MyBaseActivity {
    private Bitmap bitmap;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_crop_image);
    }

    @Override
    public void initData() {
        // decodeFile returns null when the path is missing or is not a readable image.
        bitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("uri"));
    }

    @Override
    public void initView() {
        setTitleText(R.string.title_crop);
        ((ImageView) findViewById(R.id.iv_crop_image)).setImageBitmap(bitmap);
    }

    @Override
    public void setOnclick() {
        findViewById(R.id.tv_sure_crop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                crop();
            }
        });
    }

    private void crop() {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // Takes the largest centred square. For a 1200×800 picture, size is 800, the left offset
        // is (1200−800)/2 = 200 and the top offset is 0.
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
        // The millisecond time in the name gives each crop its own file, so an earlier result is
        // not overwritten.
        File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        // try-with-resources closes the stream before the result is returned, so the file is
        // complete when the caller reads it.
        try (OutputStream out = new FileOutputStream(file)) {
            square.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // On a failed write the screen stays open and sets no result.
            showToast("图片保存失败");
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("path", file.getPath()));
        finish();
    }

    @Override
    public void setResume() {

    }
}
