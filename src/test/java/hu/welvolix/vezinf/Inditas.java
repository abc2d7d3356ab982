package hu.welvolix.vezinf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import hu.welvolix.vezinf.stub.ApiSzerver;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): the API stand-in and MainActivity on a device that the stand-in knows as a
 * TELJES user; prints the screen's texts and writes it to target/inditas.png. Not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Inditas {

    @Test
    public void indit() throws Exception {
        ApiSzerver.indit();
        MainActivity main = MainActivityTest.inditas(MainActivityTest.TELJES);
        View kepernyo = main.getWindow().getDecorView();
        for (String szoveg : MainActivityTest.szovegek(kepernyo, TextView.class)) System.out.println(szoveg);

        Bitmap kep = Bitmap.createBitmap(kepernyo.getWidth(), kepernyo.getHeight(), Bitmap.Config.ARGB_8888);
        kepernyo.draw(new Canvas(kep));
        try (FileOutputStream ki = new FileOutputStream("target/inditas.png")) {
            kep.compress(Bitmap.CompressFormat.PNG, 100, ki);
        }
        System.out.println("Screen written to target/inditas.png");
    }
}
