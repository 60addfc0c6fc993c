// Stand-in for ImageSelector's picture list screen: hands on to the system picker (and the camera when asked), copies the picked pictures to files (centre-cropped when asked) and answers with their paths in the "result" extra.
package com.yuyh.library.imgsel.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * titleColor, titleBgColor and statusBarColor are never read here, while the library's own list
 * screen colours its title bar and status bar with them.
 */
public class ISListActivity extends Activity {
    public static final String INTENT_CONFIG = "config";
    public static final String INTENT_RESULT = "result";
    private static final int REQUEST_PICK = 1;

    private ISListConfig config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = (ISListConfig) getIntent().getSerializableExtra(INTENT_CONFIG);
        if (savedInstanceState != null) {
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, config.multiSelect && config.maxNum > 1);
        Intent chooser = Intent.createChooser(pick, config.title);
        if (config.needCamera) {
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        }
        startActivityForResult(chooser, REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ArrayList<String> paths = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            try {
                ClipData clip = data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount() && (config.maxNum <= 0 || i < config.maxNum); i++) {
                        paths.add(copy(getContentResolver().openInputStream(clip.getItemAt(i).getUri()), null));
                    }
                } else if (data.getData() != null) {
                    paths.add(copy(getContentResolver().openInputStream(data.getData()), null));
                } else if (data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                    // The camera, asked for no output file, answers with the picture itself.
                    paths.add(copy(null, (Bitmap) data.getExtras().get("data")));
                }
            } catch (IOException | SecurityException e) {
                Log.e("ISListActivity", "picture not readable", e);
            }
        }
        if (config.needCrop) {
            for (int i = 0; i < paths.size(); i++) {
                Bitmap cropped = crop(paths.get(i));
                if (cropped != null) {
                    try {
                        paths.set(i, copy(null, cropped));
                    } catch (IOException e) {
                        Log.e("ISListActivity", "cropped picture not written", e);
                    }
                }
            }
        }
        if (!paths.isEmpty()) {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(INTENT_RESULT, paths));
        }
        finish();
    }

    /** The middle of the picture at the configured aspect, scaled to the output size; null if it can't be read. */
    private Bitmap crop(String path) {
        Bitmap source = BitmapFactory.decodeFile(path);
        if (source == null || config.aspectX <= 0 || config.aspectY <= 0) {
            return null;
        }
        int width = Math.min(source.getWidth(), source.getHeight() * config.aspectX / config.aspectY);
        int height = width * config.aspectY / config.aspectX;
        if (width == 0 || height == 0) {
            return null;
        }
        Bitmap cut = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2,
                width, height);
        return config.outputX > 0 && config.outputY > 0
                ? Bitmap.createScaledBitmap(cut, config.outputX, config.outputY, true) : cut;
    }

    /** Writes the picture, from a stream or a bitmap, to a new file of the cache and gives its path. */
    private String copy(InputStream in, Bitmap bitmap) throws IOException {
        File file = new File(getCacheDir(), "imgsel_" + System.nanoTime() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } else {
                if (in == null) {
                    throw new IOException("no content");
                }
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                in.close();
            }
        }
        return file.getAbsolutePath();
    }
}
