/*
 * Plays whole games under Robolectric. Each game starts from the launcher through the
 * MainActivityTest helpers. Each answer is picked by reading the right answer from the game's own
 * database. The main looper is advanced one second to end each feedback pause, and the started
 * intents are followed to the results screen and back to the start. The cases are a twenty-hit
 * win, extra taps during a pause, and a three-miss loss with a replay.
 */
package com.talrerio.trivialmundiales;

import static com.talrerio.trivialmundiales.MainActivityTest.empezar;
import static com.talrerio.trivialmundiales.MainActivityTest.fondo;
import static com.talrerio.trivialmundiales.MainActivityTest.texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

/** A game from the question screen to the results and back to the start. */
@RunWith(RobolectricTestRunner.class)
public class JuegoTest {

    /**
     * The three answer buttons, in the order boton checks them.
     */
    private static final int[] BOTONES = {R.id.button1, R.id.button2, R.id.button3};

    /** The button that holds the right answer, the first answer column of the question shown. */
    private static View boton(Preguntas p, boolean correcta) {
        // The shown question text is the key, and cRespuesta1 of its row counts as the right
        // answer.
        Cursor c = p.myDbHelper.getReadableDatabase().rawQuery("select cRespuesta1 from preguntas where cPregunta=?",
                new String[] {texto(p, R.id.textoresultado)});
        c.moveToFirst();
        String respuesta = c.getString(0);
        c.close();
        for (int id : BOTONES) {
            // With correcta true this returns the button showing that answer; with false it
            // returns the first button showing anything else, which is a wrong answer.
            if (texto(p, id).equals(respuesta) == correcta) {
                return p.findViewById(id);
            }
        }
        throw new AssertionError("no button holds the answer " + respuesta);
    }

    private static void unSegundo() {
        // Moves the paused main looper's clock forward one second and runs every delayed task due
        // by then, which ends the pause after an answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static boolean visible(Preguntas p, int id) {
        return p.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static resultado resultados(Preguntas p) {
        // getNextStartedActivity removes the intent from the queue, so a caller that needs to
        // inspect it first must use peek.
        Intent fin = shadowOf(p).getNextStartedActivity();
        assertEquals(resultado.class.getName(), fin.getComponent().getClassName());
        // The results screen is built with the question screen's own intent, so it reads the
        // extras that screen sent.
        return Robolectric.buildActivity(resultado.class, fin).setup().get();
    }

    @Test
    public void veinteAciertosGananSinRepetirPregunta() {
        Preguntas p = empezar();
        Set<String> vistas = new HashSet<>();
        for (int n = 1; n <= 20; n++) {
            // HashSet.add returns false for a text already seen, so any repeated question fails
            // here.
            assertTrue(vistas.add(texto(p, R.id.textoresultado)));
            boton(p, true).performClick();
            assertTrue(visible(p, R.id.racierto));
            // After the nth hit the score shows n, so it reads "20" after the last one.
            assertEquals(String.valueOf(n), texto(p, R.id.textView2));
            assertTrue(p.findViewById(R.id.textView2).getAnimation() != null);
            unSegundo();
            assertFalse(visible(p, R.id.racierto));
        }
        // After the twentieth hit the question screen has finished itself and started the results.
        assertTrue(p.isFinishing());
        resultado r = resultados(p);
        assertEquals("Enhorabuena! has superado el Trivial de los Mundiales", texto(r, R.id.textoresultado));
        assertEquals(View.VISIBLE, r.findViewById(R.id.trofeolayout).getVisibility());
        assertEquals("20", texto(r, R.id.textView2));
        assertEquals("0", texto(r, R.id.textView4));
        assertTrue(((LinearLayout) r.findViewById(R.id.layoutmobayuda)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void otroToqueEnLaPausaNoCuenta() {
        Preguntas p = empezar();
        View correcta = boton(p, true);
        // The second tap on the right button and the tap on a wrong one both land inside the
        // pause, and neither adds a hit or a miss.
        correcta.performClick();
        correcta.performClick();
        boton(p, false).performClick();
        assertEquals("1", texto(p, R.id.textView2));
        assertEquals(0, p.nfallos);
        unSegundo();
        // A new game shows 2, so 3 means exactly one new question was loaded for the three taps.
        assertEquals(3, p.npreguntas);
    }

    @Test
    public void tresFallosTerminanElJuego() {
        Preguntas p = empezar();
        // One hit first means the loss carries a score of 1 into the results.
        boton(p, true).performClick();
        unSegundo();
        int[] balones = {R.id.balon1, R.id.balon2, R.id.balon3};
        for (int n = 0; n < 3; n++) {
            assertFalse(p.isFinishing());
            boton(p, false).performClick();
            assertTrue(visible(p, R.id.rfallo));
            // The nth miss switches off the nth ball.
            assertEquals(R.drawable.balonoff, fondo(p, balones[n]));
            unSegundo();
            assertFalse(visible(p, R.id.rfallo));
        }
        assertTrue(p.isFinishing());
        // peek leaves the intent queued, so resultados can still consume it afterwards.
        Intent fin = shadowOf(p).peekNextStartedActivity();
        assertEquals(3, fin.getIntExtra("nfallos", -1));
        assertEquals(1, fin.getIntExtra("puntuacion", -1));
        // Only the presence of npreguntas is checked, not its value.
        assertTrue(fin.hasExtra("npreguntas"));
        resultado r = resultados(p);
        assertEquals("Lo sentimos, no has completado el Trivial de los Mundiales", texto(r, R.id.textoresultado));
        assertEquals(View.GONE, r.findViewById(R.id.trofeolayout).getVisibility());
        assertEquals("1", texto(r, R.id.textView2));
        assertEquals("3", texto(r, R.id.textView4));

        // Volver a jugar: a new game starts at question 1 with every question unseen again.
        r.findViewById(R.id.button1).performClick();
        // Pressing "Volver a jugar" finishes the results screen and starts MainActivity.
        assertTrue(r.isFinishing());
        Intent inicio = shadowOf(r).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), inicio.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, inicio).setup().get();
        main.findViewById(R.id.button1).performClick();
        Preguntas otra = Robolectric.buildActivity(Preguntas.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(2, otra.npreguntas);
        // A count of 1 means only the new game's first question is marked as shown.
        Cursor c = otra.myDbHelper.getReadableDatabase().rawQuery("select count(*) from preguntas where nMostrada=1", null);
        c.moveToFirst();
        assertEquals(1, c.getInt(0));
        c.close();
        // The third ball is lit again and the score is back to 0.
        assertEquals(R.drawable.balon, fondo(otra, R.id.balon3));
        assertEquals("0", texto(otra, R.id.textView2));
    }
}
