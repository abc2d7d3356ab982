/*
 * Turns a NyitSzall list into list rows. It reuses or inflates the row layout and copies the five
 * text fields unchanged. It formats the amount as money with space-grouped thousands.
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

public class NyitSzallAdapter extends ArrayAdapter<NyitSzall> {

    private Context mContext;
    private ArrayList<NyitSzall> nyitSzallList = new ArrayList<>();

    public NyitSzallAdapter(Context context, ArrayList<NyitSzall> list) {
        super(context, 0 , list);
        mContext = context;
        nyitSzallList = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View listItem = convertView;
        // A recycled row passed in as convertView is reused, so inflation happens only for rows
        // not yet created.
        if(listItem == null)
            listItem = LayoutInflater.from(mContext).inflate(R.layout.listaelem_nyitszall,parent,false);

        NyitSzall currentNyitSzall = nyitSzallList.get(position);

        TextView lekerdezve = listItem.findViewById(R.id.nyitszallidopontertek);
        lekerdezve.setText(currentNyitSzall.getLekerdezve());

        TextView depo = listItem.findViewById(R.id.nyitszalldepoertek);
        depo.setText(currentNyitSzall.getDepo());

        TextView vevo = listItem.findViewById(R.id.nyitszallvevoertek);
        vevo.setText(currentNyitSzall.getVevo());

        TextView bolt = listItem.findViewById(R.id.nyitszallboltertek);
        bolt.setText(currentNyitSzall.getBolt());

        TextView keltezes = listItem.findViewById(R.id.nyitszallkeltezesertek);
        keltezes.setText(currentNyitSzall.getKeltezes());

        TextView osszeg = listItem.findViewById(R.id.nyitszallosszegertek);
        // The symbols start from the default locale, so only the grouping separator is forced to a
        // space; the decimal separator stays the locale's.
        DecimalFormatSymbols customSymbols = new DecimalFormatSymbols();
        customSymbols.setGroupingSeparator(' ');
        DecimalFormat df = new DecimalFormat("#,##0.00 HUF", customSymbols);
        // The server amount may use a comma decimal. For example, "12345,6" becomes 12345.6 and
        // prints as "12 345.60 HUF" under an English locale.
        double osszegF = Double.parseDouble(currentNyitSzall.getOsszeg().replace(',','.'));
        osszeg.setText(df.format(osszegF));

        return listItem;
    }
}
