/*
 * Shows one tura's header values from the starting Intent, together with the orders that belong to
 * it. onCreate fills the header text views from the extras that TuraDepoActivity sets, then starts
 * APIlekerdezes with szerverEleres + "/tura/" + depo_kod + "/" + sorszam. The task fetches the
 * body off the main thread, and onPostExecute parses the JSON array into listTurarendeles and
 * attaches turarendelesAdapter. The progressDialog field is shared by the task and by onDestroy.
 * Rows on this screen have no click handler.
 */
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
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TuraRendelesekActivity extends AppCompatActivity {

    ListView turarendelesLista;
    /**
     * The same list object that turarendelesAdapter wraps, so whatever fills it before setAdapter
     * is what the rows show.
     */
    ArrayList <TuraRendeles> listTurarendeles = new ArrayList<TuraRendeles>();
    TuraRendelesAdapter turarendelesAdapter;

    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_turarendelesek);

        TextView tura_sorszam = findViewById(R.id.turarendelesekSorszamErtek);
        TextView tura_megnevezes = findViewById(R.id.turarendelesekMegnevezesErtek);
        TextView tura_datum = findViewById(R.id.turarendelesekDatumErtek);
        TextView tura_suly = findViewById(R.id.turarendelesekSulyErtek);
        TextView fejlec = findViewById(R.id.fejlecTuraRendelesek);

        String depo_kod = "";
        String depo_nev = "";
        // These stay "" without extras, which gives an empty header and the request path
        // "/tura//".
        String sorszam = "";

        DecimalFormatSymbols custom_kg = new DecimalFormatSymbols();
        custom_kg.setGroupingSeparator(' ');

        // Uses a space as the grouping separator and the default locale's decimal separator, the
        // same format the adapter applies to each row's weight.
        DecimalFormat format_kg = new DecimalFormat("#,##0.00 Kg", custom_kg);

        Intent input = getIntent();
        Bundle bundle = input.getExtras();
        if(bundle != null){
            tura_sorszam.setText(bundle.get("tura_sorszam").toString());
            sorszam = bundle.get("tura_sorszam").toString();
            tura_megnevezes.setText(bundle.get("tura_megnevezes").toString());
            tura_datum.setText(bundle.get("tura_datum").toString());
            // The comma becomes a period before parsing, so "1250,5" shows as "1 250.50 Kg" in a
            // locale with a decimal period. Text that is not a number throws here and stops
            // onCreate.
            tura_suly.setText(format_kg.format(Double.valueOf(bundle.get("tura_suly").toString().replace(',', '.'))));
            depo_kod = bundle.get("depo_kod").toString();
            depo_nev = bundle.get("depo_nev").toString();
        }

        // Unlike the depo screen, the header text is replaced rather than appended to.
        fejlec.setText(depo_nev);

        // Adatok lekérése a megadott túrához tartozó rendelésekhez
        APIlekerdezes apIlekerdezes = new APIlekerdezes();
        // Example: depo_kod "12" and sorszam "3" request szerverEleres + "/tura/12/3".
        // onPostExecute runs only after onCreate returns, so the adapter and list view set below
        // are ready by then.
        apIlekerdezes.execute(MainActivity.szerverEleres + "/tura/"+depo_kod+"/"+sorszam);

        // Adapter for listView
        turarendelesAdapter = new TuraRendelesAdapter(this, listTurarendeles);

        turarendelesLista = findViewById(R.id.turarendelesekLista);
    }

    @Override
    public void onBackPressed() {
        // A rendszer vissza gombja nem csinál semmit, csak a saját visszagomb zár
    }

    // The wait dialog closes with the screen (a rotation, say), so its window does not leak and
    // the running task's later dismiss finds it already closed.
    @Override
    protected void onDestroy() {
        if (progressDialog != null) progressDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Public (View) form for a layout's android:onClick. It finishes without clearing
     * listTurarendeles.
     */
    public void visszagombTuraRendelesek(View view) {
        finish();
    }

    class APIlekerdezes extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Stored in the activity field so onDestroy can close it; setCancelable(false) stops
            // back from dismissing it while the request runs.
            progressDialog = new ProgressDialog(TuraRendelesekActivity.this);
            progressDialog.setMessage("Adatok lekérése, kérem várjon...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            URL url;
            HttpURLConnection urlConnection = null;
            String result = "";

            try {
                url = new URL(params[0]);
                urlConnection = (HttpURLConnection) url.openConnection();
                // Sends MainActivity.UID as the Api_Key header.
                urlConnection.setRequestProperty("Api_Key", MainActivity.UID);

                int responseCode = urlConnection.getResponseCode(); // Retrieve the response code

                // Any status other than 200 returns "". It fails JSON parsing, so no rows are
                // shown, only an error message.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    InputStream responseBody = urlConnection.getInputStream();
                    InputStreamReader responseBodyReader =
                            new InputStreamReader(responseBody);

                    // Reads the body char by char until read returns -1, appending each char to
                    // result.
                    int data = responseBodyReader.read();

                    while (data != -1) {
                        result += (char) data;
                        data = responseBodyReader.read();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                // The "Hiba: " text is not a JSON array, so onPostExecute shows an error message.
                result = "Hiba: " + e.getMessage();
            } finally {
                try {
                    if (urlConnection != null) {
                        // An error here overwrites any body already read with "Hiba: " text.
                        urlConnection.disconnect();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    result = "Hiba: " + e.getMessage();
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            // Runs on the main thread once doInBackground has returned.
            progressDialog.dismiss();

            try {

                // Throws on "" or on "Hiba: " text. That skips both the clear and setAdapter, so
                // the list stays as it was and the toast shows.
                JSONArray jsonArray = new JSONArray(s);

                // Cleared before filling so only this response's rows remain.
                listTurarendeles.clear();

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject oneObject = jsonArray.getJSONObject(i);

                    // Pulling items from the array
                    String vevo_nev = oneObject.getString("vevo_nev");
                    String bolt_nev = oneObject.getString("bolt_nev");
                    String varos = oneObject.getString("varos");
                    String suly = oneObject.getString("suly");
                    String netto_ertek = oneObject.getString("netto_ertek");
                    String brutto_ertek = oneObject.getString("brutto_ertek");

                    listTurarendeles.add(new TuraRendeles(vevo_nev, bolt_nev, varos, suly, netto_ertek, brutto_ertek));
                }

                // Attached only after the list is filled; until then the ListView stays empty.
                turarendelesLista.setAdapter(turarendelesAdapter);

            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(TuraRendelesekActivity.this, "HIBA AZ ADATOK LEKÉRÉSEKOR!!!", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
