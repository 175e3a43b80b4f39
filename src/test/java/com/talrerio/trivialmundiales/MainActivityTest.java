/*
 * Starts the app the way a player does and checks the first question screen. empezar, texto and
 * fondo are shared with the other game tests. The first question's answers must be those stored
 * for it, all three balls must be lit, the score must be zero and an ad banner must be present.
 */
package com.talrerio.trivialmundiales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;

/** The start: MainActivity as the launcher opens it, and its button opens the first question. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the app from the launcher and presses its button, as a player does. */
    static Preguntas empezar() {
        Application app = RuntimeEnvironment.getApplication();
        // Taking the intent from the package manager also checks that the manifest's launcher is
        // MainActivity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // setup() runs create, start and resume, so the database is ready before the button is
        // pressed.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        main.findViewById(R.id.button1).performClick();
        // Robolectric only records started activities, so the question screen is built here from
        // the recorded intent.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Preguntas.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(Preguntas.class, next).setup().get();
    }

    static String texto(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int fondo(android.app.Activity activity, int id) {
        // Gives the drawable resource the background was created from, which tells a lit ball from
        // a spent one.
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void elBotonDeInicioAbreUnaPreguntaDeLaBaseDeDatos() {
        Preguntas p = empezar();
        String pregunta = texto(p, R.id.textoresultado);
        // The answers are compared as sets, because the button order need not follow the column
        // order.
        Cursor c = p.myDbHelper.getReadableDatabase().rawQuery("select cRespuesta1, cRespuesta2, cRespuesta3 from preguntas where cPregunta=?",
                new String[] {pregunta});
        assertTrue(c.moveToFirst());
        assertEquals(new HashSet<>(Arrays.asList(c.getString(0), c.getString(1), c.getString(2))),
                new HashSet<>(Arrays.asList(texto(p, R.id.button1), texto(p, R.id.button2), texto(p, R.id.button3))));
        c.close();
        for (int balon : new int[] {R.id.balon1, R.id.balon2, R.id.balon3}) {
            assertEquals(R.drawable.balon, fondo(p, balon));
        }
        assertEquals("0", texto(p, R.id.textView2));
        LinearLayout banner = p.findViewById(R.id.layoutmobayuda);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        // Prints the first question to the test log; nothing is asserted here.
        System.out.println("Pregunta 1: " + pregunta + " | " + texto(p, R.id.button1) + " | "
                + texto(p, R.id.button2) + " | " + texto(p, R.id.button3) + " | puntuación " + texto(p, R.id.textView2));
    }
}
