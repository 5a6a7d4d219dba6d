package com.dalvenor.dalvenor.app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dalvenor.dalvenor.app.userprofiles.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start: launches it as a phone's launcher does (DalveNorApplication, then MainActivity)
 * with the stand-in backend running, lets the splash route, prints the screen reached and writes it
 * to target/start-screen.png. Run alone with {@code mvn test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The backend runs before launch so the splash's calls reach it.
        System.out.println("Backend stand-in: " + Screens.backend().url());
        Activity screen = Screens.launch();
        Fragment shown = Screens.shown(screen);
        View decor = screen.getWindow().getDecorView();
        // The decor view's laid-out size. NATIVE graphics mode makes draw render real pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, which is the project root
        // under Maven.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen reached: " + screen.getClass().getSimpleName()
                + (shown == null ? "" : " / " + shown.getClass().getSimpleName()) + ", picture: " + png.getAbsolutePath());
    }
}
