package com.cyvavia;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The start command (README, "Start"): does what the Android host does when the user taps the
 * app's icon, with the replacement backend running. It launches the manifest's launcher activity
 * and saves what shows to target/start.png (the guide on a first run); then the guide is swiped to
 * its end and the main page it opens is saved to target/start-main.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        TestSupport.server();
        // A phone gives Fresco its native memory; this host runs no Android native code, so the
        // image pipeline keeps its bytes in Java buffers instead.
        Application app = RuntimeEnvironment.getApplication();
        Fresco.shutDown();
        Fresco.initialize(app, ImagePipelineConfig.newBuilder(app).setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).build());

        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("the manifest declares no launcher", launcher);
        Activity shown = launch(launcher);
        save(shown, "start.png");

        ViewPager guide = shown.findViewById(R.id.guidePager);
        if (guide != null) {
            guide.setCurrentItem(guide.getAdapter().getCount() - 1, true);
            for (int i = 0; i < 200 && !shown.isFinishing(); i++) {
                frame(shown);
            }
            save(launch(Shadows.shadowOf(shown).getNextStartedActivity()), "start-main.png");
        }
    }

    private static Activity launch(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Two seconds of frames: the feed and the images arrive from other threads meanwhile.
        for (int i = 0; i < 120; i++) {
            frame(activity);
            Thread.sleep(10);
        }
        return activity;
    }

    /** One frame as the host's renderer draws it, then 16 ms of the main looper. */
    private static void frame(Activity activity) {
        draw(activity);
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
    }

    private static Bitmap draw(Activity activity) {
        View window = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, window.getWidth()), Math.max(1, window.getHeight()), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void save(Activity activity, String name) throws Exception {
        File file = new File("target", name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            draw(activity).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] " + activity.getClass().getSimpleName() + " -> " + file.getAbsolutePath());
    }
}
