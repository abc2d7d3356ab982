package hu.welvolix.vezinf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import hu.welvolix.vezinf.stub.ApiSzerver;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static final String TELJES = "a1b2c3d4e5f60001", KORLATOZOTT = "a1b2c3d4e5f60002";

    @BeforeClass
    public static void szerver() throws Exception {
        ApiSzerver.indit();
    }

    /** Runs the main looper until the app's background request has answered. */
    static void varj(BooleanSupplier kesz) throws InterruptedException {
        for (int i = 0; !kesz.getAsBoolean(); i++) {
            if (i > 1500) throw new AssertionError("no answer in time");
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Waits until the request that the latest progress dialog stands for has answered. */
    static void valasz() throws InterruptedException {
        varj(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The texts that row i of the list shows. */
    static List<String> sor(ListView lista, int i) {
        return szovegek(lista.getAdapter().getView(i, null, lista), TextView.class);
    }

    /** Asserts the app's own toast and that no request was sent (no progress dialog was shown). */
    static void uzenet(Runnable kattintas, String szoveg) {
        int dialogok = ShadowDialog.getShownDialogs().size();
        kattintas.run();
        assertTrue(szoveg, ShadowToast.showedCustomToast(szoveg, R.id.toastSzoveg));
        assertEquals(dialogok, ShadowDialog.getShownDialogs().size());
    }

    /** Starts the app on a device with this id and an external storage, as a device has. */
    static MainActivity inditas(String eszkoz) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, eszkoz);
        ShadowEnvironment.addExternalDir("tarolo");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        varj(() -> !menuGombok(main).isEmpty());
        return main;
    }

    static List<String> menuGombok(Activity activity) {
        return szovegek(activity.findViewById(android.R.id.content), Button.class);
    }

    /** The texts of the views of this kind under the view, in layout order. */
    static List<String> szovegek(View v, Class<? extends TextView> fajta) {
        List<String> eredmeny = new ArrayList<>();
        if (fajta.isInstance(v)) eredmeny.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) eredmeny.addAll(szovegek(((ViewGroup) v).getChildAt(i), fajta));
        }
        return eredmeny;
    }

    /** Taps the button with this text. */
    static void kattint(Activity activity, String felirat) {
        ArrayList<View> talalat = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(talalat, felirat, View.FIND_VIEWS_WITH_TEXT);
        talalat.get(0).performClick();
    }

    /** Taps the button with this text and starts the activity that it asks for, which must be of this class. */
    static <T extends Activity> T gomb(Activity activity, String felirat, Class<T> kovetkezo) {
        kattint(activity, felirat);
        return kovetkezo(activity, kovetkezo);
    }

    static <T extends Activity> T kovetkezo(Activity activity, Class<T> kovetkezo) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(kovetkezo.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(kovetkezo, intent).setup().get();
    }

    @Test
    public void fullUserGetsFiveButtonsAndTheirName() throws Exception {
        MainActivity main = inditas(TELJES);
        assertEquals(List.of("NYITOTT SZÁLLÍTÓLEVELEK", "CIKK INFORMÁCIÓ", "TÚRA INFORMÁCIÓ", "LEKÉRDEZÉSEK", "KILÉPÉS"), menuGombok(main));
        assertEquals("VezInf - Ver.: 10.9", ((TextView) main.findViewById(R.id.fejlecMain01)).getText().toString());
        assertEquals("Kovács Anna", ((TextView) main.findViewById(R.id.fejlecMain02)).getText().toString());
    }

    @Test
    public void restrictedUserGetsNoReports() throws Exception {
        assertEquals(List.of("NYITOTT SZÁLLÍTÓLEVELEK", "CIKK INFORMÁCIÓ", "TÚRA INFORMÁCIÓ", "KILÉPÉS"), menuGombok(inditas(KORLATOZOTT)));
    }

    @Test
    public void unknownDeviceGetsOnlyExit() throws Exception {
        MainActivity main = inditas("ismeretlen");
        assertEquals(List.of("KILÉPÉS"), menuGombok(main));
        assertEquals("ismeretlen", ((TextView) main.findViewById(R.id.fejlecMain02)).getText().toString());
    }

    @Test
    public void exitClosesTheAppAndBackDoesNot() throws Exception {
        MainActivity main = inditas(TELJES);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        kattint(main, "KILÉPÉS");
        assertTrue(main.isFinishing());
    }
}
