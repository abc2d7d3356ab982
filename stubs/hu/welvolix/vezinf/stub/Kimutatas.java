// Stand-in for the company server's sales report: sums the sales lines of one article, article
// group, customer or main supplier in a date range by the chosen breakdown into an .xlsx workbook.
package hu.welvolix.vezinf.stub;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

import org.dhatim.fastexcel.Workbook;
import org.dhatim.fastexcel.Worksheet;

class Kimutatas {

    /**
     * tol and ig are yyyyMMdd, both included; bontas joins the time (ossz, napi, havi), depot
     * (ossz, depo) and customer (ossz, part) breakdowns. Null for an unknown tipus or bontas.
     */
    static byte[] keszit(Adatok adatok, String tipus, String kod, String tol, String ig, String bontas)
            throws IOException {
        Predicate<Map<String, String>> kie;
        switch (tipus) {
            case "cikk":
                kie = s -> s.get("cikk_kod").equals(kod);
                break;
            case "cikkcsoport":
                kie = s -> adatok.egy("cikk", "cikk_kod", s.get("cikk_kod")).get("csc_kod").equals(kod);
                break;
            case "partner":
                kie = s -> s.get("partner_kod").equals(kod);
                break;
            case "foszallito":
                kie = s -> adatok.egy("cikk", "cikk_kod", s.get("cikk_kod")).get("foszallito_kod").equals(kod);
                break;
            default:
                return null;
        }
        if (!bontas.matches("(ossz|napi|havi)(ossz|depo)(ossz|part)")) return null;
        String ido = bontas.substring(0, 4);
        boolean depo = bontas.startsWith("depo", 4), partner = bontas.endsWith("part");

        TreeMap<List<String>, BigDecimal[]> osszegek = new TreeMap<>((a, b) -> String.join("|", a).compareTo(String.join("|", b)));
        for (Map<String, String> s : adatok.sorok("ertekesites", kie)) {
            String datum = s.get("datum");
            String nap = datum.replace("-", "");
            if (nap.compareTo(tol) < 0 || nap.compareTo(ig) > 0) continue;
            List<String> kulcs = new ArrayList<>();
            if (ido.equals("napi")) kulcs.add(datum);
            if (ido.equals("havi")) kulcs.add(datum.substring(0, 7));
            if (depo) kulcs.add(adatok.egy("depo", "depo_kod", s.get("depo_kod")).get("depo_nev"));
            if (partner) kulcs.add(adatok.egy("partner", "partner_kod", s.get("partner_kod")).get("partner_nev"));
            BigDecimal[] osszeg = osszegek.computeIfAbsent(kulcs, k -> new BigDecimal[] {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO});
            osszeg[0] = osszeg[0].add(ApiSzerver.szam(s.get("mennyiseg")));
            osszeg[1] = osszeg[1].add(ApiSzerver.szam(s.get("netto_ertek")));
            osszeg[2] = osszeg[2].add(ApiSzerver.szam(s.get("brutto_ertek")));
        }

        List<String> fejlec = new ArrayList<>();
        if (!ido.equals("ossz")) fejlec.add(ido.equals("napi") ? "Nap" : "Hónap");
        if (depo) fejlec.add("Depó");
        if (partner) fejlec.add("Partner");
        fejlec.addAll(List.of("Mennyiség", "Nettó érték", "Bruttó érték"));

        ByteArrayOutputStream ki = new ByteArrayOutputStream();
        Workbook munkafuzet = new Workbook(ki, "VezInf", "1.0");
        Worksheet lap = munkafuzet.newWorksheet("Értékesítés");
        lap.value(0, 0, "Értékesítés: " + tipus + " " + kod + ", " + tol + " - " + ig);
        for (int o = 0; o < fejlec.size(); o++) lap.value(1, o, fejlec.get(o));
        int sor = 2;
        for (Map.Entry<List<String>, BigDecimal[]> e : osszegek.entrySet()) {
            int o = 0;
            for (String k : e.getKey()) lap.value(sor, o++, k);
            for (BigDecimal szam : e.getValue()) lap.value(sor, o++, szam);
            sor++;
        }
        munkafuzet.finish();
        return ki.toByteArray();
    }
}
