// Stand-in for ImageSelector's entry point: opens the picker (ui.ISListActivity), which answers with the picked paths in the "result" extra.
package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.Intent;

import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISListConfig;
import com.yuyh.library.imgsel.ui.ISListActivity;

public class ISNav {
    private static final ISNav INSTANCE = new ISNav();
    private ImageLoader imageLoader;

    public static ISNav getInstance() {
        return INSTANCE;
    }

    /** The system picker shows the pictures itself, so the loader is only kept. */
    public void init(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void toListActivity(Activity activity, ISListConfig config, int requestCode) {
        Intent intent = new Intent(activity, ISListActivity.class);
        intent.putExtra(ISListActivity.INTENT_CONFIG, config);
        activity.startActivityForResult(intent, requestCode);
    }
}
