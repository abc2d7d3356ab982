package hu.welvolix.vezinf;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class CikkAdapter extends ArrayAdapter<Cikk> {

    private Context mContext;
    private ArrayList<Cikk> cikkList = new ArrayList<>();

    public CikkAdapter(Context context, ArrayList<Cikk> list) {
        super(context, 0 , list);
        mContext = context;
        cikkList = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View listItem = convertView;
        if(listItem == null)
            listItem = LayoutInflater.from(mContext).inflate(R.layout.listaelem_cikk,parent,false);

        Cikk currentCikk = cikkList.get(position);

        TextView kod = listItem.findViewById(R.id.cikkKod);
        kod.setText(currentCikk.getKod());

        TextView nev = listItem.findViewById(R.id.cikkNev);
        nev.setText(currentCikk.getNev());

        return listItem;
    }
}
