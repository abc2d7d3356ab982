/*
 * Turns a Partner list into list rows. It reuses a recycled row or inflates the partner row
 * layout. It copies the five fields unchanged into their text views.
 */
package hu.welvolix.vezinf;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class PartnerAdapter extends ArrayAdapter<Partner> {

    private Context mContext;
    private ArrayList<Partner> partnerList = new ArrayList<>();

    public PartnerAdapter(Context context, ArrayList<Partner> list) {
        super(context, 0 , list);
        mContext = context;
        // Keeps the caller's list object, so getView reads the same entries the base adapter
        // counts.
        partnerList = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View listItem = convertView;
        // A recycled row passed in as convertView is reused, so inflation happens only for rows
        // not yet created.
        if(listItem == null)
            listItem = LayoutInflater.from(mContext).inflate(R.layout.listaelem_partner,parent,false);

        // The position comes from the list view and stays within the count the base adapter
        // reports for the same list.
        Partner currentPartner = partnerList.get(position);

        TextView partnerkod = listItem.findViewById(R.id.partnerKodErtek);
        partnerkod.setText(currentPartner.getPartnerkod());

        TextView partnernev = listItem.findViewById(R.id.partnerNevErtek);
        partnernev.setText(currentPartner.getPartnernev());

        TextView adoszam = listItem.findViewById(R.id.partnerAdoszamErtek);
        adoszam.setText(currentPartner.getAdoszam());

        TextView boltkod = listItem.findViewById(R.id.partnerBoltKodErtek);
        boltkod.setText(currentPartner.getBoltkod());

        TextView boltnev = listItem.findViewById(R.id.partnerBoltNevErtek);
        boltnev.setText(currentPartner.getBoltnev());

        return listItem;
    }
}
