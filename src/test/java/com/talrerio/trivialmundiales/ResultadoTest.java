/*
 * Runs the results screen by itself, without playing a game. With an intent that has no extras, it
 * shows the winning text and trophy with both counts at 0. Its share button wraps a plain-text
 * send in a chooser.
 */
package com.talrerio.trivialmundiales;

import static com.talrerio.trivialmundiales.MainActivityTest.texto;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultadoTest {

    @Test
    public void sinDatosMuestraGanadorConCeros() {
        // With no extras both counts show 0, and the winning text and the trophy appear.
        resultado r = Robolectric.setupActivity(resultado.class);
        assertEquals("Enhorabuena! has superado el Trivial de los Mundiales", texto(r, R.id.textoresultado));
        assertEquals(View.VISIBLE, r.findViewById(R.id.trofeolayout).getVisibility());
        assertEquals("0", texto(r, R.id.textView2));
        assertEquals("0", texto(r, R.id.textView4));
    }

    @Test
    public void compartirAbreElSelectorConElTextoYLaPuntuacion() {
        // Three misses and a score of 7, with no npreguntas extra.
        Intent datos = new Intent().putExtra("nfallos", 3).putExtra("puntuacion", 7);
        resultado r = Robolectric.buildActivity(resultado.class, datos).setup().get();
        r.findViewById(R.id.button2).performClick();
        // The share goes through a chooser, and the actual ACTION_SEND intent travels inside it as
        // EXTRA_INTENT.
        Intent selector = shadowOf(r).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, selector.getAction());
        Intent envio = selector.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, envio.getAction());
        assertEquals("text/plain", envio.getType());
        // The shared text ends with the puntuacion extra, so it ends in 7 here.
        assertEquals("Mi puntacion en el Trivial de los mundiales (http://play.google.com/store/apps/details?id=com.talrerio.trivialmundiales ) ha sido: 7",
                envio.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Trivial Mundiales", envio.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
