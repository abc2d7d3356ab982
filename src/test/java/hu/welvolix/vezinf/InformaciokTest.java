package hu.welvolix.vezinf;

import static hu.welvolix.vezinf.MainActivityTest.TELJES;
import static hu.welvolix.vezinf.MainActivityTest.gomb;
import static hu.welvolix.vezinf.MainActivityTest.inditas;
import static hu.welvolix.vezinf.MainActivityTest.kovetkezo;
import static hu.welvolix.vezinf.MainActivityTest.sor;
import static hu.welvolix.vezinf.MainActivityTest.szovegek;
import static hu.welvolix.vezinf.MainActivityTest.uzenet;
import static hu.welvolix.vezinf.MainActivityTest.valasz;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 3 to 7: open delivery notes, article information and stock, tours and their orders. */
@RunWith(RobolectricTestRunner.class)
public class InformaciokTest {

    @BeforeClass
    public static void szerver() throws Exception {
        MainActivityTest.szerver();
    }

    static String szoveg(TextView v) {
        return v.getText().toString();
    }

    @Test
    public void openDeliveryNotesShowTheirAmountsAndBackCloses() throws Exception {
        MainActivity main = inditas(TELJES);
        NyitSzallActivity nyitszall = gomb(main, "NYITOTT SZÁLLÍTÓLEVELEK", NyitSzallActivity.class);
        valasz();
        ListView lista = nyitszall.findViewById(R.id.nyitSzallLista);
        assertEquals(5, lista.getCount());
        assertEquals(List.of("KÖRMEND", "Alfa Élelmiszer Kft.", "Alfa ABC Körmend", "2026.12.14", "152 340.50 HUF"), sor(lista, 0).subList(1, 6));
        assertEquals("17 234 567.35 HUF", sor(lista, 2).get(5));

        nyitszall.onBackPressed();
        assertFalse(nyitszall.isFinishing());
        nyitszall.findViewById(R.id.gombVisszaNyitszall).performClick();
        assertTrue(nyitszall.isFinishing());

        MainActivity.UID = "ismeretlen"; // the server no longer knows the device
        gomb(main, "NYITOTT SZÁLLÍTÓLEVELEK", NyitSzallActivity.class);
        valasz();
        assertTrue(ShadowToast.showedToast("HIBA AZ ADATOK LEKÉRÉSEKOR!!!"));
    }

    /** Searches on the article screen: name part or code start, as the radio buttons choose. */
    static void keres(ErtekesitesCikkActivity cikk, int mod, String minta) {
        cikk.findViewById(mod).performClick();
        ((EditText) cikk.findViewById(R.id.cikkKeresendo)).setText(minta);
        cikk.findViewById(R.id.cikkinfoGombKeres).performClick();
    }

    @Test
    public void articlesAreFoundByNamePartOrCodeStartAndWrongInputIsRefused() throws Exception {
        CikkActivity cikk = gomb(inditas(TELJES), "CIKK INFORMÁCIÓ", CikkActivity.class);
        ListView lista = cikk.findViewById(R.id.cikkLista);
        keres(cikk, R.id.valasztogombCikkNev, "csokoládé");
        valasz();
        assertEquals(List.of("2001001", "TEJCSOKOLÁDÉ 100G"), sor(lista, 0));
        assertEquals("MOGYORÓS CSOKOLÁDÉ 100G", sor(lista, 2).get(1));
        assertEquals(3, lista.getCount());

        keres(cikk, R.id.valasztogombCikkKod, "3001");
        valasz();
        assertEquals(List.of("3001001", "3001002"), List.of(sor(lista, 0).get(0), sor(lista, 1).get(0)));
        assertEquals(2, lista.getCount());

        uzenet(() -> keres(cikk, R.id.valasztogombCikkNev, ""), "NÉVRÉSZLET MEGADÁSA KÖTELEZŐ!!!");
        uzenet(() -> keres(cikk, R.id.valasztogombCikkNev, "li"), "MINIMUM 3 KARAKTER MEGADÁSA KÖTELEZŐ!!!");
        uzenet(() -> keres(cikk, R.id.valasztogombCikkKod, ""), "CIKKSZÁM KEZDETÉNEK MEGADÁSA KÖTELEZŐ!!!");
        uzenet(() -> keres(cikk, R.id.valasztogombCikkKod, "30010011"), "MAXIMUM 7 KARAKTER LEHET A CIKKSZÁM!!!");

        MainActivity.UID = "ismeretlen"; // the server no longer knows the device
        keres(cikk, R.id.valasztogombCikkKod, "3001");
        valasz();
        assertEquals(0, lista.getCount());
        assertTrue(ShadowToast.showedCustomToast("HIBA AZ ADATOK LEKÉRÉSEKOR!!!", R.id.toastSzoveg));
    }

    @Test
    public void tappedArticleShowsItsStockPerDepotAndTheCompanyTotal() throws Exception {
        CikkActivity cikk = gomb(inditas(TELJES), "CIKK INFORMÁCIÓ", CikkActivity.class);
        keres(cikk, R.id.valasztogombCikkNev, "finomliszt");
        valasz();
        ListView lista = cikk.findViewById(R.id.cikkLista);
        lista.performItemClick(null, 0, 0);
        KeszletekActivity keszletek = kovetkezo(cikk, KeszletekActivity.class);
        valasz();

        assertEquals("3001001", szoveg(keszletek.findViewById(R.id.keszletekCikkszamErtek)));
        assertEquals("BL55 FINOMLISZT 1KG", szoveg(keszletek.findViewById(R.id.keszletekCikknevErtek)));
        assertEquals("18", szoveg(keszletek.findViewById(R.id.keszletekAfaErtek)));
        ListView depok = keszletek.findViewById(R.id.keszletLista);
        assertEquals(List.of("PÁPA", "153 DB", "293.82 HUF"), sor(depok, 0));
        assertEquals(3, depok.getCount());
        assertEquals("372 DB", szoveg(keszletek.findViewById(R.id.keszletekcegosszesen)));
    }

    @Test
    public void depotButtonListsItsToursAndATourItsOrders() throws Exception {
        TuraActivity tura = gomb(inditas(TELJES), "TÚRA INFORMÁCIÓ", TuraActivity.class);
        tura.findViewById(R.id.turagomb_10001).performClick();
        TuraDepoActivity depo = kovetkezo(tura, TuraDepoActivity.class);
        valasz();
        assertEquals("TÚRÁK - KÖRMEND", szoveg(depo.findViewById(R.id.fejlecTuraDepo)));
        ListView turak = depo.findViewById(R.id.turaDepoLista);
        assertEquals(List.of("1", "2026.12.17", "KÖRMEND - SZENTGOTTHÁRD", "1 663.25 Kg"), sor(turak, 0));
        assertEquals(List.of("2", "2026.12.17", "KÖRMEND - ŐRISÉG", "88.20 Kg"), sor(turak, 1));

        turak.performItemClick(null, 0, 0);
        TuraRendelesekActivity rendelesek = kovetkezo(depo, TuraRendelesekActivity.class);
        valasz();
        assertEquals(List.of("KÖRMEND", "1", "KÖRMEND - SZENTGOTTHÁRD", "2026.12.17", "1 663.25 Kg"),
                szovegek(rendelesek.findViewById(android.R.id.content), TextView.class).subList(0, 5));
        ListView lista = rendelesek.findViewById(R.id.turarendelesekLista);
        assertEquals(2, lista.getCount());
        assertEquals(List.of("Alfa Élelmiszer Kft.", "Alfa ABC Szentgotthárd", "Szentgotthárd", "1 250.75 Kg", "520 110.35 HUF", "660 540.14 HUF"), sor(lista, 1));
    }
}
