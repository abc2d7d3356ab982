/*
 * Shows the Tura records of one depo named by the starting Intent. onCreate reads depo_kod and
 * depo_nev from the extras and starts APIlekerdezes with szerverEleres + "/tura/" + depo_kod. The
 * task fetches the response body off the main thread, and its onPostExecute parses the JSON array
 * into listTura and attaches turaAdapter. A tap on a row starts TuraRendelesekActivity, passing
 * that row's values and the depo code and name as string extras. The progressDialog field is
 * shared by the task, which shows and dismisses it, and by onDestroy.
 */
package hu.welvolix.vezinf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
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

public class TuraDepoActivity extends AppCompatActivity {

    ListView turaLista;
    /**
     * Shared by the adapter and the task: onPostExecute refills it, and the back button clears it.
     */
    ArrayList <Tura> listTura = new ArrayList<Tura>();
    TuraAdapter turaAdapter;

    ProgressDialog progressDialog;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tura_depo);

        // Both stay "" when the Intent has no extras, so the header ends in " - " and the request
        // goes to the bare "/tura/" path.
        String depo_kod = "";
        String depo_nev = "";

        TextView fejlec = findViewById(R.id.fejlecTuraDepo);

        Intent input = getIntent();
        Bundle bundle = input.getExtras();
        if(bundle != null){
            depo_kod = bundle.get("depo_kod").toString();
            depo_nev = bundle.get("depo_nev").toString();
        }

        fejlec.setText(fejlec.getText() + " - " + depo_nev);

        // Adatok lekérése a megadott depóhoz tartozó túrákhoz
        APIlekerdezes apIlekerdezes = new APIlekerdezes();
        // execute returns at once, and onPostExecute runs on the main thread only after onCreate
        // has returned, so turaAdapter and turaLista, set below, are ready when the result
        // arrives.
        apIlekerdezes.execute(MainActivity.szerverEleres + "/tura/"+depo_kod);

        // Adapter for listView
        turaAdapter = new TuraAdapter(this, listTura);

        turaLista = findViewById(R.id.turaDepoLista);

        // Tura kiválasztása a listából
        String finalDepo_nev = depo_nev;
        String finalDepo_kod = depo_kod;
        turaLista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Rows exist only after a successful load, because the adapter is attached only
                // then, so the item is one of the parsed Tura objects.
                Tura kivalasztott = (Tura) adapterView.getItemAtPosition(i);

                Intent turarendelesek = new Intent(TuraDepoActivity.this, TuraRendelesekActivity.class);

                // These keys must match the ones TuraRendelesekActivity reads; that screen parses
                // tura_suly as a number after turning a comma into a period.
                turarendelesek.putExtra("tura_sorszam", kivalasztott.getTura_sorszam().toString());
                turarendelesek.putExtra("tura_megnevezes", kivalasztott.getTura_megnevezes().toString());
                turarendelesek.putExtra("tura_datum", kivalasztott.getTura_datum().toString());
                turarendelesek.putExtra("tura_suly", kivalasztott.getSuly().toString());
                turarendelesek.putExtra("depo_nev", finalDepo_nev);
                turarendelesek.putExtra("depo_kod", finalDepo_kod);

                startActivity(turarendelesek);
            }
        });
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
     * The public (View) signature is the form that a layout's android:onClick attribute calls.
     */
    public void visszagombTuraDepo(View view) {
        listTura.clear();
        finish();
    }

    class APIlekerdezes extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Kept in the activity field so onDestroy can close it; setCancelable(false) stops the
            // user from dismissing it while the request runs.
            progressDialog = new ProgressDialog(TuraDepoActivity.this);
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
                // Every request carries the UID from MainActivity in an Api_Key header.
                urlConnection.setRequestProperty("Api_Key", MainActivity.UID);

                // getResponseCode sends the request and blocks until the status arrives; a network
                // failure throws into the catch below.
                int responseCode = urlConnection.getResponseCode(); // Retrieve the response code

                if (responseCode == HttpURLConnection.HTTP_OK) {
                    InputStream responseBody = urlConnection.getInputStream();
                    InputStreamReader responseBodyReader =
                            new InputStreamReader(responseBody);

                    // The body is read one char at a time until read returns -1, and each char is
                    // appended to result.
                    int data = responseBodyReader.read();

                    while (data != -1) {
                        result += (char) data;
                        data = responseBodyReader.read();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                // The error text is not JSON either. Parsing in onPostExecute fails, and the list
                // stays empty under an error message.
                result = "Hiba: " + e.getMessage();
            } finally {
                try {
                    if (urlConnection != null) {
                        // If disconnect throws, its error text replaces whatever body was already
                        // read.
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
            // Runs on the main thread with the string doInBackground returned.
            progressDialog.dismiss();

            try {

                // An empty string from a non-200 status, or "Hiba: " text, makes this throw. That
                // skips the clear and the adapter and shows the toast.
                JSONArray jsonArray = new JSONArray(s);

                // Cleared first so the list holds only the rows from this response.
                listTura.clear();

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject oneObject = jsonArray.getJSONObject(i);

                    // Pulling items from the array
                    String depo_kod = oneObject.getString("depo_kod");
                    String tura_sorszam = oneObject.getString("tura_sorszam");
                    String tura_megnevezes = oneObject.getString("tura_megnevezes");
                    String tura_datum = oneObject.getString("tura_datum");
                    String suly = oneObject.getString("suly");

                    listTura.add(new Tura(depo_kod, tura_sorszam, tura_megnevezes, tura_datum, suly));
                }

                // The adapter is attached only here, after the list is filled.
                turaLista.setAdapter(turaAdapter);

            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(TuraDepoActivity.this, "HIBA AZ ADATOK LEKÉRÉSEKOR!!!", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
