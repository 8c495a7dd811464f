/*
 * A betting slip calculator: each odds value typed into the first field is cut to two decimals and
 * multiplied into a running total shown on screen, and the payout is that total times the stake
 * from the second field. The check flag lets the decimal-point button add only one point per
 * entry, and both the add and reset buttons clear it. Reset zeroes the total and both fields. A
 * banner ad is attached at startup. An interstitial is loaded at creation, reloaded after each
 * close and on every calculate, and shown only if it is ready. The back key must be pressed twice
 * within three seconds to finish.
 */
package com.qualaro.bahiskuponukazanchesapla;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MainActivity extends AppCompatActivity {
    Button btn,tmz,hsp,vr;
    TextView tx,snc,rk;
    private AdView adView;
    private InterstitialAd gecisReklam;
    private Boolean exit=false;
    EditText edt,edt2;
    RelativeLayout anaa;
    /**
     * Running product of the odds; 0 means no odds have been added yet, so the first add
     * multiplies from 1 instead of 0.
     */
    double oran=0;
    /**
     * True once the decimal button has appended a point to the current entry; cleared when an
     * entry is added or on reset.
     */
    boolean check= false;
    String vrg="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ActionBar action = getSupportActionBar();
        action.hide();
        reklam();

        anaa=(RelativeLayout)findViewById(R.id.ana);
        btn = (Button)findViewById(R.id.button);
        tmz = (Button)findViewById(R.id.button3);
        hsp = (Button)findViewById(R.id.button2);
        vr=(Button)findViewById(R.id.vrgl);
        tx=(TextView)findViewById(R.id.textView4);
        snc=(TextView)findViewById(R.id.textView7);
        rk=(TextView)findViewById(R.id.textView9);
        edt=(EditText)findViewById(R.id.editText);
        edt2=(EditText)findViewById(R.id.editText2);

        gecisReklam = new InterstitialAd(MainActivity.this);
        gecisReklam.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        gecisReklam.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int i) {

            }

            @Override
            public void onAdClosed() {
                loadGecisReklam();
            }
        });
        loadGecisReklam();
        rk.setMovementMethod(LinkMovementMethod.getInstance());
        String text = "<a href='https://play.google.com/store/apps/developer?id=Sample+Apps'>Diğer Uygulamalarımıza Bakın.</a>";
        rk.setText(Html.fromHtml(text));

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(edt.length()!=0){
                    // Reads the last character; if the entry ends in ".", it is left in the field
                    // and nothing is added, since "2." is not yet a finished number.
                    String s=edt.getText().toString().substring(edt.length()-1,edt.length());
                    if(s.equals(".")){
                    }else{
                    double yeniOran=Double.parseDouble(String.valueOf(edt.getText()));
                    // Each odds value is truncated, not rounded, to two decimals and multiplied
                    // into the running total; 1.857 becomes 1.85.
                    oran= (oran==0 ? 1 : oran) * BigDecimal.valueOf(yeniOran).setScale(2, RoundingMode.FLOOR).doubleValue();
                    tx.setText(String.valueOf(oran));
                    edt.setText("");
                        check=false;
                    }
                }
            }
        });
        vr.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The decimal button never adds a point to an empty field or a second point while
                // check is true, so it cannot produce ".5" or "1..5".
                if(edt.length()!=0&&check==false){
                    edt.setText(edt.getText() + ".");
                    edt.setSelection(edt.getText().length());
                    check=true;
                }
            }

        });

        tmz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check=false;
                // Back to 0 rather than 1, so the next add again starts the product from 1.
                oran=0;
                edt.setText("");
                tx.setText("0");
                edt2.setText("");
                snc.setText("0 TL");
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(anaa.getWindowToken(), 0);
            }
        });

        hsp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(edt2.length()!=0){
                    // showGecisReklam displays the ad only if one has finished loading. The load
                    // call then requests the next one.
                    showGecisReklam();
                    loadGecisReklam();
                    // The result is the total odds times the stake, e.g. 3.5 * 10 gives "35.0 TL".
                    snc.setText( String.valueOf(oran * Double.parseDouble(edt2.getText().toString()))+" TL");
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(anaa.getWindowToken(), 0);
                }
            }
        });
    }
    @Override
    public void onBackPressed() {
        // The first press only warns and arms exit. A second press before the delayed task clears
        // it shows the ad if ready and finishes the activity.
        if (exit) {
            showGecisReklam();
            finish();
            Toast.makeText(this, "Bol Şans. Yine Bekleriz.", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, "Önceki ekrana tekrar dönmek için geri tuşuna basınız.",
                    Toast.LENGTH_LONG).show();
            exit = true;
            // This Handler is created on the UI thread, so after 3000 ms the reset of exit runs on
            // that thread as well.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exit = false;
                }
            }, 3 * 1000);
        }
    }

    private void reklam() {
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        // The banner's unit id comes from a string resource, unlike the interstitial's id, which
        // is set inline.
        adView.setAdUnitId(getString(R.string.kimlik));
        LinearLayout liner = (LinearLayout) findViewById(R.id.banner);
        liner.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest); //Create an ad request then load the ad
    }

    /**
     * Called at creation, from onAdClosed and after each calculate, so a fresh interstitial is
     * requested after each one is used.
     */
    public void loadGecisReklam() {
        AdRequest adRequest = new AdRequest.Builder().build();
        gecisReklam.loadAd(adRequest);
    }

    /**
     * The ad is shown only when isLoaded is true, so calls before a load completes are silently
     * skipped.
     */
    public void showGecisReklam() {
        if (gecisReklam.isLoaded()) {
            gecisReklam.show();
        }
    }
}
