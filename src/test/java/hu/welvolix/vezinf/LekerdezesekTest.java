package hu.welvolix.vezinf;

import static hu.welvolix.vezinf.MainActivityTest.TELJES;
import static hu.welvolix.vezinf.MainActivityTest.gomb;
import static hu.welvolix.vezinf.MainActivityTest.inditas;
import static hu.welvolix.vezinf.MainActivityTest.kovetkezo;
import static hu.welvolix.vezinf.MainActivityTest.sor;
import static hu.welvolix.vezinf.MainActivityTest.uzenet;
import static hu.welvolix.vezinf.MainActivityTest.valasz;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.ZipFile;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 8 to 14: the reports menu, its four search screens and the report itself. */
@RunWith(RobolectricTestRunner.class)
public class LekerdezesekTest {

    @BeforeClass
    public static void szerver() throws Exception {
        MainActivityTest.szerver();
    }

    static LekerdezesekActivity lekerdezesek() throws Exception {
        return gomb(inditas(TELJES), "LEKÉRDEZÉSEK", LekerdezesekActivity.class);
    }

    /** Searches on a customer or main supplier screen. */
    static void partnerKeres(Activity partner, int mod, String minta) {
        partner.findViewById(mod).performClick();
        ((EditText) partner.findViewById(R.id.partnerKeresendo)).setText(minta);
        partner.findViewById(R.id.partnerinfoGombKeres).performClick();
    }

    /** Taps row i of the list and checks what the parameters screen gets. */
    static LekerdezesParameterekActivity parameterek(Activity kereso, ListView lista, int i, String kod, String nev, String tipus) {
        lista.performItemClick(null, i, i);
        LekerdezesParameterekActivity parameterek = kovetkezo(kereso, LekerdezesParameterekActivity.class);
        assertEquals(kod, ((TextView) parameterek.findViewById(R.id.lekerdezesParameterKod)).getText().toString());
        assertEquals(nev, ((TextView) parameterek.findViewById(R.id.lekerdezesParameterNev)).getText().toString());
        assertEquals(tipus, parameterek.tipus);
        return parameterek;
    }

    /** Picks a date in the date picker that the field opens. */
    static void datum(Activity activity, int mezo, int ev, int honap, int nap) {
        activity.findViewById(mezo).performClick();
        DatePickerDialog valaszto = (DatePickerDialog) ShadowDialog.getLatestDialog();
        valaszto.updateDate(ev, honap - 1, nap);
        valaszto.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void lekerdez(LekerdezesParameterekActivity parameterek, int... valasztasok) throws Exception {
        for (int valasztas : valasztasok) parameterek.findViewById(valasztas).performClick();
        parameterek.findViewById(R.id.lekerdezesParamterGombLekerdezes).performClick();
        valasz();
        assertTrue(ShadowToast.showedCustomToast("LEKÉRDEZÉS ELKÉSZÜLT...", R.id.toastSzoveg));
    }

    @Test
    public void menuOpensTheFourSearchScreens() throws Exception {
        LekerdezesekActivity lekerdezesek = lekerdezesek();
        gomb(lekerdezesek, "CIKK", ErtekesitesCikkActivity.class);
        gomb(lekerdezesek, "CIKKCSOPORT", ErtekesitesCikkcsoportActivity.class);
        gomb(lekerdezesek, "PARTNER (VEVŐ)", ErtekesitesPartnerActivity.class);
        gomb(lekerdezesek, "FŐ SZÁLLÍTÓ", ErtekesitesFoszallitoActivity.class);
        lekerdezesek.findViewById(R.id.gombVisszaLekerdezesek).performClick();
        assertTrue(lekerdezesek.isFinishing());
    }

    @Test
    public void reportToTheDeviceIsSavedAndOpenedAndWrongDatesAreRefused() throws Exception {
        ErtekesitesCikkActivity cikk = gomb(lekerdezesek(), "CIKK", ErtekesitesCikkActivity.class);
        InformaciokTest.keres(cikk, R.id.valasztogombCikkKod, "1001");
        valasz();
        ListView lista = cikk.findViewById(R.id.cikkLista);
        assertEquals(3, lista.getCount());
        LekerdezesParameterekActivity parameterek = parameterek(cikk, lista, 0, "1001001", "SZÓDAVÍZ 1,5L", "cikk");

        Runnable lekerdezes = () -> parameterek.findViewById(R.id.lekerdezesParamterGombLekerdezes).performClick();
        uzenet(lekerdezes, "DÁTUMOK MEGADÁSA KÖTELEZŐ!!!");
        datum(parameterek, R.id.lekerdezesParameterKezdoDatum, 2026, 11, 30);
        datum(parameterek, R.id.lekerdezesParameterVegDatum, 2026, 9, 1);
        assertEquals("2026-09-01", ((EditText) parameterek.findViewById(R.id.lekerdezesParameterVegDatum)).getText().toString());
        uzenet(lekerdezes, "KEZDŐ DÁTUM NEM LEHET KÉSŐBBI A VÉG DÁTUMNÁL!!!");
        ((EditText) parameterek.findViewById(R.id.lekerdezesParameterKezdoDatum)).setText("2026.09.01");
        uzenet(lekerdezes, "A DÁTUM FORMÁTUMA: ÉÉÉÉ-HH-NN!!!");

        datum(parameterek, R.id.lekerdezesParameterKezdoDatum, 2026, 9, 1);
        datum(parameterek, R.id.lekerdezesParameterVegDatum, 2026, 11, 30);
        lekerdez(parameterek, R.id.valasztogombHavi, R.id.valasztogombCegDepo, R.id.valasztogombKimenetEszkoz);

        File fajl = new File(Environment.getExternalStorageDirectory(), "VezInf/lekerdezes_cikk_havidepoossz.xlsx");
        try (ZipFile xlsx = new ZipFile(fajl)) {
            String szovegek = new String(xlsx.getInputStream(xlsx.getEntry("xl/sharedStrings.xml")).readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(szovegek, szovegek.contains(": cikk 1001001, 20260901 - 20261130<"));
            assertTrue(szovegek, szovegek.contains(">2026-10<") && szovegek.contains(">SOPRON<"));
        }
        Intent megnyitas = shadowOf(parameterek).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, megnyitas.getAction());
        assertEquals("content://hu.welvolix.vezinf.provider/vezinf/lekerdezes_cikk_havidepoossz.xlsx", megnyitas.getData().toString());

        MainActivity.UID = "ismeretlen"; // the server no longer knows the device
        lekerdezes.run();
        valasz();
        assertTrue(ShadowToast.showedCustomToast("Hiba: 401 Unauthorized", R.id.toastSzoveg));
        assertNull(shadowOf(parameterek).getNextStartedActivity());
    }

    @Test
    public void articleGroupListOpensTheParameters() throws Exception {
        ErtekesitesCikkcsoportActivity csoport = gomb(lekerdezesek(), "CIKKCSOPORT", ErtekesitesCikkcsoportActivity.class);
        valasz();
        ListView lista = csoport.findViewById(R.id.cikkcsoportLista);
        assertEquals(List.of("10", "ÉDESSÉG"), sor(lista, 0));
        parameterek(csoport, lista, 1, "20", "ITAL", "cikkcsoport");
    }

    /** The wrong inputs of a customer or main supplier screen give their toasts and send nothing. */
    static void rosszBemenetek(Activity partner) {
        uzenet(() -> partnerKeres(partner, R.id.valasztogombPartnerNev, ""), "NÉVRÉSZLET MEGADÁSA KÖTELEZŐ!!!");
        uzenet(() -> partnerKeres(partner, R.id.valasztogombPartnerNev, "al"), "MINIMUM 3 KARAKTER MEGADÁSA KÖTELEZŐ!!!");
        uzenet(() -> partnerKeres(partner, R.id.valasztogombPartnerKod, ""), "PARTNERKÓD KEZDETÉNEK MEGADÁSA KÖTELEZŐ!!!");
        uzenet(() -> partnerKeres(partner, R.id.valasztogombPartnerKod, "P0001010000"), "MAXIMUM 10 KARAKTER LEHET A PARTNERKÓD!!!");
    }

    @Test
    public void customerSearchAndReportByEmail() throws Exception {
        ErtekesitesPartnerActivity partner = gomb(lekerdezesek(), "PARTNER (VEVŐ)", ErtekesitesPartnerActivity.class);
        rosszBemenetek(partner);
        partnerKeres(partner, R.id.valasztogombPartnerKod, "P00010");
        valasz();
        ListView lista = partner.findViewById(R.id.partnerLista);
        assertEquals(7, lista.getCount());
        partnerKeres(partner, R.id.valasztogombPartnerNev, "alfa");
        valasz();
        assertEquals(List.of("P000101", "Alfa Élelmiszer Kft.", "12345678-2-18", "B02", "Alfa ABC Szentgotthárd"), sor(lista, 1));
        LekerdezesParameterekActivity parameterek = parameterek(partner, lista, 1, "P000101", "Alfa Élelmiszer Kft.", "partner");

        File level = new File("target/postafiok/kovacs.anna@example.hu/lekerdezes_partner_P000101_20261001_20261031_osszosszpart.xlsx");
        level.delete();
        datum(parameterek, R.id.lekerdezesParameterKezdoDatum, 2026, 10, 1);
        datum(parameterek, R.id.lekerdezesParameterVegDatum, 2026, 10, 31);
        lekerdez(parameterek, R.id.valasztogombPartnerPart, R.id.valasztogombKimenetEmail);
        assertTrue(level.length() > 0);
    }

    @Test
    public void mainSupplierSearchOpensTheParameters() throws Exception {
        ErtekesitesFoszallitoActivity foszallito = gomb(lekerdezesek(), "FŐ SZÁLLÍTÓ", ErtekesitesFoszallitoActivity.class);
        assertEquals("FŐ SZÁLLÍTÓ KERESÉS", ((TextView) foszallito.findViewById(R.id.fejlecPartnerinfo)).getText().toString());
        rosszBemenetek(foszallito);
        partnerKeres(foszallito, R.id.valasztogombPartnerNev, "kft");
        valasz();
        ListView lista = foszallito.findViewById(R.id.partnerLista);
        assertEquals(2, lista.getCount());
        parameterek(foszallito, lista, 1, "F000203", "Malom és Cukor Kft.", "foszallito");
    }
}
