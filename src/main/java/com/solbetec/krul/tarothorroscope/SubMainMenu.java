/*
 * Main menu with three entries: the major and minor images open the Major and Minor Arcana lists
 * on top of this screen, and the draw button opens DrawCard after a short wait. During that wait a
 * progress dialog that cannot be cancelled stays up, and a CountDownTimer closes it. The field pd
 * is shared between the draw click handler, which creates the dialog, and the timer callbacks,
 * which use and dismiss it.
 */
package com.solbetec.krul.tarothorroscope;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

public class SubMainMenu extends AppCompatActivity {

    private ImageView major,minor;
    private Button draw;
    private ProgressDialog pd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_main_menu);

            major=(ImageView)findViewById(R.id.majorbtn);
            minor=(ImageView)findViewById(R.id.minorbtn);
            draw=(Button)findViewById(R.id.draw);


            major.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(getApplicationContext(),"Major Arcana",Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(SubMainMenu.this, MajorArcana.class);
                    // This screen is not finished, so Back from the card list returns to this
                    // menu; the minor handler below does the same.
                    startActivity(intent);

                }
            });

            minor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(getApplicationContext(),"Minor Arcana",Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(SubMainMenu.this, MinorArcana.class);
                    startActivity(intent);
                }
            });

            draw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Empty title, indeterminate true and cancelable false, so Back cannot dismiss
                    // it; only the timer's onFinish does.
                    pd = ProgressDialog.show(SubMainMenu.this, "", "Please Wait...", true, false);
                    pd.show();
                    // Counts down 600 ms in total, with a tick interval of 1000 ms.
                    new CountDownTimer(600, 1000) {
                        public void onTick(long millisUntilFinished) {
                            Toast.makeText(getApplicationContext(),"Please Think Of Question Until Complete",Toast.LENGTH_LONG).show();
                            long progress = (600-millisUntilFinished)/1000;
                            pd.setProgress((int) progress);

                        }
                        public void onFinish() {
                            // Dismissed before DrawCard starts so the dialog is no longer showing
                            // when the user comes back to this menu.
                            pd.dismiss();
                            Intent intent = new Intent(SubMainMenu.this, DrawCard.class);
                            startActivity(intent);

                        }}.start();
                }
            });

    }
}
