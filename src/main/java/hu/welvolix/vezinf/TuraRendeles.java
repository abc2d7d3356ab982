/*
 * Holds one row of the tura order list, keeping all six values as Strings just as they come from
 * the JSON; TuraRendelesAdapter parses suly, netto_ertek and brutto_ertek into numbers only when
 * it displays them.
 */
package hu.welvolix.vezinf;

public class TuraRendeles {
    private String vevo_nev;
    private String bolt_nev;
    private String varos;
    private String suly;
    private String netto_ertek;
    private String brutto_ertek;

    /**
     * Leaves every field null. The adapter calls replace on suly and on both values, so an object
     * built this way cannot be displayed.
     */
    public TuraRendeles() {}

    public TuraRendeles(String vevo_nev, String bolt_nev, String varos, String suly, String netto_ertek, String brutto_ertek) {
        this.vevo_nev = vevo_nev;
        this.bolt_nev = bolt_nev;
        this.varos = varos;
        this.suly = suly;
        this.netto_ertek = netto_ertek;
        this.brutto_ertek = brutto_ertek;
    }

    public String getVevo_nev() {
        return vevo_nev;
    }

    public String getBolt_nev() {
        return bolt_nev;
    }

    public String getVaros() {
        return varos;
    }

    public String getSuly() {
        return suly;
    }

    public String getNetto_ertek() {
        return netto_ertek;
    }

    public String getBrutto_ertek() {
        return brutto_ertek;
    }
}
