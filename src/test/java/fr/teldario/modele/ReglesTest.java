/*
 * Exercises the game rules without any screen: one CollisionController is applied to lists of a
 * Mamie and dancers, and Mamie's attack, jump and lives, dancer movement, Partie's listener loop
 * and the dancer generator are each checked through direct calls. Each test builds its own
 * objects, and the tests that create a Partie end it with finirPartie.
 */
package fr.teldario.modele;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import fr.teldario.modele.danseurs.Danseur;
import fr.teldario.modele.danseurs.Jumper;
import fr.teldario.modele.danseurs.Salsero;
import fr.teldario.modele.mamie.Mamie;
import fr.teldario.moteur.collision.CollisionController;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * Règles du jeu sur lesquelles repose une partie : contacts, Mamie, danseurs, générateur.
 */
public class ReglesTest {

    private final CollisionController collisions = new CollisionController();

    @Test
    public void unDanseurQuiToucheMamieLuiCouteUneVieEtRecule() {
        Mamie mamie = new Mamie(3);
        // A null Partie is passed because no score is counted in this test.
        Salsero salsero = new Salsero(900, true, null);
        // Une mise à jour centre sa boîte sur posX sans presque le bouger.
        salsero.update(500, 1_000_000);

        // A contact costs one life: 3 becomes 2.
        collisions.checkCollision(Arrays.asList(mamie, salsero));
        assertEquals(2, mamie.getVie());
        double avant = salsero.getPosX();
        // After the contact, the same update moves the dancer to a lower X although it still heads
        // right.
        salsero.update(20, 20);
        assertTrue(salsero.getPosX() < avant);

        // Invulnérable : la seconde touche ne coûte rien, puis la suivante compte de nouveau.
        collisions.checkCollision(Arrays.asList(mamie, salsero));
        assertEquals(2, mamie.getVie());
        // Here, a single update(300, 20) is enough to end the invulnerability that blocked the
        // previous hit.
        mamie.update(300, 20);
        collisions.checkCollision(Arrays.asList(mamie, salsero));
        assertEquals(1, mamie.getVie());
    }

    @Test
    public void leParapluieElimineLesDanseursAPorteeEtCompteLeurValeur() {
        Partie partie = new Partie();
        Mamie mamie = new Mamie(3);
        mamie.attaqueAGauche();
        Salsero salsero = new Salsero(700, true, partie);
        Jumper jumper = new Jumper(700, true, partie);
        Salsero loin = new Salsero(0, true, partie);

        collisions.checkCollision(Arrays.asList(mamie, salsero, jumper, loin));
        // The Salsero counts 1 and the Jumper 3, giving 4; the dancer at 0 is out of reach, and no
        // life is lost.
        assertEquals(1 + 3, partie.getScore());
        assertEquals(3, mamie.getVie());
        partie.finirPartie();
    }

    @Test
    public void uneAttaqueDure20MisesAJourSansQueLaSecondeLaRemplace() {
        Mamie mamie = new Mamie(3);
        mamie.attaqueAGauche();
        mamie.attaqueADroite();
        // The right attack made during the left one is ignored: the left one holds for 19 updates,
        // and the 20th clears it to null.
        for (int i = 0; i < 19; i++) {
            mamie.update(20, 20);
            assertTrue(mamie.getAttaque().isaGauche());
        }
        mamie.update(20, 20);
        assertNull(mamie.getAttaque());
        mamie.attaqueADroite();
        assertFalse(mamie.getAttaque().isaGauche());
    }

    @Test
    public void mamieSauteRetombeEtMeurtSansVie() {
        Mamie mamie = new Mamie(1);
        mamie.update(20, 20);
        mamie.saute();
        mamie.update(20, 20);
        assertTrue(mamie.getPosY() < 490);
        // The loop is capped at 100 updates so a Mamie that never lands fails the test instead of
        // hanging.
        for (int i = 0; i < 100 && mamie.getPosY() < 490; i++) {
            mamie.update(20, 20);
        }
        assertEquals(490, mamie.getPosY());

        assertFalse(mamie.isDead());
        // With a single life left, one hit is enough to kill her.
        mamie.hitByDanseur();
        assertTrue(mamie.isDead());
    }

    @Test
    public void lesDanseursAvancentReculentApresUnContactEtTournentAuxBords() {
        Salsero salsero = new Salsero(1000, true, null);
        salsero.update(500, 20);
        // With the same arguments, the Salsero moves 150 to the right and the Jumper 100 to the
        // left.
        assertEquals(1150, salsero.getPosX(), 0);
        Jumper jumper = new Jumper(1000, false, null);
        jumper.update(500, 20);
        assertEquals(900, jumper.getPosX(), 0);

        salsero.contact();
        salsero.update(200, 20);
        // The Salsero's forward rate is 150 per 500, so 300 gives 90; the 120 back over 200 is
        // twice that rate and lasts only this one update.
        assertEquals(1150 - 120, salsero.getPosX(), 0);
        salsero.update(300, 20);
        assertEquals(1030 + 90, salsero.getPosX(), 0);

        Salsero aDroite = new Salsero(2170, true, null);
        aDroite.update(500, 20);
        // Near either edge, the direction flips: at 2170 going right it turns left, and at 10
        // going left it turns right.
        assertFalse(aDroite.isVersLaDroite());
        Salsero aGauche = new Salsero(10, false, null);
        aGauche.update(500, 20);
        assertTrue(aGauche.isVersLaDroite());
    }

    @Test
    public void unEcouteurAjoutePendantQueLaBoucleNotifieNeLArretePas() throws InterruptedException {
        Partie partie = new Partie();
        Thread test = Thread.currentThread();
        CountDownLatch dedans = new CountDownLatch(1);
        CountDownLatch reprise = new CountDownLatch(1);
        CountDownLatch suite = new CountDownLatch(3);
        partie.addUpdateListener(p -> {
            // Only calls from another thread are held, so it is the loop thread that pauses and
            // not a call made on the test thread.
            if (Thread.currentThread() != test) {
                dedans.countDown();
                try {
                    reprise.await();
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
                suite.countDown();
            }
        });
        // L'écran s'abonne pendant que la boucle de jeu parcourt ses écouteurs.
        dedans.await();
        // This listener is added while the loop is held inside the first one; if the addition
        // broke the iteration, the loop would stop calling and the wait for three calls would time
        // out.
        partie.addUpdateListener(p -> { });
        reprise.countDown();
        assertTrue(suite.await(5, TimeUnit.SECONDS));
        partie.finirPartie();
    }

    @Test
    public void leGenerateurAttendSonPremierDelaiAvantUnDanseur() {
        GenerateurDanseur generateur = new GenerateurDanseur(0);
        // With 0, nothing is produced at 2000 and one dancer at 2001, so the first delay must be
        // strictly exceeded.
        assertTrue(generateur.generateDanseurs(2000, null).isEmpty());
        List<Danseur> danseurs = generateur.generateDanseurs(2001, null);
        assertEquals(1, danseurs.size());
    }
}
