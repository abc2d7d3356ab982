/*
 * Lets the user search partners by a name fragment or by partner code, fetches the matches from
 * the server in the background and lists them, and a tapped row opens the query-parameter screen.
 * partnerinfoKeres validates the input according to the checked radio button, starts an
 * APIlekerdezes task on a path chosen by that button, then sets up the adapter and the click
 * handler. The task shows a blocking wait dialog, reads the HTTP body on a worker thread and, back
 * on the UI thread, rebuilds listPartner from the JSON array and attaches the adapter. The list,
 * adapter, list view and dialog are activity fields that the inner task reads and writes.
 */
package hu.welvolix.vezinf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

public class ErtekesitesPartnerActivity extends AppCompatActivity {

    /**
     * Each new PartnerAdapter is built on this list, and onPostExecute clears and refills it.
     */
    ArrayList<Partner> listPartner=new ArrayList<Partner>();
    PartnerAdapter partnerAdapter;
    ListView partnerLista;
    /**
     * Set by each task's onPreExecute and read by onPostExecute and onDestroy; a new search
     * replaces the reference.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partner);
    }

    /**
     * super is not called, so the back key does nothing and the screen is left through
     * visszagombPartnerinfo.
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

    public void visszagombPartnerinfo(View view) {
        listPartner.clear();
        finish();
    }

    public void partnerinfoKeres(View view) {
        //A keresendő partner bekérése, ellenőrzése
        EditText keresendoPartner=findViewById(R.id.partnerKeresendo);
        // The keyboard is shown only if the field accepts focus; the focus is then dropped on the
        // next line.
        billentyuzetbe(keresendoPartner);
        keresendoPartner.clearFocus();
        RadioGroup radioGroup = findViewById(R.id.valsztocsoportPartner);
        int selectedId = radioGroup.getCheckedRadioButtonId();
        RadioButton radioButton = findViewById(selectedId);

        // With plain text as the pattern, matches acts as a full equality test on the checked
        // button's label.
        if (radioButton.getText().toString().matches("PARTNER NÉV")) {
            if (keresendoPartner.getText().toString().matches("")) {
                uzenet(this,"NÉVRÉSZLET MEGADÁSA KÖTELEZŐ!!!");
            } else if (keresendoPartner.getText().length()<3) {
                uzenet(this,"MINIMUM 3 KARAKTER MEGADÁSA KÖTELEZŐ!!!");
            } else {
                // The result reaches onPostExecute on the UI thread only after this handler
                // returns, so partnerAdapter and partnerLista, set just below, exist by then.
                APIlekerdezes apIlekerdezes=new APIlekerdezes();
                // Uri.encode keeps the input in one path segment: "Kis/Nagy Kft" is sent as
                // "Kis%2FNagy%20Kft".
                apIlekerdezes.execute(MainActivity.szerverEleres+"/partner/partnernev/"+Uri.encode(keresendoPartner.getText().toString()));
                //Az adapter létrehozása
                partnerAdapter=new PartnerAdapter(this,listPartner);
                //A listaview elkérése, beállítása
                partnerLista=findViewById(R.id.partnerLista);

                //Eseménykezelő beállítása, ha kattintanak a listán
                partnerLista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        //Melyik listaelem?
                        Partner kivalasztott=(Partner) parent.getItemAtPosition(position);
                        //A lekérdezési paraméterek ablak kirakása
                        Intent lekparameterek=new Intent(ErtekesitesPartnerActivity.this,LekerdezesParameterekActivity.class);
                        // All three extras go as strings; "partner" tells the next screen which
                        // kind of code it received.
                        lekparameterek.putExtra("kod",kivalasztott.getPartnerkod().toString());
                        lekparameterek.putExtra("nev",kivalasztott.getPartnernev().toString());
                        lekparameterek.putExtra("tipus","partner");
                        startActivity(lekparameterek);
                    }
                });
            }
        }
        // Not an else branch, yet only one block runs, as a button has a single label.
        if (radioButton.getText().toString().matches("PARTNER KÓD")) {
            if (keresendoPartner.getText().toString().matches("")) {
                uzenet(this,"PARTNERKÓD KEZDETÉNEK MEGADÁSA KÖTELEZŐ!!!");
            } else if (keresendoPartner.getText().length()>10) {
                uzenet(this,"MAXIMUM 10 KARAKTER LEHET A PARTNERKÓD!!!");
            } else {
                APIlekerdezes apIlekerdezes=new APIlekerdezes();
                // Same request as the name search, on the /partner/partnerkod/ path.
                apIlekerdezes.execute(MainActivity.szerverEleres+"/partner/partnerkod/"+Uri.encode(keresendoPartner.getText().toString()));
                //Az adapter létrehozása
                partnerAdapter=new PartnerAdapter(this,listPartner);
                //A listaview elkérése, beállítása
                partnerLista=findViewById(R.id.partnerLista);

                //Eseménykezelő beállítása, ha kattintanak a listán
                partnerLista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        //Melyik listaelem?
                        Partner kivalasztott=(Partner) parent.getItemAtPosition(position);
                        //A lekérdezési paraméterek ablak kirakása
                        Intent lekparameterek=new Intent(ErtekesitesPartnerActivity.this,LekerdezesParameterekActivity.class);
                        lekparameterek.putExtra("kod",kivalasztott.getPartnerkod().toString());
                        lekparameterek.putExtra("nev",kivalasztott.getPartnernev().toString());
                        lekparameterek.putExtra("tipus","partner");
                        startActivity(lekparameterek);
                    }
                });
            }
        }


    }
                                                                  //OKOS KIMENETI ÜZENETEK
    void billentyuzetbe(View view) {
        // requestFocus returns false when the view cannot take focus, and then no keyboard is
        // requested.
        if (view.requestFocus()){
            InputMethodManager imm=(InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view,InputMethodManager.SHOW_IMPLICIT);
        }
    }

    //Az üzenet megjelenítése egyedi megjelenéssel
    void uzenet(Context context, String uzenet){
        // Inflated with no parent, as the toast itself holds the view.
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout=inflater.inflate(R.layout.egyedi_toast,null);
        TextView uzi=layout.findViewById(R.id.toastSzoveg);
        uzi.setText(uzenet);
        uzi.setTextSize(18);
        uzi.setTextColor(Color.WHITE);
        uzi.setTypeface(null, Typeface.BOLD);
        uzi.setGravity(Gravity.CENTER);
        Toast toast=new Toast(context);
        toast.setGravity(Gravity.CENTER,0,0);
        toast.setDuration(Toast.LENGTH_SHORT);
        layout.setBackgroundResource(R.drawable.uzenet_hatter);
        toast.setView(layout);
        toast.show();
    }

    /**
     * An inner class, so it reaches the activity's list, adapter, list view and dialog fields
     * directly.
     */
    class APIlekerdezes extends AsyncTask<String,String,String>
    {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            //Folyamatjelző megjelenítése
            progressDialog=new ProgressDialog(ErtekesitesPartnerActivity.this);
            progressDialog.setMessage("Adatok lekérése, kérem várjon...");
            // Cannot be dismissed by the user; only onPostExecute or onDestroy closes it.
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
                // Every request carries MainActivity.UID in the Api_Key header.
                urlConnection.setRequestProperty("Api_Key",MainActivity.UID);
                // Any other status, such as 404, leaves current empty, and that empty text is
                // returned.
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
                        // Characters are appended one at a time, decoded with the platform's
                        // default charset.
                        current += (char) data;
                        data = isw.read();
                    }
                }
                return current;
            }
            catch (Exception e)
            {
                e.printStackTrace();
                // This text is not JSON, so onPostExecute fails to parse it, empties the list and
                // shows an error message.
                return "Hiba: "+e.getMessage();
            }
            finally
            {
                try {
                    if (urlConnection != null) urlConnection.disconnect();
                } catch (Exception ex)
                {
                    ex.printStackTrace();
                    // A return inside finally replaces whatever the try or catch block returned.
                    return "Hiba: "+ex.getMessage();
                }
            }
        }

        @Override
        protected void onPostExecute(String res) {
            // Closed first, so the dialog goes away whether the parsing below succeeds or fails.
            progressDialog.dismiss();
            try {
                // An empty or "Hiba:" result throws here, and a missing key later in the loop;
                // either way the list is emptied below and an error message shown.
                JSONArray json=new JSONArray(res);
                Partner partner;
                JSONObject jsonobj;
                //Az eddigi lista adatai törlése
                listPartner.clear();
                //A JSONbol alakítsunk objektumokat,

                for (int i=0; i<json.length(); i++) {
                    // Every element must be an object with all five keys; getString also turns
                    // numeric values into text. An empty array "[]" gives an empty list and no
                    // message.
                    jsonobj=json.getJSONObject(i);
                    partner = new Partner(
                            jsonobj.getString("partner_kod"),
                            jsonobj.getString("partner_nev"),
                            jsonobj.getString("adoszam"),
                            jsonobj.getString("bolt_kod"),
                            jsonobj.getString("bolt_nev"));
                    //A lista bővítése az objektumokkal
                    listPartner.add(partner);
                }
                //Az adapter beállítása
                partnerLista.setAdapter(partnerAdapter);
            } catch (JSONException e1) {
                e1.printStackTrace();
                listPartner.clear();
                // Re-attaching the adapter makes the list view redraw from the now empty list.
                partnerLista.setAdapter(partnerAdapter);
                uzenet(ErtekesitesPartnerActivity.this,"HIBA AZ ADATOK LEKÉRÉSEKOR!!!");
            }

        }
    }
}
