/*
 * Turns each TuraRendeles into one row of the listaelem_turarendelesek layout. The three names are
 * written as they are, and the weight and the two money values are shown as formatted numbers.
 * getView reuses the recycled row view whenever the ListView passes one in.
 */
package hu.welvolix.vezinf;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;

public class TuraRendelesAdapter extends ArrayAdapter<TuraRendeles> {

    private Context mContext;
    private ArrayList<TuraRendeles> turarendelesList = new ArrayList<TuraRendeles>();

    public TuraRendelesAdapter(Context context, ArrayList<TuraRendeles> list) {
        super(context, 0, list);
        mContext = context;
        // Holds the same list that was given to super, so get(position) here matches the count and
        // the items the superclass reports.
        turarendelesList = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View listItem = convertView;
        // A new row view is inflated only when there is none to reuse. parent supplies the layout
        // parameters, and false leaves the view unattached because ListView attaches it itself.
        if (listItem == null)
            listItem = LayoutInflater.from(mContext).inflate(R.layout.listaelem_turarendelesek, parent, false);

        TuraRendeles turarendelesElem = turarendelesList.get(position);

        TextView vevo = listItem.findViewById(R.id.turarendelesekListaElemVevoErtek);
        vevo.setText(turarendelesElem.getVevo_nev());

        TextView bolt = listItem.findViewById(R.id.turarendelesekListaElemBoltErtek);
        bolt.setText(turarendelesElem.getBolt_nev());

        TextView telepules = listItem.findViewById(R.id.turarendelesekListaElemTelepulesErtek);
        telepules.setText(turarendelesElem.getVaros());

        TextView suly = listItem.findViewById(R.id.turarendelesekListaElemSulyErtek);
        // DecimalFormatSymbols() takes the default locale, so only the grouping separator is fixed
        // to a space and the decimal separator follows the locale.
        DecimalFormatSymbols custom_kg = new DecimalFormatSymbols();
        custom_kg.setGroupingSeparator(' ');
        DecimalFormat format_kg = new DecimalFormat("#,##0.00 Kg", custom_kg);
        // A comma is turned into a period so Double.valueOf can parse it. Example: "12345,5"
        // becomes 12345.5 and shows as "12 345.50 Kg", or "12 345,50 Kg" where the locale uses a
        // decimal comma. A non-numeric value throws.
        suly.setText(format_kg.format(Double.valueOf(turarendelesElem.getSuly().replace(',', '.'))));

        TextView netto_osszeg = listItem.findViewById(R.id.turarendelesekListaElemNettoErtek);
        DecimalFormatSymbols custom = new DecimalFormatSymbols();
        custom.setGroupingSeparator(' ');
        // Example: a netto_ertek of "150000" shows as "150 000.00 HUF"; the same format is reused
        // below for the gross value.
        DecimalFormat format = new DecimalFormat("#,##0.00 HUF", custom);
        netto_osszeg.setText(format.format(Double.valueOf(turarendelesElem.getNetto_ertek().replace(',', '.'))));

        TextView brutto_osszeg = listItem.findViewById(R.id.turarendelesekListaElemBruttoErtek);
        brutto_osszeg.setText(format.format(Double.valueOf(turarendelesElem.getBrutto_ertek().replace(',', '.'))));

        return listItem;
    }
}
