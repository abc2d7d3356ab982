/*
 * Holds a user's identifier, name and permission string as read-only values; the no-argument
 * constructor leaves all three null.
 */
package hu.welvolix.vezinf;

public class Felhasznalo {

    private String azonosito;
    private String felhasznalo;
    private String jogosultsag;

    public Felhasznalo() {
    }

    public Felhasznalo(String azonosito, String felhasznalo, String jogosultsag) {
        this.azonosito = azonosito;
        this.felhasznalo = felhasznalo;
        this.jogosultsag = jogosultsag;
    }

    public String getAzonosito() {
        return azonosito;
    }

    public String getFelhasznalo() {
        return felhasznalo;
    }

    public String getJogosultsag() {
        return jogosultsag;
    }
}
