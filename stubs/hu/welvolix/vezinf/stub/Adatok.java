// Stand-in for the company API server's database: the tables of stubs/adatok.txt, read once.
package hu.welvolix.vezinf.stub;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

class Adatok {

    private final Map<String, List<Map<String, String>>> tablak = new HashMap<>();

    Adatok(Path fajl) throws IOException {
        List<Map<String, String>> tabla = null;
        String[] oszlopok = null;
        for (String sor : Files.readAllLines(fajl, StandardCharsets.UTF_8)) {
            if (sor.isBlank() || sor.startsWith("#")) continue;
            if (sor.startsWith("[")) {
                tabla = new ArrayList<>();
                tablak.put(sor.substring(1, sor.length() - 1), tabla);
                oszlopok = null;
            } else if (oszlopok == null) {
                oszlopok = sor.split("\\|");
            } else {
                String[] ertekek = sor.split("\\|", -1);
                Map<String, String> rekord = new LinkedHashMap<>();
                for (int i = 0; i < oszlopok.length; i++) rekord.put(oszlopok[i], ertekek[i]);
                tabla.add(rekord);
            }
        }
    }

    List<Map<String, String>> sorok(String tabla, Predicate<Map<String, String>> feltetel) {
        return tablak.get(tabla).stream().filter(feltetel).collect(Collectors.toList());
    }

    /** The first row of the table whose column holds the value, or null. */
    Map<String, String> egy(String tabla, String oszlop, String ertek) {
        return sorok(tabla, r -> r.get(oszlop).equals(ertek)).stream().findFirst().orElse(null);
    }

    /** The first row matching both columns (a partner's shop, a depot's tour), or null. */
    Map<String, String> egy(String tabla, String oszlop1, String ertek1, String oszlop2, String ertek2) {
        return sorok(tabla, r -> r.get(oszlop1).equals(ertek1) && r.get(oszlop2).equals(ertek2))
                .stream().findFirst().orElse(null);
    }
}
