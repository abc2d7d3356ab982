package hu.welvolix.vezinf;

public class Cikkcsoport {

    private String kod, nev;

    public Cikkcsoport(String kod, String nev) {
        this.kod = kod;
        this.nev = nev;
    }

    public String getKod() {
        return kod;
    }

    public String getNev() {
        return nev;
    }
}
