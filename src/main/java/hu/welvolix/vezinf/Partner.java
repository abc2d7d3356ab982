/*
 * One partner row held as five strings: partner code, name and tax number plus a store code and
 * name, read by PartnerAdapter for display.
 */
package hu.welvolix.vezinf;

public class Partner {

    /**
     * Having no setters, the values are fixed at construction; the no-argument constructor leaves
     * all five null.
     */
    private String partnerkod, partnernev, adoszam, boltkod, boltnev;

    public Partner() {
    }

    public Partner(String partnerkod, String partnernev, String adoszam, String boltkod, String boltnev) {
        this.partnerkod = partnerkod;
        this.partnernev = partnernev;
        this.adoszam = adoszam;
        this.boltkod = boltkod;
        this.boltnev = boltnev;
    }

    public String getPartnerkod() {
        return partnerkod;
    }

    public String getPartnernev() {
        return partnernev;
    }

    public String getAdoszam() {
        return adoszam;
    }

    public String getBoltkod() {
        return boltkod;
    }

    public String getBoltnev() {
        return boltnev;
    }
}
