/*
 * Collects the parameters for one sales query: it reads a code, a name and a query type from the
 * launching intent, takes a start and an end date from date pickers, and reads four radio-group
 * choices. lekerdezesParameterLekerdezes checks the dates, turns each choice into a short code and
 * builds a server URL from them. It then starts APIlekerdezes, which shows the wait dialog, calls
 * the URL and reports the result in a toast. When the output choice is the device, it saves the
 * reply as an .xlsx file and opens it in a spreadsheet viewer.
 */
package hu.welvolix.vezinf;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

public class LekerdezesParameterekActivity extends AppCompatActivity {

    /**
     * Shows the code from the intent; its text is later put into the request URL as a path
     * segment.
     */
    TextView kod;
    TextView nev;
    /**
     * Query type from the intent, used as the URL segment after "/ertekesites/"; it stays empty if
     * the activity starts without extras.
     */
    String tipus="";
    /**
     * Created in onPreExecute and shared by the task and onDestroy, so whichever runs later finds
     * it already set.
     */
    ProgressDialog progressDialog;
    EditText kezdoDatum;
    EditText vegDatum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lekerdezes_parameterek);

        kod=findViewById(R.id.lekerdezesParameterKod);
        nev=findViewById(R.id.lekerdezesParameterNev);

        Intent input = getIntent();
        Bundle bundle = input.getExtras();
        // With extras present, all three keys must be in them, because calling toString on a
        // missing key would throw.
        if (bundle != null) {
            kod.setText(bundle.get("kod").toString());
            nev.setText(bundle.get("nev").toString());
            tipus=bundle.get("tipus").toString();
        }

        kezdoDatum = findViewById(R.id.lekerdezesParameterKezdoDatum);
        // Tapping the start-date field opens a picker instead of relying only on typed input; the
        // picked date is written back as text.
        kezdoDatum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                DatePickerDialog.OnDateSetListener datesetlistener = new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year,
                                          int month, int dayOfMonth) {

                        // The picker's month is zero-based, so one is added; month and day get a
                        // leading zero, so month index 2 and day 5 become "-03-05", matching the
                        // yyyy-MM-dd pattern checked later.
                        String honapSzoveg="";
                        if (String.valueOf(month + 1).length()==1) {
                            honapSzoveg="0"+String.valueOf(month + 1);
                        } else {
                            honapSzoveg=String.valueOf(month + 1);
                        }
                        String napSzoveg="";
                        if (String.valueOf(dayOfMonth).length()==1) {
                            napSzoveg="0"+String.valueOf(dayOfMonth);
                        } else {
                            napSzoveg=String.valueOf(dayOfMonth);
                        }
                        kezdoDatum.setText(year + "-"
                                + honapSzoveg + "-" + napSzoveg);
                    }
                };

                // date picker dialog
                final Calendar c = Calendar.getInstance();
                // The picker opens on today's date rather than on the date already in the field.
                int ev = c.get(Calendar.YEAR);
                int honap = c.get(Calendar.MONTH);
                int nap = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog picker =
                        new DatePickerDialog(LekerdezesParameterekActivity.this,
                                datesetlistener, ev, honap, nap);
                picker.show();

            }
        });


        vegDatum = findViewById(R.id.lekerdezesParameterVegDatum);
        // Same picker and formatting as the start date, but it fills the end-date field.
        vegDatum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                DatePickerDialog.OnDateSetListener datesetlistener = new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year,
                                          int month, int dayOfMonth) {

                        String honapSzoveg="";
                        if (String.valueOf(month + 1).length()==1) {
                            honapSzoveg="0"+String.valueOf(month + 1);
                        } else {
                            honapSzoveg=String.valueOf(month + 1);
                        }
                        String napSzoveg="";
                        if (String.valueOf(dayOfMonth).length()==1) {
                            napSzoveg="0"+String.valueOf(dayOfMonth);
                        } else {
                            napSzoveg=String.valueOf(dayOfMonth);
                        }
                        vegDatum.setText(year + "-"
                                + honapSzoveg + "-" + napSzoveg);
                    }
                };

                // date picker dialog
                final Calendar c = Calendar.getInstance();
                int ev = c.get(Calendar.YEAR);
                int honap = c.get(Calendar.MONTH);
                int nap = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog picker =
                        new DatePickerDialog(LekerdezesParameterekActivity.this,
                                datesetlistener, ev, honap, nap);
                picker.show();

            }
        });

    }

    /**
     * The back key is swallowed, so the screen is left only through visszagombLekerdezesParameter.
     */
    @Override
    public void onBackPressed() {
        return;
    }

    // The wait dialog closes with the screen (a rotation, say), so its window does not leak and
    // the running task's later dismiss finds it already closed.
    @Override
    protected void onDestroy() {
        if (progressDialog != null) progressDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Click handler of the back button; finish returns to the screen that launched this one.
     */
    public void visszagombLekerdezesParameter(View view) {
        finish();
    }

    /**
     * Button handler that checks the inputs, in order: both dates present, both parseable, start
     * not after end. Each failure shows a toast and starts no request.
     */
    public void lekerdezesParameterLekerdezes(View view) {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date kezdo = null;
        Date veg = null;
        String idoBontas="";
        String cegBontas="";
        String partnerBontas="";
        String eszkozMail="";

        // matches("") is true only for an empty field. The single | evaluates both sides, which
        // has no effect here because neither has side effects.
        if (kezdoDatum.getText().toString().matches("") |
                vegDatum.getText().toString().matches("")) {
            uzenet(LekerdezesParameterekActivity.this,"DÁTUMOK MEGADÁSA KÖTELEZŐ!!!");
        } else {
            // The parsed Date values are used only for the order check; the URL is built from the
            // raw field text.
            try {
                kezdo=formatter.parse(kezdoDatum.getText().toString());
                veg=formatter.parse(vegDatum.getText().toString());
            } catch (ParseException e) {
                e.printStackTrace();
                uzenet(LekerdezesParameterekActivity.this, "A DÁTUM FORMÁTUMA: ÉÉÉÉ-HH-NN!!!");
                return;
            }

            // Equal dates pass, so a single-day range is allowed.
            if (kezdo.after(veg)) {
                uzenet(LekerdezesParameterekActivity.this, "KEZDŐ DÁTUM NEM LEHET KÉSŐBBI A VÉG DÁTUMNÁL!!!");
            }
            else {

                // Each group's choice is read from the checked button's visible label, so the case
                // strings must match the layout's labels exactly; an unmatched label leaves the
                // code as "".
                RadioGroup idobontas = findViewById(R.id.valsztocsoportLekerdezesParameterIdo);
                int idobontasSelected = idobontas.getCheckedRadioButtonId();
                RadioButton idobontasValasztott = findViewById(idobontasSelected);
                String idobontasSzoveg=idobontasValasztott.getText().toString();
                switch (idobontasSzoveg) {
                    case "ÖSSZESEN":
                        idoBontas="ossz";
                        break;
                    case "NAPI":
                        idoBontas="napi";
                        break;
                    case "HAVI":
                        idoBontas="havi";
                        break;
                }

                RadioGroup cegbontas = findViewById(R.id.valsztocsoportLekerdezesParameterCeg);
                int cegbontasSelected = cegbontas.getCheckedRadioButtonId();
                RadioButton cegbontasValasztott = findViewById(cegbontasSelected);
                String cegBontasSzoveg=cegbontasValasztott.getText().toString();
                switch (cegBontasSzoveg) {
                    case "ÖSSZESEN":
                        cegBontas="ossz";
                        break;
                    case "DEPÓNKÉNT":
                        cegBontas="depo";
                        break;
                }

                RadioGroup partnerbontas = findViewById(R.id.valsztocsoportLekerdezesParameterPartner);
                int partnerbontasSelected = partnerbontas.getCheckedRadioButtonId();
                RadioButton partnerbontasValasztott = findViewById(partnerbontasSelected);
                String partnerSzoveg=partnerbontasValasztott.getText().toString();
                switch (partnerSzoveg) {
                    case "ÖSSZESEN":
                        partnerBontas="ossz";
                        break;
                    case "PARTNERENKÉNT":
                        partnerBontas="part";
                        break;
                }

                RadioGroup kimenet = findViewById(R.id.valsztocsoportLekerdezesParameterKimenet);
                int kimenetSelected = kimenet.getCheckedRadioButtonId();
                RadioButton kimenetValasztott = findViewById(kimenetSelected);
                String kimenetSzoveg = kimenetValasztott.getText().toString();
                switch (kimenetSzoveg) {
                    case "ESZKÖZ":
                        eszkozMail="eszkoz";
                        break;
                    case "E-MAIL":
                        eszkozMail="mail";
                        break;
                }

                // Task arguments in order: the request URL, the local file name and the output
                // mode.
                String[] parameterek=new String[3];
                @SuppressLint("StaticFieldLeak") APIlekerdezes apIlekerdezes;

                apIlekerdezes = new APIlekerdezes();
                // The three breakdown codes are joined with no separator; for example NAPI,
                // DEPÓNKÉNT and ÖSSZESEN give the segment "napidepoossz", and the dates are sent
                // without dashes as yyyyMMdd.
                parameterek[0]=MainActivity.szerverEleres+"/ertekesites/"+
                        tipus+ "/"+
                        kod.getText() + "/"+
                        kezdoDatum.getText().toString().replaceAll("-","")
                        +"/"+vegDatum.getText().toString().replaceAll("-","")+
                        "/"+idoBontas+cegBontas+partnerBontas+"/"+eszkozMail;

                // The file name carries the same joined codes, for example
                // lekerdezes_cikk_napidepoossz.xlsx, so repeating a query with the same breakdown
                // replaces the earlier file.
                parameterek[1]="lekerdezes_cikk_"+idoBontas+cegBontas+partnerBontas + ".xlsx";
                parameterek[2]=eszkozMail;
                apIlekerdezes.execute(parameterek);

            }
        }
    }

    /**
     * Shows a short toast, centred on screen, built from the egyedi_toast layout with bold white
     * text and the uzenet_hatter background; it serves both validation errors and task results.
     */
    void uzenet(Context context, String uzenet){
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.egyedi_toast, null);
        TextView uzi = layout.findViewById(R.id.toastSzoveg);
        uzi.setText(uzenet);
        uzi.setTextSize(18);
        uzi.setTextColor(Color.WHITE);
        uzi.setTypeface(null, Typeface.BOLD);
        uzi.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);

        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);

        layout.setBackgroundResource(R.drawable.uzenet_hatter);
        toast.setView(layout);
        toast.show();
    }


    /**
     * Inner, non-static task, so it can reach the activity's dialog, context and startActivity.
     */
    @SuppressLint("StaticFieldLeak")
    class APIlekerdezes extends AsyncTask<String, String, String> {

        /**
         * Runs on the UI thread before the download; the dialog cannot be cancelled, so the user
         * waits until onPostExecute dismisses it.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(LekerdezesParameterekActivity.this);
            progressDialog.setMessage("Adatok lekérése, kérem várjon...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        /**
         * Downloads the report on a worker thread and returns the text that onPostExecute shows:
         * the success message, or a "Hiba:" message from the HTTP status, an exception or the
         * viewer step.
         */
        @Override
        protected String doInBackground(String... params) {
            String hibaUzenet=null;
            HttpURLConnection urlConnection = null;
            String current = "LEKÉRDEZÉS ELKÉSZÜLT...";
            BufferedInputStream in = null;


            // Files go in a VezInf folder under external storage, created if it is missing.
            String root = Environment.getExternalStorageDirectory() +"/VezInf";
            String fileName=params[1];
            FileOutputStream fout = null;
            File fajl = new File(root, fileName);

            if (!(new File(root).exists())){
                new File(root).mkdir();
            }

            try{
                URL url = new URL(params[0]);

                urlConnection = (HttpURLConnection) url.openConnection();
                // The API key header comes from MainActivity.UID.
                urlConnection.setRequestProperty("Api_Key", MainActivity.UID);

                int status = urlConnection.getResponseCode();
                // Only a 200 response is read; any other status writes no file and is returned
                // as an error.
                if (status == HttpURLConnection.HTTP_OK) {
                    // With the e-mail output, the body is not read and no file is written, so the
                    // success message is returned.
                    if(params[2]=="eszkoz") {
                        in = new BufferedInputStream(urlConnection.getInputStream());

                        fout = new FileOutputStream(fajl);
                        byte[] data = new byte[1024];
                        int count;
                        // Copies the body in 1024-byte chunks until read returns -1 at the end of
                        // the stream.
                        while ((count = in.read(data)) != -1) {
                            fout.write(data, 0, count);
                        }
                    }
                } else {
                    hibaUzenet = "Hiba: " + status + " " + urlConnection.getResponseMessage();
                }
            }
            catch (Exception e) {
                e.printStackTrace();
                hibaUzenet="Hiba: "+e.getMessage();
            }
            finally{
                try {
                    // Ez lépteti meg az Excel könyvet....
                    if(params[2]=="eszkoz") {
                        if (in != null) {
                            in.close();
                        }
                        if (fout != null) {
                            fout.close();
                        }
                    }

                    // A failed download opens no viewer.
                    if (params[2]=="eszkoz" && hibaUzenet == null) {
                        // The file is shared through a FileProvider URI under the
                        // "hu.welvolix.vezinf.provider" authority, and read permission is granted
                        // with the intent, so the viewer app can open it.
                        Uri filepathReadable = FileProvider.getUriForFile(Objects.requireNonNull(LekerdezesParameterekActivity.this.
                                        getApplicationContext()), "hu.welvolix.vezinf.provider",
                                fajl);

                        Intent target = new Intent(Intent.ACTION_VIEW);
                        target.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        target.setDataAndType(filepathReadable, "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
                        target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(target);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    // A close or open failure replaces the success text, but a download error
                    // recorded earlier is still returned first.
                    current="Hiba: "+e.getMessage();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any other failure here returns at once, before the connection is
                    // disconnected below.
                    return "Hiba: "+e.getMessage();
                }

                if (urlConnection != null) {
                    urlConnection.disconnect();
                }

            }

            // a letöltés hibája elsőbbséget élvez a megnyitás hibájával szemben
            if (hibaUzenet != null) {
                return hibaUzenet;
            }

            return current;
        }

        /**
         * Back on the UI thread: closes the wait dialog and shows the returned text.
         */
        @Override
        protected void onPostExecute(String s) {
            progressDialog.dismiss();
            uzenet(LekerdezesParameterekActivity.this, s);

        }

    }

}
