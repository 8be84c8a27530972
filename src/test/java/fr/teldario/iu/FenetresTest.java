/*
 * Drives each screen under Robolectric: activities are built with buildActivity(...).setup(),
 * buttons are clicked, and the activity started next is read from the shadow activity, which
 * removes it from the queue. The game tests reach the Partie through reflection on FenetreJeu's
 * private "partie" field and wait with attendre, which idles the main looper and sleeps so the
 * game can progress. The end screen gets score and duration as String extras, and the saved
 * results are read back from the "resultat" preferences.
 */
package fr.teldario.iu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import fr.teldario.R;
import fr.teldario.modele.Partie;
import fr.teldario.modele.data.Stub;
import fr.teldario.modele.mamie.Mamie;
import fr.teldario.modele.score.Score;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Un test par écran, à travers les activités, les layouts et le modèle tels que l'application les
 * relie.
 */
@RunWith(RobolectricTestRunner.class)
public class FenetresTest {

    @Test
    public void leMenuOuvreChaqueEcranAfficheLeFragmentEtQuitte() {
        // setup() takes the activity through create, start and resume, so the fragment is attached
        // and its view can be shown.
        FenetrePrincipal menu = Robolectric.buildActivity(FenetrePrincipal.class).setup().get();
        Fragment fragment = menu.getSupportFragmentManager().findFragmentById(R.id.monFragment);
        assertTrue(fragment instanceof MonFragment);
        assertTrue(fragment.getView().isShown());

        // Each call clicks once and takes that click's intent off the queue, so the three checks
        // cannot see one another's screens.
        assertEquals(FenetreJeu.class.getName(), ecranOuvertPar(menu, R.id.boutonJ));
        assertEquals(FenetreParametre.class.getName(), ecranOuvertPar(menu, R.id.boutonP));
        assertEquals(FenetreScore.class.getName(), ecranOuvertPar(menu, R.id.boutonS));
        menu.findViewById(R.id.boutonQ).performClick();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void unePartieRepondAuxBoutonsPuisFinitSurLEcranDeFin() throws Exception {
        FenetrePrincipal menu = Robolectric.buildActivity(FenetrePrincipal.class).setup().get();
        menu.findViewById(R.id.boutonJ).performClick();
        // The game is built from the intent the menu emitted, so it starts with whatever the menu
        // put into it.
        Intent lancement = shadowOf(menu).getNextStartedActivity();
        FenetreJeu jeu = Robolectric.buildActivity(FenetreJeu.class, lancement).setup().get();
        Partie partie = partieDe(jeu);
        Mamie mamie = partie.getMamie();

        // The attendre call after this is needed: a second attack does not replace one still
        // running, so without the wait the right attack would be ignored and assertFalse would
        // fail.
        jeu.findViewById(R.id.attaque_gauche).performClick();
        assertTrue(mamie.getAttaque().isaGauche());
        attendre(() -> !mamie.isAttacking());
        jeu.findViewById(R.id.attaque_droite).performClick();
        assertFalse(mamie.getAttaque().isaGauche());
        jeu.findViewById(R.id.saut).performClick();
        // Y grows downward and 490 is the resting height, so a smaller Y means Mamie has left the
        // ground.
        attendre(() -> mamie.getPosY() < 490);

        // No more input is given; the test polls for up to 60 s until the game starts another
        // activity by itself.
        Intent fin = attendreEcran(jeu);
        assertEquals(FenetreFinPartie.class.getName(), fin.getComponent().getClassName());
        assertTrue(partie.isEnd());
        // The expected extras are built by string concatenation, so the game must pass score and
        // duration as String extras.
        assertEquals("" + partie.getScore(), fin.getStringExtra("score"));
        assertEquals("" + partie.getDuree(), fin.getStringExtra("duree"));
        assertTrue(jeu.isFinishing());
        // Un bouton pressé après la fin n'ouvre pas un second écran de fin.
        jeu.findViewById(R.id.saut).performClick();
        // Idling runs any work posted by the late click, so a second start would be queued before
        // the null check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(jeu).getNextStartedActivity());
    }

    @Test
    public void unePartieFinieEcranArreteSeMontreAuRetour() throws Exception {
        ActivityController<FenetreJeu> controleur = Robolectric.buildActivity(FenetreJeu.class).setup();
        FenetreJeu jeu = controleur.get();
        Partie partie = partieDe(jeu);
        // The game is ended and then sent a jump while stopped; no end screen may be started
        // during that time.
        controleur.pause().stop();
        partie.finirPartie();
        partie.mamieSaute();
        assertNull(shadowOf(jeu).getNextStartedActivity());

        // Au retour, la fenêtre se redessine, vue de jeu comprise.
        controleur.restart().resume();
        View fenetre = jeu.getWindow().getDecorView();
        // Only after a redraw and an idle of the main looper is the end screen expected, which
        // ties its start to the return and not to the moment finirPartie ran.
        fenetre.draw(new Canvas(Bitmap.createBitmap(fenetre.getWidth(), fenetre.getHeight(), Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FenetreFinPartie.class.getName(),
                shadowOf(jeu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void lEcranDeFinAfficheEtEnregistreChaqueResultatASuite() {
        // finDePartie types the name before the test reads the labels or clicks.
        FenetreFinPartie premiere = finDePartie("7", "12", "Lucie");
        assertEquals("Score : 7", ((TextView) premiere.findViewById(R.id.score)).getText().toString());
        assertEquals("Temps : 12", ((TextView) premiere.findViewById(R.id.duree)).getText().toString());
        premiere.findViewById(R.id.buttonRetour).performClick();
        assertTrue(premiere.isFinishing());
        // A second, separate end screen saves a second result into the same preferences.
        finDePartie("3", "9", "Paul").findViewById(R.id.buttonRetour).performClick();

        SharedPreferences resultat = premiere.getSharedPreferences("resultat", Context.MODE_PRIVATE);
        // After two saves, counter is 1, the index of the last entry, while each entry's keys
        // carry its index: name0/score0/duree0, then name1/score1/duree1.
        assertEquals(1, resultat.getInt("counter", -1));
        assertEquals("Lucie 7 12", resultat.getString("name0", null) + " "
                + resultat.getString("score0", null) + " " + resultat.getString("duree0", null));
        assertEquals("Paul 3 9", resultat.getString("name1", null) + " "
                + resultat.getString("score1", null) + " " + resultat.getString("duree1", null));
    }

    @Test
    public void laListeMontreLesScoresDuStubPuisLeResultatEnregistre() {
        // The result is saved before the score screen is built, so the list has to include it.
        finDePartie("5", "20", "Lucie").findViewById(R.id.buttonRetour).performClick();
        FenetreScore ecran = Robolectric.buildActivity(FenetreScore.class).setup().get();
        // Idling lets the RecyclerView lay out its rows before they are read.
        shadowOf(Looper.getMainLooper()).idle();

        List<String> attendu = new ArrayList<>();
        // Expected order: every stub score in its order, then the saved result last.
        for (Score score : Stub.load().getLesScores()) {
            attendu.add(score.toString());
        }
        attendu.add(new Score("Lucie", 5, 20).toString());
        RecyclerView liste = ecran.findViewById(R.id.recycleView);
        List<String> affiche = new ArrayList<>();
        // Only laid-out children are read, so the comparison holds only while every row fits on
        // screen.
        for (int i = 0; i < liste.getChildCount(); i++) {
            affiche.add(((TextView) liste.getChildAt(i).findViewById(R.id.textViewScore)).getText().toString());
        }
        assertEquals(attendu, affiche);
    }

    @Test
    public void leCommutateurAllumeEtEteintLeModeSombre() {
        FenetreParametre parametres = Robolectric.buildActivity(FenetreParametre.class).setup().get();
        parametres.findViewById(R.id.switchDarkMode).performClick();
        // The night mode is process-wide AppCompatDelegate state, so the second click both checks
        // the toggle and sets it back to MODE_NIGHT_NO.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        parametres.findViewById(R.id.switchDarkMode).performClick();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }

    private static Partie partieDe(FenetreJeu jeu) throws ReflectiveOperationException {
        // Renaming FenetreJeu's "partie" field makes every test that uses this helper fail with
        // NoSuchFieldException.
        Field champ = FenetreJeu.class.getDeclaredField("partie");
        champ.setAccessible(true);
        return (Partie) champ.get(jeu);
    }

    private static String ecranOuvertPar(FenetrePrincipal menu, int bouton) {
        menu.findViewById(bouton).performClick();
        return shadowOf(menu).getNextStartedActivity().getComponent().getClassName();
    }

    private static FenetreFinPartie finDePartie(String score, String duree, String nom) {
        // Both values go in as Strings, the form the end screen is given by the game.
        Intent intent = new Intent().putExtra("score", score).putExtra("duree", duree);
        FenetreFinPartie ecran = Robolectric.buildActivity(FenetreFinPartie.class, intent).setup().get();
        ((EditText) ecran.findViewById(R.id.textName)).setText(nom);
        return ecran;
    }

    /** Laisse tourner la boucle de jeu et le fil principal, 60 s au plus. */
    private static void attendre(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked once before any wait; then up to 1200 rounds of idle plus a 50
        // ms sleep give the 60 s limit.
        boolean atteinte = condition.getAsBoolean();
        for (int i = 0; i < 1200 && !atteinte; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            atteinte = condition.getAsBoolean();
        }
        assertTrue(atteinte);
    }

    private static Intent attendreEcran(FenetreJeu jeu) throws InterruptedException {
        // A one-element array lets the lambda keep the intent it took off the queue, which would
        // otherwise be lost when the condition consumes it.
        Intent[] ouvert = new Intent[1];
        attendre(() -> (ouvert[0] = shadowOf(jeu).getNextStartedActivity()) != null);
        return ouvert[0];
    }
}
