/*
 * Builds the query menu at runtime: four red buttons with rounded corners are added to a
 * ConstraintLayout and linked top to bottom into a vertical chain. Each button is tagged with its
 * label. One shared listener reads the tag and opens the matching sales query activity.
 */
package hu.welvolix.vezinf;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

public class LekerdezesekActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lekerdezesek);

        // Dinamikus menü
        menu();
    }

    private  void menu() {
        // The labels serve as both button text and tags; they must stay identical to the case
        // strings in btnClicked, or a button opens nothing.
        Button[] menuGombok=new Button[4];
        String[] menuGombFeliratok={"CIKK","CIKKCSOPORT","PARTNER (VEVŐ)","FŐ SZÁLLÍTÓ"};
        ConstraintLayout cl=findViewById(R.id.layoutLekerdezesek);
        ConstraintSet set = new ConstraintSet();
        // The set starts as a copy of the layout's existing constraints, so applying it keeps
        // them.
        set.clone(cl);

        // One drawable instance is shared as the background of all four buttons.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(dptopx(5));
        gradientDrawable.setColor(Color.RED);

        for (int i=0; i<menuGombok.length; i++)
        {   menuGombok[i]=new Button(this);
            // Generated IDs are needed because ConstraintSet refers to views only by ID.
            menuGombok[i].setId( View.generateViewId());
            menuGombok[i].setTag(menuGombFeliratok[i]);
            menuGombok[i].setText(menuGombFeliratok[i]);
            menuGombok[i].setBackground(gradientDrawable);
            menuGombok[i].setTextColor(Color.WHITE);
            cl.addView(menuGombok[i]);
            menuGombok[i].setOnClickListener(btnClicked);
        }

        for (int i=0; i<menuGombok.length; i++) {
            // The first button hangs from the parent's top with a 64 dp margin. Each later button
            // hangs from the one above it, and each links down to the next; the last links to the
            // parent's bottom. Together these form a vertical chain.
            if (i==0) {
                set.connect(menuGombok[i].getId(),
                        ConstraintSet.TOP,
                        cl.getId(),
                        ConstraintSet.TOP,
                        dptopx(4*16));
            }
            else {
                set.connect(menuGombok[i].getId(),
                        ConstraintSet.TOP,
                        menuGombok[i-1].getId(),
                        ConstraintSet.BOTTOM,
                        0);
            }
            // Linking start and end to the parent centres each button horizontally within its
            // fixed 200 dp width.
            set.connect(menuGombok[i].getId(),
                    ConstraintSet.START,
                    cl.getId(),
                    ConstraintSet.START,
                    0);

            set.connect(menuGombok[i].getId(),
                    ConstraintSet.END,
                    cl.getId(),
                    ConstraintSet.END,
                    0);

            if (i==menuGombok.length-1) {
                set.connect(menuGombok[i].getId(),
                        ConstraintSet.BOTTOM,
                        cl.getId(),
                        ConstraintSet.BOTTOM,
                        0);
            }
            else
            {
                set.connect(menuGombok[i].getId(),
                        ConstraintSet.BOTTOM,
                        menuGombok[i+1].getId(),
                        ConstraintSet.TOP,
                        0);
            }

            set.constrainWidth(menuGombok[i].getId(), dptopx(200));
            set.constrainHeight(menuGombok[i].getId(), dptopx(60));

            // Applied on every pass; all buttons were added in the first loop, so every ID the set
            // refers to already exists.
            set.applyTo(cl);
        }

    }

    /**
     * Converts dp to whole pixels using the system display density and truncates; at density 2.0,
     * 5 dp gives 10 px.
     */
    public static int dptopx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * The tag holds the label string; a tag outside the four cases does nothing.
     */
    View.OnClickListener btnClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            String valasztasMenuElem=v.getTag().toString();
            switch (valasztasMenuElem) {
                case "CIKK":
                    menugombErtekesitesCikk();
                    break;
                case "CIKKCSOPORT":
                    menugombErtekesitesCikkcsoport();
                    break;
                case "PARTNER (VEVŐ)":
                    menugombErtekesitesPartner();
                    break;
                case "FŐ SZÁLLÍTÓ":
                    menugombErtekesitesFoszallito();
                    break;
            }
        }
    };

    public void menugombErtekesitesCikk() {
        Intent ErtekesitesCikk = new Intent(this, ErtekesitesCikkActivity.class);
        startActivity(ErtekesitesCikk);
    }
    public void menugombErtekesitesCikkcsoport() {
        Intent ErtekesitesCikkcsoport = new Intent(this, ErtekesitesCikkcsoportActivity.class);
        startActivity(ErtekesitesCikkcsoport);
    }
    public void menugombErtekesitesPartner() {
        Intent ErtekesitesPartner = new Intent(this, ErtekesitesPartnerActivity.class);
        startActivity(ErtekesitesPartner);
    }
    public void menugombErtekesitesFoszallito() {
        Intent ErtekesitesFoszallito = new Intent(this, ErtekesitesFoszallitoActivity.class);
        startActivity(ErtekesitesFoszallito);
    }

    /**
     * The back key is ignored; the screen closes only through visszagombLekerdezesek.
     */
    @Override
    public void onBackPressed() {
        return;
    }

    public void visszagombLekerdezesek(View view) {
        finish();
    }

}
