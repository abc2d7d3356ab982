/*
 * Binds a list of Tura objects to rows of the listaelem_tura layout, filling in each row's serial,
 * date, name and formatted weight by position. The adapter keeps a reference to the same list it
 * hands to ArrayAdapter, so both read the same entries.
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

public class TuraAdapter extends ArrayAdapter<Tura> {

    private Context mContext;
    /**
     * The empty initial list is always replaced by the constructor argument, and getView reads
     * rows from this field.
     */
    private ArrayList<Tura> turaList = new ArrayList<>();

    public TuraAdapter(Context context, ArrayList<Tura> list) {

        super(context, 0, list);
        mContext = context;
        turaList = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled row is reused as is and only its texts are overwritten, so every field must
        // be set on each call.
        View listItem = convertView;
        if (listItem == null) listItem = LayoutInflater.from(mContext).inflate(R.layout.listaelem_tura, parent, false);

        Tura turaElem = turaList.get(position);

        TextView sorszam = listItem.findViewById(R.id.turaListaElemSorszamErtek);
        sorszam.setText(turaElem.getTura_sorszam());

        TextView datum = listItem.findViewById(R.id.turaListaElemDatumErtek);
        datum.setText(turaElem.getTura_datum());

        TextView megnevezes = listItem.findViewById(R.id.turaListaElemeMegnevezesErtek);
        megnevezes.setText(turaElem.getTura_megnevezes());

        TextView suly = listItem.findViewById(R.id.turaListaElemeSulyErtek);
        // Only the grouping separator is changed to a space, and the decimal mark still follows
        // the default locale. The pattern always prints two decimals and at least one integer
        // digit, for example 0.5 becomes "0.50 Kg".
        DecimalFormatSymbols custom=new DecimalFormatSymbols();
        custom.setGroupingSeparator(' ');
        DecimalFormat decimal=new DecimalFormat("#,##0.00 Kg", custom);
        // The comma turns into a point for Double.valueOf; a null or empty weight throws. E.g.
        // "1234,5" becomes "1 234.50 Kg" under a point-decimal locale.
        suly.setText( decimal.format(Double.valueOf(turaElem.getSuly().replace(',','.'))));

        return listItem;
    }

}
