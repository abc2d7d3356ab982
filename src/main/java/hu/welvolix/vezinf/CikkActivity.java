package hu.welvolix.vezinf;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * Article information: searches articles exactly as ErtekesitesCikkActivity does, but a tapped
 * article opens KeszletekActivity with its stock.
 */
public class CikkActivity extends ErtekesitesCikkActivity {

    @Override
    public void cikkinfoKeres(View v) {
        super.cikkinfoKeres(v);

        cikkLista = findViewById(R.id.cikkLista);
        cikkLista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Cikk kivalasztott = (Cikk) parent.getItemAtPosition(position);
                Intent keszletek = new Intent(CikkActivity.this, KeszletekActivity.class);
                keszletek.putExtra("cikk_kod", kivalasztott.getKod());
                keszletek.putExtra("cikk_nev", kivalasztott.getNev());
                keszletek.putExtra("cikk_afa", kivalasztott.getAfa());
                startActivity(keszletek);
            }
        });
    }
}
