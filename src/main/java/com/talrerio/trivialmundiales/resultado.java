/*
 * Shows the end-of-game screen from the counts the question screen puts in its intent: failures,
 * correct answers (under "puntuacion") and questions asked. The failure count picks the winning or
 * losing message and trophy, then both counts are written to the score views. Fonts, button
 * backgrounds and an ad banner are set up after the layout is loaded. The two view-click handlers
 * either share the score through a system chooser or finish this screen and start a new
 * MainActivity.
 */
package com.talrerio.trivialmundiales;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class resultado extends Activity {
	
	@Override
	
	public void onCreate(Bundle savedInstanceState) {
		// These zero defaults stay when no extras arrive, so a bare launch gives nfallos 0 and
		// shows the winner text with 0 and 0.
		int nfallos=0;
		int npreguntas=0;
		int naciertos=0;
		super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView below, which is why the layout
        // is loaded only after this setup.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                             WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //Recuperamos la información pasada al crear la Activity
        Bundle extras = getIntent().getExtras(); 
        if(extras !=null)
        {
        	nfallos = extras.getInt("nfallos");
        	// The question screen raises puntuacion together with naciertos on each correct
        	// answer, so the two carry the same value.
        	naciertos = extras.getInt("puntuacion");
        	npreguntas = extras.getInt("npreguntas");
        }
        
		// Every findViewById call below depends on this layout already being set.
		setContentView(R.layout.resultado);
		
		//Segura si ha ganado o perdido
		
		if (nfallos==3){
			// Three failures is the count at which the question screen ends the game after the
			// third ball goes out; any other count, such as the end after 20 correct answers,
			// shows the winner view.
			mostrar_perdedor();
		} else {
			mostrar_ganador();
		}	
		
		poner_puntuacion(naciertos,nfallos);
    	
    	Button boton1 = (Button)findViewById(R.id.button1);
        Button boton2 = (Button)findViewById(R.id.button2);
               
      //Llamamos a la interfaz de los botones
        boton1.setBackgroundResource( R.drawable.botonacierto);
        boton2.setBackgroundResource( R.drawable.botonacierto);
    	
         //Cargamos los dos tipos de Fuentes para los Texto y Botones
          Typeface font = Typeface.createFromAsset(getAssets(), "distant.ttf");
          Typeface font2 = Typeface.createFromAsset(getAssets(), "bodoni.ttf");

          boton1.setTypeface(font);
          boton2.setTypeface(font);
          
          boton1.setTextSize(20);
          boton2.setTextSize(20);
          
          TextView cresultado = (TextView) findViewById(R.id.textoresultado);
          cresultado.setTypeface(font2);
          cresultado.setTextSize(25);
          
          //********************************************************
          //***********************ADMOB****************************
          //********************************************************
      	AdView adView = new AdView(this);
      	adView.setAdSize(AdSize.SMART_BANNER);
      	adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
      	
      	// Lookup your LinearLayout
      	LinearLayout layout = (LinearLayout)findViewById(R.id.layoutmobayuda);
      	// Add the adView to it
      	layout.addView(adView);
      	//Configuramos el request
      	AdRequest adRequest = new AdRequest.Builder().build();
      	//Comenzamos a mostrar publicidad para este id 
      	adView.loadAd(adRequest);
		
	}
    
    public void poner_puntuacion(int naciertos, int nfallos) {
		
		TextView mitexto1 = (TextView) findViewById(R.id.textView2);
	    TextView mitexto2 = (TextView) findViewById(R.id.textView4);
	    mitexto1.setText(String.valueOf(naciertos));
	    mitexto2.setText(String.valueOf(nfallos));
	}

	public void mostrar_ganador(){
		TextView mitexto = (TextView) findViewById(R.id.textoresultado);
		String texto="Enhorabuena! has superado el Trivial de los Mundiales";
		mitexto.setText(texto);
		// Only a win shows the trophy layout; mostrar_perdedor sets it to GONE.
		RelativeLayout milayout =(RelativeLayout) findViewById(R.id.trofeolayout);
		milayout.setVisibility(View.VISIBLE);
	}
	
	public void mostrar_perdedor(){
		TextView mitexto = (TextView) findViewById(R.id.textoresultado);
		String texto="Lo sentimos, no has completado el Trivial de los Mundiales";
		mitexto.setText(texto);
		RelativeLayout milayout =(RelativeLayout) findViewById(R.id.trofeolayout);
		milayout.setVisibility(View.GONE);
	}
	
	//*******************************************************************
	//**************MÉTODO PARA COMPARTIR EN FACEBOOK********************
	//*******************************************************************
	public void compartir(View view){
	    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
	    sharingIntent.setType("text/plain");
	    // The score is read again from the launching intent rather than from a field, with 0 if
	    // the extra is missing.
	    String shareBody = "Mi puntacion en el Trivial de los mundiales (http://play.google.com/store/apps/details?id=com.talrerio.trivialmundiales ) ha sido: " + getIntent().getIntExtra("puntuacion", 0);
	    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
	    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Trivial Mundiales");
	    startActivity(Intent.createChooser(sharingIntent, "Share using"));
		
	}
	
	public void volver_jugar(View view){
		
		Intent i = new Intent();
		i.setClass(this, MainActivity.class);
		// Finishing before starting the main screen takes this result screen off the back stack,
		// so Back from the new game does not come back here.
		finish();
		startActivity(i);
		
	}
}
