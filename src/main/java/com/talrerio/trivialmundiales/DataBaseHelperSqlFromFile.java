package com.talrerio.trivialmundiales;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DataBaseHelperSqlFromFile extends SQLiteOpenHelper {
 
//The folder where Android keeps this application's databases, taken from the context.
    private final String DB_PATH;
    /**
     * Overwritten in the constructor with the R.string.nombrebbdd value, which also names the
     * asset to copy.
     */
    public String DB_NAME = "mundialesdb.sqlite";
    private SQLiteDatabase myDataBase; 
    private final Context myContext;
 
 
    public DataBaseHelperSqlFromFile(Context context) {
    	super(context, context.getString(R.string.nombrebbdd), null, 1);
    	DB_NAME=context.getString(R.string.nombrebbdd);
        this.myContext = context;
        DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
    }	
  
 
  /**
   * Deletes the database file first, so checkDataBase() then reports it missing and the asset copy
   * runs on every call; the dbExist branch is reached only if the delete did not succeed.
   */
  public void createDataBase(Context contexto) throws IOException{

    //Si no existe la db, copia el fichero.
      String myPath = DB_PATH + DB_NAME;
      File fe = new File(myPath);
      // Intentando borrar la base de datos
      fe.delete();

      boolean dbExist = checkDataBase();
 
    if(dbExist){
        //Base de datos existente (no haría nada).
    }else{
 
        //Crea vacía la base en el sistema, para poder reemplazarla por la propia

	       getReadableDatabase();

	       // The helper is closed before copying so no open connection still holds the empty file
	       // being overwritten.
	       try {

                //Cierra la db.
    	    	this.close();
 
    	    	//Copia la base de datos.
                copyDataBase(contexto);
 
    	    } catch (IOException e) {
 
        		// An IOException from the copy is turned into an Error, which callers catching
        		// only exceptions will not handle.
        		throw new Error("Error copying database");
 
        	}
    }
 
  }
 
  //Comprueba si la base de datos existe para evitar copiar siempre el fichero cada vez que se abra la aplicación.
 
  private boolean checkDataBase(){
	   File fe = new File(DB_PATH + DB_NAME);
	   return fe.exists();
  }
 
    //Copia la base de datos desde la carpeta assets (la de tu proyecto) en lugar de la carpeta recién creada (la falta en tu sistema).
  
    private void copyDataBase(Context mContext) throws IOException  {

      //Abre el BD como entrada
	  File fileTest = mContext.getFileStreamPath(DB_NAME);
      boolean exist = fileTest.exists();
      // The check looks in the app's files directory (getFileStreamPath), not in DB_PATH, so a
      // file of this name there skips the copy entirely.
      if(!exist){
    	  OutputStream myOutput = new FileOutputStream(DB_PATH + DB_NAME);
          InputStream myInput = mContext.getAssets().open(DB_NAME);
          
          //transferir bytes desde el archivo de entrada al de salida
          byte[] buffer = new byte[1024];
          int length;
          
          // read() returns -1 at end of stream, which ends the loop; a zero-length read would end
          // it as well.
          while ((length = myInput.read(buffer))>0){
              myOutput.write(buffer, 0, length);
          }
          //Cerramos las secuencias
          myInput.close();
          myOutput.flush();
          myOutput.close();
    }
          
}

    //La crea en el sistema y la la deja lista para ser sobreescrita. Lo llama Android.
  
    @Override

    public void onCreate(SQLiteDatabase db) {

    }
 
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
    
//Abre la base de datos.

   public void openDataBase() throws SQLException{

     String myPath = DB_PATH + DB_NAME;

     // Opens the copied file directly by absolute path, independent of the helper's own
     // connection; close() releases both.
     myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);

  }

 

  @Override

  public synchronized void close() {
      if(myDataBase != null)
          myDataBase.close();
     super.close();
  } 
}
