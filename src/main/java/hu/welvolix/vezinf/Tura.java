/*
 * Holds one tour row as five strings: depot code, tour serial, name, date and weight. Values are
 * set only through the five-argument constructor and read back through getters, so an instance
 * made with the empty constructor returns null from every getter.
 */
package hu.welvolix.vezinf;

public class Tura {
    private String depo_kod;
    private String tura_sorszam;
    private String tura_megnevezes;
    private String tura_datum;
    /**
     * Kept as text; TuraAdapter converts it to a number when it draws the row.
     */
    private String suly;

    public Tura(){
    }

    public Tura(String depo_kod, String tura_sorszam, String tura_megnevezes, String tura_datum, String suly) {
        this.depo_kod = depo_kod;
        this.tura_sorszam = tura_sorszam;
        this.tura_megnevezes = tura_megnevezes;
        this.tura_datum = tura_datum;
        this.suly = suly;
    }

    public String getDepo_kod() {return depo_kod;}

    public String getTura_sorszam() {return tura_sorszam;}

    public String getTura_megnevezes() {return tura_megnevezes;}

    public String getTura_datum() {return tura_datum;}

    public String getSuly() {return suly;}
}
