/*
 * Lets the user look up Cikk records either by name (at least 3 characters) or by number (at most
 * 7 characters). It then opens LekerdezesParameterekActivity for the row the user taps.
 * cikkinfoKeres checks the input against the checked radio button, starts an APIlekerdezes
 * request, and prepares the adapter and click handler. The task's onPostExecute then refills
 * listCikk from the JSON reply and attaches that adapter. Every adapter wraps the same listCikk,
 * so each search replaces the previous rows in place. The task shows and dismisses progressDialog,
 * and onDestroy also dismisses it.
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

public class ErtekesitesCikkActivity extends AppCompatActivity {
    /**
     * Null until the first search. Each task's onPreExecute creates a new one, and its
     * onPostExecute or onDestroy dismisses it.
     */
    ProgressDialog progressDialog;

    ListView cikkLista;

    /**
     * Backing list for every CikkAdapter built in cikkinfoKeres. It is cleared and refilled rather
     * than replaced, so an adapter made before the reply arrives still sees the new rows.
     */
    ArrayList<Cikk> listCikk = new ArrayList<Cikk>();

    /**
     * Rebuilt on each accepted search. Only onPostExecute attaches it to the list view.
     */
    CikkAdapter cikkAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cikk);
    }

    /**
     * Left empty, so the system back key does nothing. The screen is closed by
     * visszagombCikkinfo's finish().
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
     * Empties the shared result list before the screen finishes.
     */
    public void visszagombCikkinfo(View view) {
        listCikk.clear(); finish();
    }

    /**
     * Runs on the UI thread. execute() calls onPreExecute at once, but onPostExecute is posted to
     * the main thread's queue and cannot run before this method returns. That is why assigning
     * cikkAdapter and cikkLista after execute is still in time.
     */
    public void cikkinfoKeres(View v) {
        EditText keresendoCikk = findViewById(R.id.cikkKeresendo);
        billentyuzetbe(keresendoCikk);
        keresendoCikk.clearFocus();

        RadioGroup radioGroup = findViewById(R.id.valsztocsoportCikk);
        int selectedId = radioGroup.getCheckedRadioButtonId();
        RadioButton selectedButton = findViewById(selectedId);

        // String.matches tests the whole text as a regular expression. These labels contain no
        // regex metacharacters, so it acts as an exact comparison. A button with any other text
        // matches neither branch, and nothing happens.
        if (selectedButton.getText().toString().matches("CIKK NÉV")) {
            // matches("") is true only for truly empty text. Whitespace passes on to the length
            // check; for example, three spaces have length 3 and are sent.
            if (keresendoCikk.getText().toString().matches("")) {
                uzenet(this, "NÉVRÉSZLET MEGADÁSA KÖTELEZŐ!!!");
            } else if (keresendoCikk.getText().length() < 3) {
                uzenet(this, "MINIMUM 3 KARAKTER MEGADÁSA KÖTELEZŐ!!!");
            } else {
                APIlekerdezes apIlekerdezes = new APIlekerdezes();
                // Uri.encode percent-escapes the typed text with UTF-8, so it stays one path
                // segment. For example, "alma körte" becomes "alma%20k%C3%B6rte".
                apIlekerdezes.execute(MainActivity.szerverEleres + "/cikk/cikknev/" + Uri.encode(keresendoCikk.getText().toString()));

                // A new adapter over the same listCikk. It is not attached here but in
                // onPostExecute.
                cikkAdapter = new CikkAdapter(ErtekesitesCikkActivity.this, listCikk);
                cikkLista = findViewById(R.id.cikkLista);

                // setOnItemClickListener replaces any earlier listener, so repeated searches still
                // leave exactly one handler.
                cikkLista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The position is resolved through the attached adapter, so it indexes
                        // listCikk as it stands when the user taps.
                        Cikk kivalasztott = (Cikk) parent.getItemAtPosition(position);
                        Intent parameterek = new Intent(ErtekesitesCikkActivity.this, LekerdezesParameterekActivity.class);
                        // The receiving screen gets the row's key fields as text under kod and
                        // nev, with tipus fixed to "cikk" in both search branches.
                        parameterek.putExtra("kod", kivalasztott.getKod().toString());
                        parameterek.putExtra("nev", kivalasztott.getNev().toString());
                        parameterek.putExtra("tipus", "cikk");
                        startActivity(parameterek);
                    }
                });
            }
        }

        // A separate if rather than an else. Since the two labels differ, at most one branch can
        // match.
        if (selectedButton.getText().toString().matches("CIKKSZÁM")) {
            if (keresendoCikk.getText().toString().matches("")) {
                uzenet(this, "CIKKSZÁM KEZDETÉNEK MEGADÁSA KÖTELEZŐ!!!");
            } else if (keresendoCikk.getText().length() > 7) {
                uzenet(this, "MAXIMUM 7 KARAKTER LEHET A CIKKSZÁM!!!");
            } else {
                APIlekerdezes apIlekerdezes = new APIlekerdezes();
                apIlekerdezes.execute(MainActivity.szerverEleres + "/cikk/cikkszam/" + Uri.encode(keresendoCikk.getText().toString()));

                cikkAdapter = new CikkAdapter(ErtekesitesCikkActivity.this, listCikk);
                cikkLista = findViewById(R.id.cikkLista);

                cikkLista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Cikk kivalasztott = (Cikk) parent.getItemAtPosition(position);
                        Intent parameterek = new Intent(ErtekesitesCikkActivity.this, LekerdezesParameterekActivity.class);
                        parameterek.putExtra("kod", kivalasztott.getKod().toString());
                        parameterek.putExtra("nev", kivalasztott.getNev().toString());
                        parameterek.putExtra("tipus", "cikk");
                        startActivity(parameterek);
                    }
                });
            }
        }
    }

    /**
     * The keyboard is requested only if the view accepts focus. SHOW_IMPLICIT is a request the
     * input method may ignore.
     */
    void billentyuzetbe(View v) {
        if(v.requestFocus()) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Builds the Toast from the egyedi_toast layout so the text size, colour, weight and
     * uzenet_hatter background can be set. The layout is inflated with a null parent because it
     * has no container yet, and the toast shows centred for the short duration.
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
     * Takes the request URL in params[0] and hands the raw body, or an error text, to
     * onPostExecute on the UI thread. No progress is published, so the middle type parameter goes
     * unused.
     */
    class APIlekerdezes extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(ErtekesitesCikkActivity.this);
            progressDialog.setMessage("Adatok lekérése, kérem várjon...");
            // Back presses and outside taps cannot close it; only onPostExecute or onDestroy
            // dismiss it.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            String current = "";

            HttpURLConnection urlConnection = null;
            try{
                // A malformed URL, like a failed connection, ends in the catch below.
                URL url = new URL(params[0]);
                // No request method is set, so the request goes out as a GET.
                urlConnection = (HttpURLConnection) url.openConnection();

                // Authorization
                urlConnection.setRequestProperty("Api_Key", MainActivity.UID);

                // getResponseCode sends the request. The header has to be set before this point,
                // because request properties can no longer change once the connection is made.
                int responseCode = urlConnection.getResponseCode();

                // Any other status returns the empty string. onPostExecute cannot parse that, so
                // it empties the list and shows an error message.
                if(responseCode == HttpURLConnection.HTTP_OK){
                    InputStream in = urlConnection.getInputStream();
                    // No charset is given, so the platform default applies, which is UTF-8 on
                    // Android.
                    InputStreamReader isw = new InputStreamReader(in);

                    int data = isw.read();
                    while (data != -1) {
                        // read() returns a UTF-16 char or -1, so the cast keeps accented letters
                        // intact.
                        current += (char) data;
                        data = isw.read();
                    }
                }

                // The finally block still runs after this return and disconnects.
                return current;

            }
            catch (Exception e) {
                e.printStackTrace();
                // Errors come back as "Hiba: ..." text rather than JSON, so the parse in
                // onPostExecute throws and the list is emptied.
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
                    // A return inside finally overrides the value already returned. A disconnect
                    // that throws therefore turns even a good body into "Hiba: ...".
                    return "Hiba: " + e.getMessage();
                }
            }
        }

        @Override
        protected void onPostExecute(String s) {
            // Dismissed before parsing, so the dialog closes on both the success path and the
            // error path.
            progressDialog.dismiss();
            try {
                // A reply that is a JSON object instead of an array also throws here. "[]" yields
                // an empty list and no error message.
                JSONArray jsonArray = new JSONArray(s);
                // If a later element lacks one of the four fields, getString throws after this
                // clear, and the list is emptied below.
                listCikk.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Throws, and so empties the list, if an element is not a JSON object.
                    JSONObject oneObject = jsonArray.getJSONObject(i);
                    // Pulling items from the array
                    listCikk.add(new Cikk(oneObject.getString("cikk_kod"), oneObject.getString("cikk_nev"), oneObject.getString("cikk_afa"), oneObject.getString("cikk_vonalkod")));
                }
                // Attaching the adapter built for this search is what makes the ListView show the
                // refilled listCikk.
                cikkLista.setAdapter(cikkAdapter);
            } catch (JSONException e) {
                e.printStackTrace();
                listCikk.clear();
                // Still attached, so the ListView shows the emptied list rather than the previous
                // search's rows.
                cikkLista.setAdapter(cikkAdapter);
                uzenet(ErtekesitesCikkActivity.this, "HIBA AZ ADATOK LEKÉRÉSEKOR!!!");
            }
        }
    }
}
