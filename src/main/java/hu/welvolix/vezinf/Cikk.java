package hu.welvolix.vezinf;

public class Cikk {

    private String kod, nev, afa, vonalkod;

    public Cikk(String kod, String nev, String afa, String vonalkod) {
        this.kod = kod;
        this.nev = nev;
        this.afa = afa;
        this.vonalkod = vonalkod;
    }

    public String getKod() {
        return kod;
    }

    public String getNev() {
        return nev;
    }

    public String getAfa() {
        return afa;
    }
}
