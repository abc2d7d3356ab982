/*
 * Searches Partner records either by name (at least 3 characters) or by code (at most 10
 * characters), then opens LekerdezesParameterekActivity with tipus "foszallito" for the tapped
 * row. partnerinfoKeres validates the input against the checked radio button, starts an
 * APIlekerdezes request and prepares the adapter and click handler. onPostExecute then refills
 * listPartner from the JSON reply and attaches the adapter. All adapters wrap the same
 * listPartner, so each search replaces the earlier rows. The task shows and dismisses
 * progressDialog, and onDestroy also dismisses it.
 */
package hu.welvolix.vezinf;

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

public class ErtekesitesFoszallitoActivity extends AppCompatActivity {
    /**
     * Null until the first search. Each task's onPreExecute creates a new one, and onPostExecute
     * or onDestroy dismisses it.
     */
    ProgressDialog progressDialog;

    ListView partnerLista;

    /**
     * Shared backing list for every PartnerAdapter built here. It is cleared and refilled in place
     * rather than replaced.
     */
    ArrayList<Partner> listPartner = new ArrayList<Partner>();

    /**
     * Rebuilt on each accepted search and attached only in onPostExecute.
     */
    PartnerAdapter partnerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partner);
        // The layout is activity_partner, so this retitled header is what marks the screen as the
        // FŐ SZÁLLÍTÓ search.
        TextView fejlec = findViewById(R.id.fejlecPartnerinfo);
        fejlec.setText("FŐ SZÁLLÍTÓ KERESÉS");
    }

    /**
     * Empty, so the system back key does nothing. The screen closes through visszagombPartnerinfo.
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

    /**
     * Clears the shared result list, then finishes the screen.
     */
    public void visszagombPartnerinfo(View view) {
        listPartner.clear(); finish();
    }

    /**
     * Runs on the UI thread. onPostExecute is posted to the main queue and cannot run until this
     * method returns, so creating partnerAdapter and finding partnerLista after execute() is still
     * early enough.
     */
    public void partnerinfoKeres(View v) {
        EditText keresendoPartner = findViewById(R.id.partnerKeresendo);
        billentyuzetbe(keresendoPartner);
        keresendoPartner.clearFocus();

        RadioGroup radioGroup = findViewById(R.id.valsztocsoportPartner);
        int selectedId = radioGroup.getCheckedRadioButtonId();
        RadioButton selectedButton = findViewById(selectedId);

        // matches treats the label as a regex over the whole text. Since the label has no
        // metacharacters, this is an exact comparison, and a button with any other text triggers
        // neither branch.
        if (selectedButton.getText().toString().matches("PARTNER NÉV")) {
            // True only for empty text. Spaces count toward the 3-character minimum, so "   " is
            // sent.
            if (keresendoPartner.getText().toString().matches("")) {
                uzenet(this, "NÉVRÉSZLET MEGADÁSA KÖTELEZŐ!!!");
            } else if (keresendoPartner.getText().length() < 3) {
                uzenet(this, "MINIMUM 3 KARAKTER MEGADÁSA KÖTELEZŐ!!!");
            } else {
                APIlekerdezes apIlekerdezes = new APIlekerdezes();
                // Uri.encode escapes the input as one UTF-8 path segment. For example, "Kis Kft"
                // becomes "Kis%20Kft", and a slash becomes "%2F".
                apIlekerdezes.execute(MainActivity.szerverEleres + "/foszallito/partnernev/" + Uri.encode(keresendoPartner.getText().toString()));

                // A fresh adapter over the same listPartner. It is attached in onPostExecute, not
                // here.
                partnerAdapter = new PartnerAdapter(ErtekesitesFoszallitoActivity.this, listPartner);
                partnerLista = findViewById(R.id.partnerLista);

                // Registering again replaces the earlier listener, so there is only ever one.
                partnerLista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The position is resolved through the adapter into listPartner at tap
                        // time.
                        Partner kivalasztott = (Partner) parent.getItemAtPosition(position);
                        Intent parameterek = new Intent(ErtekesitesFoszallitoActivity.this, LekerdezesParameterekActivity.class);
                        parameterek.putExtra("kod", kivalasztott.getPartnerkod().toString());
                        parameterek.putExtra("nev", kivalasztott.getPartnernev().toString());
                        // Both search branches pass tipus "foszallito" along with the partner's
                        // code and name as text.
                        parameterek.putExtra("tipus","foszallito");
                        startActivity(parameterek);
                    }
                });
            }
        }

        // Not an else. Because the labels differ, at most one of the two branches runs.
        if (selectedButton.getText().toString().matches("PARTNER KÓD")) {
            if (keresendoPartner.getText().toString().matches("")) {
                uzenet(this, "PARTNERKÓD KEZDETÉNEK MEGADÁSA KÖTELEZŐ!!!");
            } else if (keresendoPartner.getText().length() > 10) {
                uzenet(this, "MAXIMUM 10 KARAKTER LEHET A PARTNERKÓD!!!");
            } else {
                APIlekerdezes apIlekerdezes = new APIlekerdezes();
                apIlekerdezes.execute(MainActivity.szerverEleres + "/foszallito/partnerkod/" + Uri.encode(keresendoPartner.getText().toString()));

                partnerAdapter = new PartnerAdapter(ErtekesitesFoszallitoActivity.this, listPartner);
                partnerLista = findViewById(R.id.partnerLista);

                partnerLista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Partner kivalasztott = (Partner) parent.getItemAtPosition(position);
                        Intent parameterek = new Intent(ErtekesitesFoszallitoActivity.this, LekerdezesParameterekActivity.class);
                        parameterek.putExtra("kod", kivalasztott.getPartnerkod().toString());
                        parameterek.putExtra("nev", kivalasztott.getPartnernev().toString());
                        parameterek.putExtra("tipus","foszallito");
                        startActivity(parameterek);
                    }
                });
            }
        }
    }

    /**
     * The keyboard is requested only if the view takes focus. SHOW_IMPLICIT lets the input method
     * decline.
     */
    void billentyuzetbe(View v) {
        if(v.requestFocus()) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * A Toast built from the egyedi_toast layout so its size, colour, bold face and uzenet_hatter
     * background can be set. It is inflated with a null parent since it has no container yet, and
     * it shows centred for the short duration.
     */
    void uzenet(Context context, String uzenet) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.egyedi_toast, null);
        TextView uzi = layout.findViewById(R.id.toastSzoveg);
        uzi.setText(uzenet);
        uzi.setTextSize(18);
        uzi.setTextColor(Color.WHITE);
        uzi.setTypeface(null, Typeface.BOLD);
        uzi.setGravity(Gravity.CENTER);

        Toast egyediToast = new Toast(context);
        egyediToast.setGravity(Gravity.CENTER, 0, 0);
        egyediToast.setDuration(Toast.LENGTH_SHORT);
        layout.setBackgroundResource(R.drawable.uzenet_hatter);
        egyediToast.setView(layout);

        egyediToast.show();
    }

    /**
     * params[0] is the full request URL. doInBackground returns the body or "Hiba: ..." text to
     * onPostExecute, which runs on the UI thread; the middle type is unused since no progress is
     * published.
     */
    class APIlekerdezes extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(ErtekesitesFoszallitoActivity.this);
            progressDialog.setMessage("Adatok lekérése, kérem várjon...");
            // Back and outside taps cannot dismiss it. Only onPostExecute or onDestroy close it.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            String current = "";

            HttpURLConnection urlConnection = null;
            try{
                URL url = new URL(params[0]);
                // No method is set, so the request is a GET.
                urlConnection = (HttpURLConnection) url.openConnection();

                // Authorization
                urlConnection.setRequestProperty("Api_Key", MainActivity.UID);

                // This call sends the request. The Api_Key header has to be set before it, as
                // request properties are fixed once the connection is made.
                int responseCode = urlConnection.getResponseCode();

                // Other status codes return "", which fails JSON parsing; the previous results
                // are then emptied under an error message.
                if(responseCode == HttpURLConnection.HTTP_OK){
                    InputStream in = urlConnection.getInputStream();
                    // Decodes with the platform default charset, which on Android is UTF-8.
                    InputStreamReader isw = new InputStreamReader(in);

                    int data = isw.read();
                    while (data != -1) {
                        // Each read() value is one UTF-16 char, so the cast keeps accented names
                        // intact.
                        current += (char) data;
                        data = isw.read();
                    }
                }

                // The finally block still disconnects after this return.
                return current;

            }
            catch (Exception e) {
                e.printStackTrace();
                // The "Hiba: ..." text is not JSON, so onPostExecute empties the list and shows
                // an error message.
                return "Hiba: " + e.getMessage();
            }
            finally {
                try {
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                    // A return inside finally replaces whatever the try or catch returned, so a
                    // failing disconnect turns a good body into "Hiba: ...".
                    return "Hiba: " + e.getMessage();
                }
            }
        }

        @Override
        protected void onPostExecute(String s) {
            // Dismissed before parsing so it closes on both the success and the error path.
            progressDialog.dismiss();
            try {
                // A JSON object instead of an array throws here too. "[]" gives an empty list
                // without an error message.
                JSONArray jsonArray = new JSONArray(s);
                // After this clear, a missing key aborts the loop, and the list is emptied below.
                listPartner.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    // An element that is not a JSON object throws, and the list is emptied.
                    JSONObject oneObject = jsonArray.getJSONObject(i);
                    // Pulling items from the array
                    listPartner.add(new Partner(oneObject.getString("partner_kod"), oneObject.getString("partner_nev"), oneObject.getString("adoszam"), oneObject.getString("bolt_kod"), oneObject.getString("bolt_nev")));
                }
                // Attaching the newly built adapter is what shows the refilled listPartner.
                partnerLista.setAdapter(partnerAdapter);
            } catch (JSONException e) {
                e.printStackTrace();
                listPartner.clear();
                // Kept attached so the ListView shows the emptied list, not the previous search's
                // rows.
                partnerLista.setAdapter(partnerAdapter);
                uzenet(ErtekesitesFoszallitoActivity.this, "HIBA AZ ADATOK LEKÉRÉSEKOR!!!");
            }
        }
    }
}
