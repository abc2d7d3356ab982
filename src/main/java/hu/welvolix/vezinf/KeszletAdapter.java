/*
 * Turns a list of Keszlet rows into list-item views that show the depot, the quantity with " DB"
 * and the gross price formatted as forints. getView reuses a recycled row when one is given and
 * fills its three text views from the row at that position.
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

public class KeszletAdapter extends ArrayAdapter<Keszlet>{

    private Context mContext;
    private ArrayList<Keszlet> keszletList=new ArrayList<Keszlet>();

    public KeszletAdapter(Context context, ArrayList<Keszlet> list) {
        super(context, 0, list);
        mContext = context;
        keszletList = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its inflated layout, and only the texts are overwritten.
        View listItem = convertView;
        if (listItem == null)
            listItem = LayoutInflater.from(mContext).inflate(R.layout.listaelem_keszlet, parent, false);
        Keszlet keszletElem = keszletList.get(position);
        TextView depo = listItem.findViewById(R.id.keszletListaElemDepo);
        depo.setText(keszletElem.getDepo());
        TextView keszlet = listItem.findViewById(R.id.keszletListaElemKeszlet);
        keszlet.setText(keszletElem.getKeszlet()+" DB");
        TextView brutto = listItem.findViewById(R.id.keszletListaElemBrutto);
        DecimalFormatSymbols custom=new DecimalFormatSymbols();
        custom.setGroupingSeparator(' ');
        // Groups thousands with a space; "1234567,5" becomes 1234567.5 and is shown as "1 234
        // 567", the locale's decimal sign, "50 HUF".
        DecimalFormat df=new DecimalFormat("#,##0.00 HUF",custom);
        // The comma is swapped for a dot because Double.valueOf accepts only a dot. A non-numeric
        // price throws NumberFormatException.
        brutto.setText(df.format(Double.valueOf(keszletElem.getBrutto_ar().replace(',','.'))));
        return listItem;
    }
}
