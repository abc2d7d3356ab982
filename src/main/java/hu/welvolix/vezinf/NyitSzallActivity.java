/*
 * Fetches the open delivery notes from the server on a background task, sending the device ID from
 * MainActivity as the Api_Key header. The task parses the JSON array into NyitSzall objects in a
 * list that the adapter wraps. It binds the adapter to the list view only after parsing succeeds.
 * On a bad reply it shows an error toast and leaves the list empty. Leaving goes through the
 * on-screen back button, which clears the list before finishing.
 */
package hu.welvolix.vezinf;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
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

public class NyitSzallActivity extends AppCompatActivity {

    ProgressDialog progressDialog;

    // A nyitott szállítólevelek listája
    ArrayList<NyitSzall> listNyitSzall = new ArrayList<NyitSzall>();
    /**
     * The adapter wraps the same list object that onPostExecute fills, so rows appear without
     * passing a new list.
     */
    NyitSzallAdapter nyitszallAdapter;

    ListView nyitSzallLista;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nyitszall);

        // Starting the task before the list view is looked up is harmless: onPostExecute runs on
        // the UI thread only after onCreate has returned, so nyitSzallLista is set by then.
        APIlekerdezes get = new APIlekerdezes();
        get.execute(MainActivity.szerverEleres + "/nyitszall");
        nyitszallAdapter = new NyitSzallAdapter(this, listNyitSzall);
        nyitSzallLista = findViewById(R.id.nyitSzallLista);
    }

    // Szerverről lekerdezett JSON tömb feldolgozása, majd strukturálása
    class APIlekerdezes extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(NyitSzallActivity.this);
            progressDialog.setMessage("Adatok lekérése, kérem várjon...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {

            String charstring = "";
            HttpURLConnection urlConnection = null;

            try {
                URL url = new URL(params[0]);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestProperty("Api_Key", MainActivity.UID);
                int responseCode = urlConnection.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    InputStream input = urlConnection.getInputStream();
                    InputStreamReader isw = new InputStreamReader(input);
                    int data = isw.read();
                    while (data != -1) {
                        charstring = charstring + (char) data;
                        data = isw.read();
                    }
                }
                // On a non-200 status the empty string is returned. JSONArray rejects it, so the
                // user sees the error toast.
                return charstring;

            } catch (Exception e) {
                e.printStackTrace();
                return "Hiba: " + e.getMessage();
            }
            finally {
                try {
                    if (urlConnection != null) urlConnection.disconnect();

                } catch (Exception e) {
                    e.printStackTrace();
                    return "Hiba: " + e.getMessage();
                }
            }
        }
        @Override
        protected void onPostExecute(String s) {
            progressDialog.dismiss();
            try {
                JSONArray ja = new JSONArray(s);
                int len = ja.length();

                // Clearing before refilling keeps repeated results from piling up duplicate rows.
                listNyitSzall.clear();

                for (int i=0; i<len; i++){
                    JSONObject jo = ja.getJSONObject(i);
                    // Each array element must hold all six keys. One missing key aborts the whole
                    // parse, and the adapter is never set.
                    listNyitSzall.add(new NyitSzall(jo.getString("idopont"), jo.getString("depo_nev"), jo.getString("vevo_nev"), jo.getString("bolt_nev"), jo.getString("bizonylat_kelte"), jo.getString("osszeg")));
                }

                nyitSzallLista.setAdapter(nyitszallAdapter);
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(NyitSzallActivity.this, "HIBA AZ ADATOK LEKÉRÉSEKOR!!!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Wired from the layout. With the hardware back button doing nothing, this is the way to leave
     * the screen.
     */
    public void visszagombNyitszall(View view) {
        listNyitSzall.clear();
        this.finish();
    }

    // A vissza gomb letiltva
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
}
