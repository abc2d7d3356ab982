package hu.welvolix.vezinf;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Runs the main looper until the app's background request has answered. */
    static void varj(BooleanSupplier kesz) throws InterruptedException {
        long hatar = System.currentTimeMillis() + 15000;
        while (!kesz.getAsBoolean()) {
            if (System.currentTimeMillis() > hatar) throw new AssertionError("no answer in time");
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Starts the app on a device with this id and an external storage, as a device has. */
    static MainActivity inditas(String eszkoz) {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, eszkoz);
        ShadowEnvironment.addExternalDir("tarolo");
        return Robolectric.setupActivity(MainActivity.class);
    }

    static List<String> menuGombok(MainActivity main) {
        List<String> feliratok = new ArrayList<>();
        ViewGroup cl = main.findViewById(R.id.layoutMainUj);
        for (int i = 0; i < cl.getChildCount(); i++) {
            View v = cl.getChildAt(i);
            if (v instanceof Button) feliratok.add(((Button) v).getText().toString());
        }
        return feliratok;
    }

    @Test
    public void noServerAnswerLeavesOnlyExit() throws Exception {
        MainActivity main = inditas("ismeretlen");
        varj(() -> !menuGombok(main).isEmpty());
        assertEquals(List.of("KILÉPÉS"), menuGombok(main));
    }
}
