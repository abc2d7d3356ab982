package hu.welvolix.vezinf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows stock per depot for the article passed in the intent, plus the company-wide total
 * quantity.
 */
public class KeszletekActivity extends AppCompatActivity {

    KeszletAdapter keszletAdapter;
    ListView keszletLista;
    ProgressDialog progressDialog;
    ArrayList<Keszlet> listKeszlet=new ArrayList<Keszlet>();
    TextView cegosszesen;
    /**
     * Sum of all depot quantities, recomputed from zero on every result.
     */
    int keszletcegosszesen=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keszletek);
        //Az intenttel érkező adat feldolgozása
        TextView cikkszam=findViewById(R.id.keszletekCikkszamErtek);
        TextView cikknev=findViewById(R.id.keszletekCikknevErtek);
        TextView afa=findViewById(R.id.keszletekAfaErtek);
        cegosszesen=findViewById(R.id.keszletekcegosszesen);
        Intent input = getIntent();
        Bundle bundle = input.getExtras();
        // Without extras, the code field keeps its layout text, and that text is used in the
        // request URL.
        if(bundle != null)
        {
            // When extras are present, "cikk_kod", "cikk_nev" and "cikk_afa" must all be there; a
            // missing one makes toString() fail.
            cikkszam.setText(bundle.get("cikk_kod").toString());
            cikknev.setText(bundle.get("cikk_nev").toString());
            afa.setText(bundle.get("cikk_afa").toString());
        }
        APIlekerdezes apIlekerdezes=new APIlekerdezes();
        // The URL uses the displayed article code, so the fields must be filled before this call.
        apIlekerdezes.execute(MainActivity.szerverEleres+"/cikk/keszlet/"+cikkszam.getText().toString());
        //Az adapter létrehozása
        keszletAdapter=new KeszletAdapter(this,listKeszlet);
        //A listaview elkérése
        keszletLista=findViewById(R.id.keszletLista);
    }

    /**
     * Left empty so the hardware back key does nothing; only visszagombKeszletek closes the
     * screen.
     */
    @Override
    public void onBackPressed() {

    }

    // The wait dialog closes with the screen (a rotation, say), so its window does not leak and
    // the running task's later dismiss finds it already closed.
    @Override
    protected void onDestroy() {
        if (progressDialog != null) progressDialog.dismiss();
        super.onDestroy();
    }

    public void visszagombKeszletek(View view) {
        finish();
    }

    class APIlekerdezes extends AsyncTask<String,String,String>
    {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            //Folyamatjelző megjelenítése
            progressDialog=new ProgressDialog(KeszletekActivity.this);
            progressDialog.setMessage("Adatok lekérése, kérem várjon...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        //A háttérszál, ami az API lekérdezést hajtja végre
        protected String doInBackground(String... params) {
            HttpURLConnection urlConnection = null;
            String current="";
            try
            {
                URL url=new URL(params[0]);
                urlConnection=(HttpURLConnection)url.openConnection();
                urlConnection.setRequestProperty("Api_Key",MainActivity.UID);
                // Any non-200 status returns "", which onPostExecute cannot parse as a JSON array.
                if(urlConnection.getResponseCode()==HttpURLConnection.HTTP_OK) //Ha sikerült csatlakozni
                {
                    //Beolvassuk a választ
                    InputStream in = urlConnection.getInputStream();
                    //Létrehozunk egy object reader-t
                    InputStreamReader isw = new InputStreamReader(in);
                    //Beolvassuk az összes olvasható karaktert
                    int data = isw.read();
                    //Ameddig elértük a string végét, addig folyamatosan olvasunk
                    while (data != -1)
                    {
                        current += (char) data;
                        data = isw.read();
                    }
                }
                return current;
            }
            catch (Exception e)
            {
                e.printStackTrace();
                return "Hiba: "+e.getMessage();
            }
            finally
            {
                try {
                    if (urlConnection != null) urlConnection.disconnect();
                } catch (Exception ex)
                {
                    ex.printStackTrace();
                    return "Hiba: "+ex.getMessage();
                }
            }
        }

        @Override
        protected void onPostExecute(String res) {
            progressDialog.dismiss();
            try {
                // An empty or "Hiba:" response throws here, before clear(), so the previous rows
                // and total stay and an error message is shown.
                JSONArray json=new JSONArray(res);
                Keszlet keszlet;
                JSONObject jsonobj;
                //Az eddigi lista adatai törlése
                listKeszlet.clear();
                //A JSONbol alakítsunk objektumokat,

                for (int i=0; i<json.length(); i++) {
                    jsonobj=json.getJSONObject(i);
                    keszlet = new Keszlet(
                            jsonobj.getString("depo"),
                            jsonobj.getString("keszlet"),
                            jsonobj.getString("netto_ar"),
                            jsonobj.getString("brutto_ar"));
                    //A lista bővítése az objektumokkal
                    listKeszlet.add(keszlet);
                }
                //A cégösszesen érték összesítése, kiírása
                keszletcegosszesen=0;
                for (Keszlet tempKeszlet: listKeszlet){
                    // Each "keszlet" must be a whole-number string. Integer.valueOf throws
                    // NumberFormatException, which the JSONException handler does not catch.
                    keszletcegosszesen+=Integer.valueOf(tempKeszlet.getKeszlet());
                }
                // For example, depot quantities 5, 12 and 0 show as "17 DB".
                cegosszesen.setText(String.valueOf(keszletcegosszesen)+" DB");

                //Az adapter beállítása
                keszletLista.setAdapter(keszletAdapter);
            } catch (JSONException e1) {
                e1.printStackTrace();
                Toast.makeText(KeszletekActivity.this, "HIBA AZ ADATOK LEKÉRÉSEKOR!!!", Toast.LENGTH_SHORT).show();
            }

        }
    }
}
