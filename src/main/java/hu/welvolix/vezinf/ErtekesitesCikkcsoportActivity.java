/*
 * Fetches the full Cikkcsoport list from the server as soon as the screen opens. Tapping a row
 * opens LekerdezesParameterekActivity with tipus "cikkcsoport". cikkcsoportinfo starts an
 * APIlekerdezes request and prepares the adapter and click handler, and the task's onPostExecute
 * fills listCikkcsoport from the JSON reply and attaches the adapter. The task shows and dismisses
 * progressDialog, and onDestroy also dismisses it.
 */
package hu.welvolix.vezinf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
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

public class ErtekesitesCikkcsoportActivity extends AppCompatActivity {
    ProgressDialog progressDialog;
    ListView cikkcsoportLista;

    /**
     * Backing list of cikkcsoportAdapter, filled in place by onPostExecute.
     */
    ArrayList<Cikkcsoport> listCikkcsoport = new ArrayList<Cikkcsoport>();
    CikkcsoportAdapter cikkcsoportAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cikkcsoport);

        // Runs on every onCreate, so each new instance of the screen fetches the list again.
        cikkcsoportinfo();
    }

    /**
     * Empty, so the back key does nothing. The screen closes through visszagombCikkcsoportinfo.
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

    public void visszagombCikkcsoportinfo(View view) {
        listCikkcsoport.clear(); finish();
    }

    /**
     * onPostExecute is queued on the main thread and cannot run before this method returns. The
     * adapter and list view assigned after execute() are therefore ready when it uses them.
     */
    public void cikkcsoportinfo() {
        APIlekerdezes apIlekerdezes = new APIlekerdezes();
        // A fixed path with no user input appended.
        apIlekerdezes.execute(MainActivity.szerverEleres + "/cikkcsoport");

        cikkcsoportAdapter = new CikkcsoportAdapter(ErtekesitesCikkcsoportActivity.this, listCikkcsoport);
        cikkcsoportLista = findViewById(R.id.cikkcsoportLista);

        cikkcsoportLista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is resolved through the adapter into listCikkcsoport as it stands
                // when the user taps.
                Cikkcsoport kivalasztott = (Cikkcsoport) parent.getItemAtPosition(position);
                Intent parameterek = new Intent(ErtekesitesCikkcsoportActivity.this, LekerdezesParameterekActivity.class);
                parameterek.putExtra("kod", kivalasztott.getKod().toString());
                parameterek.putExtra("nev", kivalasztott.getNev().toString());
                parameterek.putExtra("tipus", "cikkcsoport");
                startActivity(parameterek);
            }
        });
    }

    class APIlekerdezes extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Kept in the activity field so onDestroy can close it too.
            progressDialog = new ProgressDialog(ErtekesitesCikkcsoportActivity.this);
            progressDialog.setMessage("Adatok lekérése, kérem várjon...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            String current = "";

            HttpURLConnection urlConnection = null;
            try{
                // Any failure here or in the connection ends in the catch below.
                URL url = new URL(params[0]);
                urlConnection = (HttpURLConnection) url.openConnection();

                // Authorization
                urlConnection.setRequestProperty("Api_Key", MainActivity.UID);

                // Sends the request. The Api_Key header must already be set, since request
                // properties cannot change after connecting.
                int responseCode = urlConnection.getResponseCode();

                // Non-200 responses yield "". That makes the JSON parse in onPostExecute throw and
                // leaves the list empty under an error message.
                if(responseCode == HttpURLConnection.HTTP_OK){
                    InputStream in = urlConnection.getInputStream();
                    // No charset is given, so Android's default, UTF-8, decodes the body.
                    InputStreamReader isw = new InputStreamReader(in);

                    int data = isw.read();
                    while (data != -1) {
                        current += (char) data;
                        data = isw.read();
                    }
                }

                // The finally block still disconnects after this return.
                return current;

            }
            catch (Exception e) {
                e.printStackTrace();
                // This text is not JSON, so onPostExecute ends in its error toast.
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
                    // A return in finally overrides the try's result. A failing disconnect thus
                    // replaces even a good body with this error text.
                    return "Hiba: " + e.getMessage();
                }
            }
        }

        @Override
        protected void onPostExecute(String s) {
            // Dismissed first, so the dialog closes however parsing ends.
            progressDialog.dismiss();
            try {
                // A "Hiba: ..." string or an empty body throws here. An error message is shown,
                // and no adapter is set.
                JSONArray jsonArray = new JSONArray(s);
                // Cleared only after the array has parsed, so a reply that is not a JSON array
                // leaves the list unchanged.
                listCikkcsoport.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject oneObject = jsonArray.getJSONObject(i);
                    // Pulling items from the array
                    listCikkcsoport.add(new Cikkcsoport(oneObject.getString("csc_kod"), oneObject.getString("csc_nev")));
                }
                // This is the only place the adapter is attached. The ListView stays blank until a
                // reply parses completely; a missing key partway through leaves the rows unshown.
                cikkcsoportLista.setAdapter(cikkcsoportAdapter);
            } catch (JSONException e) {
                e.printStackTrace();
                // A plain system toast, unlike the custom uzenet toast used on the search screens.
                Toast.makeText(ErtekesitesCikkcsoportActivity.this, "HIBA AZ ADATOK LEKÉRÉSEKOR!!!", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
