package meltadex.blur.background.photo.editor.shapeblur.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;

import meltadex.blur.background.photo.editor.R;
import meltadex.blur.background.photo.editor.splash.Splash_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShapeBlurActivityTest {
    @Test
    public void explore() throws Exception {
        Robolectric.buildActivity(Splash_Activity.class).setup();
        File photo = new File(Environment.getExternalStorageDirectory(), "photo.jpg");
        Bitmap bitmap = Bitmap.createBitmap(1024, 768, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 1024; x += 64) for (int y = 0; y < 768; y++) for (int k = 0; k < 32; k++) bitmap.setPixel(x + k, y, Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out); }
        ShapeBlurActivity a = Robolectric.buildActivity(ShapeBlurActivity.class, new Intent().putExtra("urishape", photo.getPath())).setup().get();
        TouchImageView v = ShapeBlurActivity.touchImageView;
        System.out.println("before idle: w=" + v.getWidth() + " h=" + v.getHeight() + " center=" + v.shapeCenter + " orig=" + ShapeBlurActivity.originalBitmap);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("after idle: w=" + v.getWidth() + " h=" + v.getHeight() + " center=" + v.shapeCenter + " origin=" + v.origin + " img=" + ShapeBlurActivity.imageWidth + "x" + ShapeBlurActivity.imageHeight + " size=" + v.shapeSize + " scale=" + v.scale + " dp=" + v.dp + " init=" + v.initialized);
        System.out.println("same=" + ShapeBlurActivity.blurredBitmap.sameAs(ShapeBlurActivity.originalBitmap) + " rv children=" + ShapeBlurActivity.shapesRecyclerView.getChildCount());
        android.view.View root = a.getWindow().getDecorView();
        root.draw(new android.graphics.Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        System.out.println("after draw: center=" + v.shapeCenter + " init=" + v.initialized + " drawable=" + v.getDrawable() + " res=" + v.resultBitmap);
        a.findViewById(R.id.border).performClick();
        root.draw(new android.graphics.Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("border=" + v.borderBitmap + " result=" + v.resultBitmap);
        System.out.println(shadowOf(v.resultBitmap).getDescription());
    }
}
