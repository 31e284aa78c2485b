/*
 * Prepares the app's database through DatabaseHelper when the screen is created, then shows a
 * spinning circle image and a button that starts out disabled. Long-pressing the circle shows a
 * toast, enables the button and opens a centered popup, so the user must long-press the circle
 * before the button does anything. Pressing the enabled button opens SubMainMenu and closes this
 * screen.
 */
package com.solbetec.krul.tarothorroscope;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import br.com.bloder.magic.view.MagicButton;

import java.io.IOException;

public class MainActivity extends AppCompatActivity {
    RotateAnimation rotateAnimation;

    ImageView circle;
    MagicButton magicButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        DatabaseHelper myDB= new DatabaseHelper(getApplicationContext());

        try {

            // The database is set up here before any view is wired, so the later screens can
            // expect it to exist.
            myDB.createDataBase();

        } catch (IOException ioe) {
            Toast.makeText(getApplicationContext(), "Unable to create database", Toast.LENGTH_SHORT).show();
            // Any IOException from database setup ends startup: the toast is queued, then the
            // Error is thrown out of onCreate.
            throw new Error("Unable to create database");

        }

        magicButton=(MagicButton)findViewById(R.id.magic_button);
        // Stays disabled until the circle's long-click handler below enables it.
        magicButton.setEnabled(false);
        magicButton.setMagicButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, SubMainMenu.class);
                startActivity(intent);
                // finish removes this screen from the back stack, so Back from SubMainMenu does
                // not return here.
                finish();
            }
        });

        circle=(ImageView)findViewById(R.id.magiccircle);

        // One full turn from 0 to 360 degrees about the image's own center (0.5 of its width and
        // height), taking 5000 ms per turn and repeating forever.
        rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setDuration(5000);
        circle.setAnimation(rotateAnimation);
        circle.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Toast.makeText(getApplicationContext(), "Please Press Magic Button", Toast.LENGTH_LONG).show();
                magicButton.setEnabled(true);
                onButtonShowPopupWindowClick(v);
                // Returning false reports the long click as not consumed by this handler.
                return false;
            }
        });



    }

    public void onButtonShowPopupWindowClick(View view) {

        // inflate the popup layout
        LayoutInflater inflater = (LayoutInflater)
                getSystemService(LAYOUT_INFLATER_SERVICE);
        // The root is null because the popup window created next becomes this view's container.
        View popupView = inflater.inflate(R.layout.popup_window, null);

        // create the popup window
        final PopupWindow popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);

        // show the popup window
        // which view you pass in doesn't matter, it is only used for the window token
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

        // dismiss the popup window when touched
        popupView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                popupWindow.dismiss();
                // Any touch on the popup closes it and is consumed here.
                return true;
            }
        });
    }






}
