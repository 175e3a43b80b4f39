/*
 * Shows the start screen full-screen with no title bar, and prepares and opens the question
 * database before the player can start. jugar opens the question screen. The helper opened in
 * onCreate is closed in onDestroy.
 */
package com.talrerio.trivialmundiales;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.io.IOException;

public class MainActivity extends Activity {

	public DataBaseHelperSqlFromFile myDbHelper;

	@Override

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView adds content, so
        // this line must stay above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                             WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.main);

		//Preparamos la base de datos de preguntas antes de jugar
		myDbHelper = new DataBaseHelperSqlFromFile(this);
		try {
			myDbHelper.createDataBase(this);
		} catch (IOException e) {
			// A failed database copy becomes an unchecked Error, so the app stops instead of
			// running with no questions.
			throw new Error("Error creating database");
		}
		myDbHelper.openDataBase();
	}

	public void jugar(View view){
		startActivity(new Intent(this, Preguntas.class));
	}

	@Override
	protected void onDestroy() {
		myDbHelper.close();
		super.onDestroy();
	}
}
