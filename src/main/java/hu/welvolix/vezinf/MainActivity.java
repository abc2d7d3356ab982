/*
 * Identifies the device by its Android ID and shows it, with the version, in the header. It asks
 * for storage access if it is missing, then fetches the user's record from the server on a
 * background task. The JSON reply's access level picks which set of menu buttons is built and
 * stacked in the layout. Each button's tag is its caption, and one shared click listener switches
 * on that tag to open a screen or exit. A reply that does not parse as JSON, including the task's
 * error strings, gives the exit-only menu.
 */
package hu.welvolix.vezinf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity{

    /**
     * fejlec02 first shows the device ID; once the user lookup parses, it is replaced by the
     * user's name.
     */
    TextView fejlec01, fejlec02;
    /**
     * Set in onCreate before any menu button exists, so screens opened from the menu, such as
     * NyitSzallActivity, find it filled when they send it as the Api_Key header.
     */
    public static String UID;                                               // Eszköz azonosító
    /**
     * Appended to the first header line in onCreate.
     */
    public static String verzioSzam = "10.9";                               // Az alkalmazás verziószáma

    // Kiszolgáló API funkcióinak elérési címe
    public static String szerverEleres = "http://api-server.example:9200/api";

    /**
     * Assigned only when the server reply parses with all three keys.
     */
    Felhasznalo felhasznalo;

    /**
     * Each button array must be as long as its caption array, since menu() indexes both with the
     * same counter; the captions also serve as tags that btnClicked matches, so a caption changed
     * here must change there too.
     */
    Button[] menuGombokTeljes = new Button[5];                              // Teljes jogosultsághoz tartozó menügombok
    String[] menuGombFeliratokTeljes = {"NYITOTT SZÁLLÍTÓLEVELEK", "CIKK INFORMÁCIÓ", "TÚRA INFORMÁCIÓ", "LEKÉRDEZÉSEK", "KILÉPÉS"};

    Button[] menuGombokKorlatozott = new Button[4];                         // Korlátozott jogosultsághoz tartozó menügombok
    String[] menuGombFeliratokKorlatozott = {"NYITOTT SZÁLLÍTÓLEVELEK", "CIKK INFORMÁCIÓ", "TÚRA INFORMÁCIÓ", "KILÉPÉS"};

    Button[] menuGombokTiltott = new Button[1];                             // Tiltott jogosultsághoz tartozó menügombok
    String[] menuGombFeliratokTiltott = {"KILÉPÉS"};

    /**
     * Shared with the lookup task, which creates it in onPreExecute and dismisses it in
     * onPostExecute.
     */
    ProgressDialog progressDialog;                                          // Várakoztató ablak

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The same ID is sent as the request header and used as the last path segment of the user
        // lookup.
        UID = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        fejlec01 = findViewById(R.id.fejlecMain01);
        fejlec02 = findViewById(R.id.fejlecMain02);
        fejlec01.setText(fejlec01.getText() + " - Ver.: " + verzioSzam);
        fejlec02.setText(UID);

        // The permission request does not block; the user lookup below starts at once, whatever
        // the answer.
        if (!checkStoragePermissions())
        {
            requestForStoragePermissions();
        }

        // The result reaches onPostExecute on the UI thread, which builds the menu, so no buttons
        // exist until the request finishes.
        APIlekerdezes get = new APIlekerdezes();
        get.execute(szerverEleres + "/felhasznalo/" + UID);
    }

    // Menügombok generálása
    private void menu(String m) {

        // Empty defaults: an access level other than the three names leaves both arrays empty, so
        // both loops below do nothing and no button appears.
        Button[] menuGombok = {};
        String[] menuGombFeliratok = {};

        switch (m) {
            case "TELJES":
                menuGombok = menuGombokTeljes;
                menuGombFeliratok = menuGombFeliratokTeljes;
                break;
            case "KORLATOZOTT":
                menuGombok = menuGombokKorlatozott;
                menuGombFeliratok = menuGombFeliratokKorlatozott;
                break;
            case "TILTOTT":
                menuGombok =  menuGombokTiltott;
                menuGombFeliratok = menuGombFeliratokTiltott;
                break;
        }

        ConstraintLayout cl = findViewById(R.id.layoutMainUj);
        ConstraintSet set = new ConstraintSet();
        // Cloning copies the layout's existing constraints, so applying the set later keeps the
        // headers in place.
        set.clone(cl);

        // One drawable instance is set as the background of every button.
        GradientDrawable gdBtn = new GradientDrawable();
        gdBtn.setCornerRadius(dptopx(5)); // set corner radius
        gdBtn.setColor(Color.RED); // set color

        for (int j = 0; j < menuGombok.length; j++) {

            menuGombok[j] = new Button(this);
            // A generated ID is needed because ConstraintSet addresses views only by ID.
            menuGombok[j].setId(View.generateViewId());
            menuGombok[j].setTag(menuGombFeliratok[j]);
            menuGombok[j].setText(menuGombFeliratok[j]);
            menuGombok[j].setBackground(gdBtn);
            menuGombok[j].setTextColor(Color.WHITE);
            cl.addView(menuGombok[j]);
            menuGombok[j].setOnClickListener(btnClicked);
        }

        // Builds a vertical chain centred horizontally. With four buttons, button 0's top sits
        // 64dp below the parent's top and button 3's bottom meets the parent's bottom. Each
        // button's bottom joins the next one's top, and each top joins the previous one's bottom.
        for (int n = 0; n < menuGombok.length; n++) {

            if (n == 0) {
                set.connect(menuGombok[n].getId(), ConstraintSet.TOP, cl.getId(), ConstraintSet.TOP, dptopx(64));
            }
            else {
                set.connect(menuGombok[n].getId(), ConstraintSet.TOP, menuGombok[n-1].getId(), ConstraintSet.BOTTOM, 0);

            }
            set.connect(menuGombok[n].getId(), ConstraintSet.START, cl.getId(), ConstraintSet.START, 0);
            set.connect(menuGombok[n].getId(), ConstraintSet.END, cl.getId(), ConstraintSet.END, 0);

            if (n == (menuGombok.length - 1)) {
                set.connect(menuGombok[n].getId(), ConstraintSet.BOTTOM, cl.getId(), ConstraintSet.BOTTOM, 0);
            }
            else {
                set.connect(menuGombok[n].getId(), ConstraintSet.BOTTOM, menuGombok[n+1].getId(), ConstraintSet.TOP, 0);
            }
            // Every button gets a fixed 200dp by 60dp size, converted to pixels.
            set.constrainWidth(menuGombok[n].getId(), dptopx(200));
            set.constrainHeight(menuGombok[n].getId(), dptopx(60));

            // The set accumulates, so the call after the last button applies the constraints of
            // all buttons.
            set.applyTo(cl);
        }
    }

    // Gomb generáláskor a képenyő felbontásából felvett pixelben meghatározott szélesség és magasság  (dp) mennyiségéből képernyő pixel mennyisgeé alakítja
    public static int dptopx(int dp) {
        // Multiplies by the system display density and truncates. At density 2.0, dptopx(60) is
        // 120 pixels. At density 1.5, dptopx(5) is 7.5, which becomes 7.
        return (int)(dp * Resources.getSystem().getDisplayMetrics().density);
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

    // Nyitott szállítólevelek listáját tartalmazó képenyő meghívása
    public void menugombNyitszall() {
        Intent Nyitszall = new Intent(this, NyitSzallActivity.class);
        startActivity(Nyitszall);
    }

    // Cikkinformációk képenyő meghívása
    public void menugombCikkinfo() {
        Intent Cikkinfo = new Intent(this, CikkActivity.class);
        // Of the screens opened here, only the article screen receives the device ID as an extra.
        Cikkinfo.putExtra("UID", UID);
        startActivity(Cikkinfo);
    }

    // Túrainformációk képenyő meghívása
    public void menugombTurainfo() {
        Intent Turainfo = new Intent(this, TuraActivity.class);
        startActivity(Turainfo);
    }

    // Lekérdezéseket tartalmazó képenyő meghívása
    public void menugombLekerdezesek() {
        Intent Lekerdezesek = new Intent(this, LekerdezesekActivity.class);
        startActivity(Lekerdezesek);
    }

    // Az alkalmazás lezárása
    void menugombKilepes() {
        // Closes this activity and removes its task from the recent-apps list.
        finishAndRemoveTask();
    }

    // Menügombokhoz kapcsolt OnClick listener -> a megfelelő képenyő meghívása adott menügombra kattintás nyomán
    View.OnClickListener btnClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag holds the caption set in menu(); only exact caption matches act, and any
            // other tag does nothing.
            switch (v.getTag().toString())
            {
                case "NYITOTT SZÁLLÍTÓLEVELEK":
                    menugombNyitszall();
                    break;
                case "CIKK INFORMÁCIÓ":
                    menugombCikkinfo();
                    break;
                case "TÚRA INFORMÁCIÓ":
                    menugombTurainfo();
                    break;
                case "LEKÉRDEZÉSEK":
                    menugombLekerdezesek();
                    break;
                case "KILÉPÉS":
                    menugombKilepes();
                    break;
            }
        }
    };

    // Program válaszkészségé érdekében a szerver lekerdezessel szálba helyezése
    class APIlekerdezes extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(MainActivity.this);
            progressDialog.setMessage("Adatok lekérése, kérem várjon...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
        @Override
        protected String doInBackground(String... params) {

            // The body is appended one character at a time. On a non-200 status nothing is read
            // and an empty string is returned, which onPostExecute fails to parse, giving the
            // exit-only menu.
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
                return charstring;

            } catch (Exception e) {
                e.printStackTrace();
                // This text is not JSON, so a network failure also ends in the exit-only menu.
                return "HIBA!!! " + e.getMessage();
            }
            finally {
                // The connection is closed on both the success and the failure path. If disconnect
                // throws, this catch's return replaces the string the try block returned.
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
            // The dialog is dismissed before parsing, so it closes whether or not the reply is
            // valid.
            progressDialog.dismiss();
            try {
                JSONObject jo = new JSONObject(s);
                // A missing azonosito, felhasznalo or jogosultsag key throws JSONException and
                // falls to the catch.
                felhasznalo = new Felhasznalo(jo.getString("azonosito"), jo.getString("felhasznalo"), jo.getString("jogosultsag"));
                // The access level text must be exactly "TELJES", "KORLATOZOTT" or "TILTOTT" to
                // produce buttons.
                menu(felhasznalo.getJogosultsag());
                fejlec02.setText(felhasznalo.getFelhasznalo());

            } catch (JSONException e) {
                menu("TILTOTT");
                e.printStackTrace();
            }
        }
    }

    /**
     * From Android 11 (API R) the check is all-files access. Below that, both the read and the
     * write runtime permissions must be granted.
     */
    public boolean checkStoragePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        } else {
            int write = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int read = ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE);

            return read == PackageManager.PERMISSION_GRANTED && write == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * Lets onRequestPermissionsResult recognise the answer to this request.
     */
    private static final int STORAGE_PERMISSION_CODE = 101;

    private void requestForStoragePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // First opens this app's own all-files access settings page; if launching that throws,
            // it falls back to the general all-files access settings list.
            try {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                Uri uri = Uri.fromParts("package", this.getPackageName(), null);
                intent.setData(uri);
                storageActivityResultLauncher.launch(intent);
            } catch (Exception e) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                storageActivityResultLauncher.launch(intent);
            }
        } else {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);
        }
    }

    /**
     * Registered in a field initializer so it exists before the activity starts, as the activity
     * result API requires. The callback ignores the returned result and re-checks the access
     * status, showing a toast only on Android 11 and later.
     */
    private ActivityResultLauncher<Intent> storageActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (Environment.isExternalStorageManager()) {
                            Toast.makeText(MainActivity.this, "Storage Permissions Granted", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(MainActivity.this, "Storage Permissions Denied", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == STORAGE_PERMISSION_CODE) {
            if (grantResults.length > 0) {
                // Index 0 is write and index 1 is read, matching the order of the array passed to
                // requestPermissions.
                boolean write = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                boolean read = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                if (read && write) {
                    Toast.makeText(this, "Storage Permissions Granted", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "Storage Permissions Denied", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
