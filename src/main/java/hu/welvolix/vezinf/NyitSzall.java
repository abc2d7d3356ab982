/*
 * One open delivery note row held as six strings, filled from JSON by NyitSzallActivity and read
 * by NyitSzallAdapter.
 */
package hu.welvolix.vezinf;

public class NyitSzall {

    /**
     * Having no setters, the values are fixed at construction; the no-argument constructor leaves
     * all six null.
     */
    private String lekerdezve, depo, vevo, bolt, keltezes, osszeg;

    public NyitSzall() {
    }

    public NyitSzall(String lekerdezve, String depo, String vevo, String bolt, String keltezes, String osszeg) {
        this.lekerdezve = lekerdezve;
        this.depo = depo;
        this.vevo = vevo;
        this.bolt = bolt;
        this.keltezes = keltezes;
        this.osszeg = osszeg;
    }

    public String getLekerdezve() {
        return lekerdezve;
    }

    public String getDepo() {
        return depo;
    }

    public String getVevo() {
        return vevo;
    }

    public String getBolt() {
        return bolt;
    }

    public String getKeltezes() {
        return keltezes;
    }

    public String getOsszeg() {
        return osszeg;
    }

}
