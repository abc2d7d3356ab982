package hu.welvolix.vezinf;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class CikkcsoportAdapter extends ArrayAdapter<Cikkcsoport> {

    private Context mContext;
    private ArrayList<Cikkcsoport> cikkcsoportList = new ArrayList<>();

    public CikkcsoportAdapter(Context context, ArrayList<Cikkcsoport> list) {
        super(context, 0 , list);
        mContext = context;
        cikkcsoportList = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View listItem = convertView;
        if(listItem == null)
            listItem = LayoutInflater.from(mContext).inflate(R.layout.listaelem_cikkcsoport,parent,false);

        Cikkcsoport currentCikkcsoport = cikkcsoportList.get(position);

        TextView kod = listItem.findViewById(R.id.cikkcsoportKod);
        kod.setText(currentCikkcsoport.getKod());

        TextView nev = listItem.findViewById(R.id.cikkcsoportNev);
        nev.setText(currentCikkcsoport.getNev());

        return listItem;
    }
}
