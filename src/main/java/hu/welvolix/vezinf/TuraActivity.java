/*
 * Shows the tour screen and opens TuraDepoActivity for the depot whose button was tapped, passing
 * the depot's code and display name as the extras "depo_kod" and "depo_nev". The five button
 * handlers differ only in those two strings. Each handler is public, returns void and takes a
 * View, which is the signature Android's onClick binding needs.
 */
package hu.welvolix.vezinf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class TuraActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tura);
    }

    /**
     * The system back key does nothing here because super is not called, so visszagombTurainfo is
     * the only way this screen closes itself.
     */
    @Override
    public void onBackPressed() {
        // tiltjuk a vissza gombot, helyette a Vissza gombot alkalmazza a felhasználó
    }

    /**
     * Each handler starts a new TuraDepoActivity on top of this one, so leaving that screen lands
     * back here.
     */
    public void turagomb_10001(View view){
        Intent indit = new Intent(this, TuraDepoActivity.class);
        indit.putExtra("depo_kod","1053770101");
        indit.putExtra("depo_nev","KÖRMEND");
        startActivity(indit);
    }
    public void turagomb_10002(View view){
        Intent indit = new Intent(this, TuraDepoActivity.class);
        indit.putExtra("depo_kod","1053770102");
        indit.putExtra("depo_nev","CELLDÖMÖLK");
        startActivity(indit);
    }
    public void turagomb_10003(View view){
        Intent indit = new Intent(this, TuraDepoActivity.class);
        indit.putExtra("depo_kod","1053770103");
        indit.putExtra("depo_nev","SZOMBATHELY");
        startActivity(indit);
    }
    public void turagomb_10005(View view){
        Intent indit = new Intent(this, TuraDepoActivity.class);
        indit.putExtra("depo_kod","1053770105");
        indit.putExtra("depo_nev","PÁPA");
        startActivity(indit);
    }
    public void turagomb_10007(View view){
        Intent indit = new Intent(this, TuraDepoActivity.class);
        indit.putExtra("depo_kod","1053770107");
        indit.putExtra("depo_nev","SOPRON");
        startActivity(indit);
    }

    /**
     * finish() removes this activity and returns to the one below it in the back stack.
     */
    public void visszagombTurainfo(View view){   // Vissza gomb
        finish();  //bezárjuk az aktuális activity-t
    }
}
