package com.talrerio.trivialmundiales;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.lang.reflect.Array;

public class Preguntas extends Activity {

	  private static String DBNAME="mundialesdb.sqlite";
	  SQLiteDatabase mydb;
	  public DataBaseHelperSqlFromFile myDbHelper;

	  public String[] canciones1;
	  public String[] respuestas1;
	  public String[] respuestas2;
	  public String[] respuestas3;
	  public ImageView imagen_acierto;
	  public int naciertos;
	  public int nfallos;
	  public int nivel;
	  public int npreguntas;
	  public int npregunta;
	  public Array[] preguntas;
	  public int puntuacion=0;
	  public boolean respondida;

	
	@Override
	
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                             WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.preguntas);
		
		
        //Cargamos las fuentes para los Textos y Botones
          Typeface font = Typeface.createFromAsset(getAssets(), "distant.ttf");
          Typeface font2 = Typeface.createFromAsset(getAssets(), "bodoni.ttf");
          Typeface font3 = Typeface.createFromAsset(getAssets(), "badaboom.ttf");
          
          
          Button boton1 = (Button) findViewById(R.id.button1);
          Button boton2 = (Button) findViewById(R.id.button2);
          Button boton3 = (Button) findViewById(R.id.button3);

          boton1.setTypeface(font);
          boton2.setTypeface(font);
          boton3.setTypeface(font);
          
          boton1.setTextSize(25);
          boton2.setTextSize(25);
          boton3.setTextSize(25);
          
          TextView cpregunta = (TextView) findViewById(R.id.textoresultado);
          cpregunta.setTypeface(font2);
          cpregunta.setTextSize(25);
          
          TextView cpregunta1 = (TextView) findViewById(R.id.textView1);
          TextView cpregunta2 = (TextView) findViewById(R.id.textView2);
          cpregunta1.setTypeface(font3);
          cpregunta2.setTypeface(font3);
          
          
          //Primera pregunta del juego
          recuperar_pregunta(1);
          // Called with nfallos still 0 so all three balls start lit.
          actualizar_fallos();
          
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
	
	
	//Carga una pregunta de forma aleatoria y con la posición de la respuesta correcta aleatoia tambien
	public void recuperar_pregunta(int pregunta){
		String respuesta1 = null;
		String respuesta2 = null;
		String respuesta3 = null;
		
        // Stores the number the next question will be requested with; each answer passes
        // npreguntas back here, so it grows by one per question, and one less is reported as the
        // question count at the end.
        npreguntas=pregunta+1;
        respondida=false;
//Primero recuperamos su pregunta y respuestas recuperado de forma aleatoria

        myDbHelper = new DataBaseHelperSqlFromFile(this);
        // A new helper and writable connection is opened for every question and closed once it is loaded.
        mydb = myDbHelper.getWritableDatabase();
		String textopregunta = null;
		
		
		//Si estamos en la primera pregunta, debemos borrar todo lo anterior
		
		if (pregunta==1){//borramos todo lo anterior
			// Only when the game starts at question 1 are all questions marked unseen again, so a
			// question is not repeated within one game.
			mydb.execSQL("update preguntas set nMostrada=0");
		}
		
		// LIMIT 1 gives at most one row, so the loop below runs once; if every question is already
		// shown it runs zero times and the question and answers stay null.
		Cursor allrows = mydb.rawQuery("SELECT cPregunta,cRespuesta1,cRespuesta2,cRespuesta3,nCorrecta from preguntas where nMostrada=0  order by RANDOM() limit 1", null);
        int cPregunta=allrows.getColumnIndex("cPregunta");
        int cRespuesta1=allrows.getColumnIndex("cRespuesta1");
        int cRespuesta2=allrows.getColumnIndex("cRespuesta2");
        int cRespuesta3=allrows.getColumnIndex("cRespuesta3");
        int nCorrecta=allrows.getColumnIndex("nCorrecta");
        
        Button boton1 = (Button)findViewById(R.id.button1);
        Button boton2 = (Button)findViewById(R.id.button2);
        Button boton3 = (Button)findViewById(R.id.button3);
        int respu_acertada=1;
        
        //Obtenemos la pregunta correspondiente
		if (allrows.moveToFirst() ){
			do {
				textopregunta=allrows.getString(cPregunta);
				respu_acertada=allrows.getInt(nCorrecta);
				respuesta1=allrows.getString(cRespuesta1);
				respuesta2=allrows.getString(cRespuesta2);
				respuesta3=allrows.getString(cRespuesta3);
				
			} while(allrows.moveToNext());
		}
		allrows.close();
		//ACTUALIZAMOS QUE YA SE MUSTRO ESTA PREGUNTA PARA QUE NO SE VUELVA A VER
		mydb.execSQL("update preguntas set nMostrada=1 where cPregunta=?", new Object[]{textopregunta});
		myDbHelper.close();
		
		String respu1=null;
		String respu2=null;
		String respu3=null;
        
		//GENERAR NUMERO ALEATORIO ENTRE 1 Y 3
        int Mina=1;
        // Math.random() is in [0,1), so the cast gives 0..2 and posia is 1..3; e.g. 0.7*3 = 2.1
        // gives 1+2 = 3. The default case cannot be reached.
        int posia=Mina+ (int)(Math.random()*3);
        int respu_correcta=1;
        
        //PONER TEXTO DE LA PREGUNTA Y RESPUESTAS
        TextView cpregunta = (TextView) findViewById(R.id.textoresultado);
        cpregunta.setText(textopregunta);
        boton1.setText(respuesta1);
        boton2.setText(respuesta2);
        boton3.setText(respuesta3);
        
        boton1.setBackgroundResource( R.drawable.botonacierto);
        boton2.setBackgroundResource( R.drawable.botonfallo);
        boton3.setBackgroundResource( R.drawable.botonfallo);
         
        //SWITCH PARA CREAR LAS PREGUNTAS BASADAS EN UN NUMERO ALEATORIO
        switch (posia) {

        // Each case moves respuesta1 onto the button numbered posia, so the first answer column is
        // the one treated as correct and respu_correcta records its button.
        case 1:
    		respu1=respuesta1;
    		respu2=respuesta2;
    		respu3=respuesta3;
            respu_correcta=1;
            boton1.setBackgroundResource( R.drawable.botonacierto);
            boton2.setBackgroundResource( R.drawable.botonfallo);
            boton3.setBackgroundResource( R.drawable.botonfallo);
            
            break;
        case 2:
    		respu1=respuesta2;
    		respu2=respuesta1;
    		respu3=respuesta3;
            respu_correcta=2;
            boton2.setBackgroundResource( R.drawable.botonacierto);
            boton1.setBackgroundResource( R.drawable.botonfallo);
            boton3.setBackgroundResource( R.drawable.botonfallo);
            break;
        // Case 3 rotates: button 1 shows respuesta2, button 2 respuesta3, button 3 respuesta1.
        case 3:
    		respu1=respuesta2;
    		respu2=respuesta3;
    		respu3=respuesta1;
     
            respu_correcta=3;
            boton3.setBackgroundResource( R.drawable.botonacierto);
            boton2.setBackgroundResource( R.drawable.botonfallo);
            boton1.setBackgroundResource( R.drawable.botonfallo);
            
            break;
        default:
     		respu1=respuesta1;
    		respu2=respuesta2;
    		respu3=respuesta3;
            respu_correcta=1;
            boton1.setBackgroundResource( R.drawable.botonacierto);
            boton2.setBackgroundResource( R.drawable.botonfallo);
            boton3.setBackgroundResource( R.drawable.botonfallo);
		}
        
        boton1.setText(respu1);
        boton2.setText(respu2);
        boton3.setText(respu3);
        // Copied into a final local so the click listeners created below can capture the correct
        // button number for this question.
        final int correcta=respu_correcta;
        
//****************************************************************************************        
//****************PONER LOS ONCLICK DE LOS BOTONES PARA CONTESTAR***************************
//****************************************************************************************

//***************BOTON 1
          boton1.setOnClickListener(new Button.OnClickListener() {
              public void onClick(View v) {
              	//Primero verificamos si es o no la respuesta correcta
            	  if (respondida) return;
            	  respondida=true;
            	  if (correcta==1){//ES LA RESPUESTA CORRECTA
            		 mostrar_acierto();
            		 } else{
            		 mostrar_fallo();
                    }
                	// After one second (1000 ms) the overlay is hidden and the next question
                	// loads; taps in that window are ignored until it has loaded.
                	Handler handler = new Handler();
                    handler.postDelayed(new Runnable(){
                        public void run() {
                        	ocultar_acierto();
                        	recuperar_pregunta(npreguntas);
                        }
                    }, 1000);
                   
              }
              private ImageView ViewfindById(
						int imageacierto) {
					return null;
				}
          });
          
//******************BOTON 2**********************************************************          
           boton2.setOnClickListener(new Button.OnClickListener() {
                 public void onClick(View v) {
                 	//Primero verificamos si es o no la respuesta correcta
                   	  if (respondida) return;
                   	  respondida=true;
                   	  if (correcta==2){//ES LA RESPUESTA CORRECTA
               		 mostrar_acierto();
               		 } else{
               		 mostrar_fallo();
                       }
                   	Handler handler = new Handler();
                       handler.postDelayed(new Runnable(){
                           public void run() {
                           	ocultar_acierto();
                           	recuperar_pregunta(npreguntas);
                           }
                       }, 1000);
                 }
                 private ImageView ViewfindById(
   						int imageacierto) {
   					return null;
   				}
            });
           

           
//******************BOTON 3**********************************************************  
           boton3.setOnClickListener(new Button.OnClickListener() {
              public void onClick(View v) {
              	//Primero verificamos si es o no la respuesta correcta
                if (respondida) return;
                respondida=true;
                if (correcta==3){//ES LA RESPUESTA CORRECTA
            		mostrar_acierto();
                } else{
            		mostrar_fallo();
                    }
                	Handler handler = new Handler();
                    handler.postDelayed(new Runnable(){
                        public void run() {
                          	ocultar_acierto();
                        	recuperar_pregunta(npreguntas);
                              }
                          }, 1000);

                      }
              private ImageView ViewfindById(
						int imageacierto) {
					return null;
				}
                 });
	}
	
	public void actualizar_mostrada(int npregunta){
		
	
		
		
	}
	


	public void mostrar_acierto(){
		RelativeLayout milayout =(RelativeLayout) findViewById(R.id.racierto);
		milayout.setVisibility(View.VISIBLE);
		naciertos++;
		puntuacion++;
		actualizar_puntuacion();
	}
	
//Mostramos la pantalla de fallo y actualizamos el numero de fallos	
	public void mostrar_fallo(){
		RelativeLayout milayout =(RelativeLayout) findViewById(R.id.rfallo);
		milayout.setVisibility(View.VISIBLE);
		nfallos++;
		actualizar_fallos();
	}

	public void ocultar_acierto(){
		RelativeLayout milayout =(RelativeLayout) findViewById(R.id.rfallo);
		milayout.setVisibility(View.GONE);
		milayout =(RelativeLayout) findViewById(R.id.racierto);
		milayout.setVisibility(View.GONE);
	}
	
	public void actualizar_puntuacion(){
		TextView mitexto = (TextView) findViewById(R.id.textView2);
		mitexto.setText(String.valueOf((naciertos)));
		
		Animation fadeInAnimation=AnimationUtils.loadAnimation(this, R.anim.pardadeo);
		mitexto.startAnimation(fadeInAnimation);

	   	//Si hemos alcanzado la puntuacion máxima, llamamos al final del juego.
	   	if(naciertos==20) finalizar_juego();
		
	}
		
	public void actualizar_fallos(){
		//Poner todos los fallos
		
		ImageView balon1 = (ImageView)findViewById(R.id.balon1);
	    ImageView balon2 = (ImageView)findViewById(R.id.balon2);
	    ImageView balon3 = (ImageView)findViewById(R.id.balon3);
	    
        // Each failure dims one more ball; the third one ends the game, which resultado reads as a
        // loss.
        if (nfallos==0){
        	balon1.setBackgroundResource(R.drawable.balon);
            balon2.setBackgroundResource(R.drawable.balon);
        	balon3.setBackgroundResource(R.drawable.balon);      
            }
        
        if (nfallos==1){
        	balon1.setBackgroundResource(R.drawable.balonoff);
    		Animation fadeInAnimation=AnimationUtils.loadAnimation(this, R.anim.pardadeo);
    		balon1.startAnimation(fadeInAnimation);
            }
         
         if (nfallos==2){
         	balon2.setBackgroundResource(R.drawable.balonoff);
     		Animation fadeInAnimation=AnimationUtils.loadAnimation(this, R.anim.pardadeo);
     		balon2.startAnimation(fadeInAnimation);
             }
             
   	    if (nfallos==3){
         	balon3.setBackgroundResource(R.drawable.balonoff);
     		Animation fadeInAnimation=AnimationUtils.loadAnimation(this, R.anim.pardadeo);
     		balon3.startAnimation(fadeInAnimation);
   	    	finalizar_juego(); 
   	    }//fin del if
	
	}
	
	
   public void finalizar_juego(){
    	
    	// finish() only schedules this screen to close, so the Intent below is still built and
    	// started; the extra keys must match those read in resultado.
    	finish();
    	Intent i3 = new Intent(Preguntas.this,resultado.class);
    	i3.putExtra("nfallos", this.nfallos);
    	i3.putExtra("npreguntas", this.npreguntas-1);
    	i3.putExtra("puntuacion", this.puntuacion);
    	startActivity(i3);	
    	
    }

}
