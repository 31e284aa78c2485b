/*
 * Shows a grid of 22 Major Arcana card images, all of which use this activity as their click
 * listener. A click maps the image's view id to a card title and opens a dialog for choosing
 * Upright or Reversed. On OK it starts CardDetail with EXTRA_SESSION_ID holding the title, with "
 * Reversed" appended when Reversed was picked, and with FROM set to the from field. The
 * selectedItem field is shared between the dialog's choice listener and its OK listener, and each
 * new dialog resets it.
 */
package com.solbetec.krul.tarothorroscope;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

public class MajorArcana extends AppCompatActivity implements View.OnClickListener {

    /**
     * 22 card images in all: 14 on this line and 8 on the next, each bound in Initialization.
     */
    private ImageView fool,magician,priestress,empress,emperor,hiero,lovers,chariot,justice,hermit,fortune,strength,hang,death;
    private ImageView tem,devil,tower,star,moon,sun,judge,world;
    /**
     * Holds the title of the last card clicked; openAlert receives the title as its argument, so
     * this field only records it.
     */
    String name="";
    /**
     * Set to null when a dialog opens and filled in by that dialog's choice listener; the OK
     * listener reads it.
     */
    String selectedItem;
    /** The list the cards come from, sent to CardDetail as FROM; MinorArcana sets "MINOR". */
    String from="MAJOR";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_major_arcana);

        Initialization();
    }

    /**
     * Must run after setContentView, because findViewById searches the inflated layout and would
     * find none of these ids before it.
     */
    public void Initialization(){

        fool=(ImageView)findViewById(R.id.foolbtn);
        magician=(ImageView)findViewById(R.id.magicianbtn);
        priestress=(ImageView)findViewById(R.id.priestressbtn);
        empress=(ImageView)findViewById(R.id.empressbtn);
        emperor=(ImageView)findViewById(R.id.emperorbtn);
        hiero=(ImageView)findViewById(R.id.hierophantbtn);
        lovers=(ImageView)findViewById(R.id.loversbtn);
        chariot=(ImageView)findViewById(R.id.chariotbtn);
        justice=(ImageView)findViewById(R.id.justicebtn);
        hermit=(ImageView)findViewById(R.id.hermitbtn);
        fortune=(ImageView)findViewById(R.id.fortunebtn);
        strength=(ImageView)findViewById(R.id.strengthbtn);
        hang=(ImageView)findViewById(R.id.hangedbtn);
        death=(ImageView)findViewById(R.id.deathbtn);
        tem=(ImageView)findViewById(R.id.tempbtn);
        devil=(ImageView)findViewById(R.id.devilbtn);
        tower=(ImageView)findViewById(R.id.towerbtn);
        star=(ImageView)findViewById(R.id.starbtn);
        moon=(ImageView)findViewById(R.id.moonbtn);
        sun=(ImageView)findViewById(R.id.sunbtn);
        judge=(ImageView)findViewById(R.id.judgebtn);
        world=(ImageView)findViewById(R.id.worldbtn);
        fool.setOnClickListener(this);
        magician.setOnClickListener(this);
        priestress.setOnClickListener(this);
        empress.setOnClickListener(this);
        emperor.setOnClickListener(this);
        hiero.setOnClickListener(this);
        lovers.setOnClickListener(this);
        chariot.setOnClickListener(this);
        justice.setOnClickListener(this);
        hermit.setOnClickListener(this);
        fortune.setOnClickListener(this);
        strength.setOnClickListener(this);
        hang.setOnClickListener(this);
        death.setOnClickListener(this);
        tem.setOnClickListener(this);
        devil.setOnClickListener(this);
        tower.setOnClickListener(this);
        star.setOnClickListener(this);
        moon.setOnClickListener(this);
        sun.setOnClickListener(this);
        judge.setOnClickListener(this);
        world.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        // The cast holds because Initialization registers only ImageViews; a click whose id
        // matches no branch does nothing.
        ImageView b = (ImageView)v;
        // Each branch stores the card's display title and opens the position dialog; for example,
        // tapping hangedbtn yields "The Hanged Man". These titles are passed on to CardDetail
        // exactly as written.
        if(R.id.foolbtn==b.getId()){
            name="The Fool";
            openAlert(name);
        }
        else if(R.id.magicianbtn==b.getId()){
            name="The Magician";
            openAlert(name);
        }else if(R.id.priestressbtn==b.getId()){
            name="The High Priestess";
            openAlert(name);
        }
        else if(R.id.empressbtn==b.getId()){
            name="The Empress";
            openAlert(name);
        }else if(R.id.emperorbtn==b.getId()){
            name="The Emperor";
            openAlert(name);
        }else if(R.id.hierophantbtn==b.getId()){
            name="The Hierophant";
            openAlert(name);
        }else if(R.id.loversbtn==b.getId()){
            name="The Lovers";
            openAlert(name);
        }else if(R.id.chariotbtn==b.getId()){
            name="The Chariot";
            openAlert(name);
        }else if(R.id.justicebtn==b.getId()){
            name="Justice";
            openAlert(name);
        }else if(R.id.hermitbtn==b.getId()){
            name="Hermit";
            openAlert(name);
        }

        else if(R.id.fortunebtn==b.getId()){
            name="The Wheel Of Fortune";
            openAlert(name);
        }
        else if(R.id.strengthbtn==b.getId()){
            name="Strength";
            openAlert(name);
        }
        else if(R.id.hangedbtn==b.getId()){
            name="The Hanged Man";
            openAlert(name);
        }
        else if(R.id.deathbtn==b.getId()){
            name="Death";
            openAlert(name);
        }
        else if(R.id.tempbtn==b.getId()){
            name="Temperance";
            openAlert(name);
        }
        else if(R.id.devilbtn==b.getId()){
            name="The Devil";
            openAlert(name);
        }
        else if(R.id.towerbtn==b.getId()){
            name="The Tower";
            openAlert(name);
        }
        else if(R.id.starbtn==b.getId()){
            name="The Star";
            openAlert(name);
        }
        else if(R.id.moonbtn==b.getId()){
            name="The Moon";
            openAlert(name);
        }
        else if(R.id.sunbtn==b.getId()){
            name="The Sun";
            openAlert(name);
        }
        else if(R.id.judgebtn==b.getId()){
            name="Judgment";
            openAlert(name);
        }
        else if(R.id.worldbtn==b.getId()){
            name="The World";
            openAlert(name);
        }

    }
    /**
     * Name is captured by the OK listener, so the title used is the one for this dialog even if
     * the name field changes later.
     */
    public void openAlert(String Name){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Choose Position");


        final String[] position = new String[]{"Upright", "Reversed"};
        // Reset so that a choice made in an earlier dialog does not carry over into this one.
        selectedItem = null;


        // -1 means no position is preselected, so selectedItem is set only when the user taps a
        // choice in this dialog.
        builder.setSingleChoiceItems(position, -1, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedItem = position[which];
            }
        });

        // OK is the only button, so closing the dialog any other way starts nothing.
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener(){

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // no position chosen counts as upright
                if(selectedItem != null && selectedItem.toLowerCase().contains("reversed")){
                    // selectedItem is one of the position strings, so the session id ends in
                    // "Reversed" with its capital R.
                    String sessionId = Name+ " " + selectedItem;
                    Intent intent = new Intent(getBaseContext(), CardDetail.class);
                    intent.putExtra("EXTRA_SESSION_ID", sessionId);
                    // Tags the intent with the list it came from; the else branch sets the same tag.
                    intent.putExtra("FROM",from);
                    startActivity(intent);
                }else {
                    String sessionId = Name;
                    Intent intent = new Intent(getBaseContext(), CardDetail.class);
                    intent.putExtra("EXTRA_SESSION_ID", sessionId);
                    intent.putExtra("FROM",from);
                    startActivity(intent);
                }
            }

        });

        // The dialog is built fresh on every card click, with its own choice array and listeners.
        AlertDialog ok = builder.create();
        ok.show();
    }

}
