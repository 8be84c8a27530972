/*
 * Runs one game on a background thread started by the constructor. Every pass spawns dancers,
 * updates all game objects, ends the game once the Mamie is dead, checks collisions, removes
 * queued dancers, adds the elapsed time and notifies listeners, then sleeps 20 ms. Button handlers
 * act on the Mamie from the caller's thread and notify listeners at once. Score accumulates in
 * addToDelete, and duration is kept in milliseconds but reported in seconds.
 */
package fr.teldario.modele;

import fr.teldario.modele.danseurs.Danseur;
import fr.teldario.modele.mamie.Mamie;
import fr.teldario.moteur.collision.CollisionController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public class Partie {
    private GenerateurDanseur generateurDanseur;

    private final CollisionController collisionController = new CollisionController();
    /**
     * Dancers marked during a pass are removed only afterwards in deleteDanseurs, so the lists are
     * not changed inside the update and collision loops.
     */
    private final List<Danseur> danseurToDelete= new ArrayList<>();


    private boolean isEnd;
    // Copied on write: FenetreJeu adds its listeners from the UI thread while the loop walks them.
    private List<UpdateListener> updateListeners = new CopyOnWriteArrayList<>();
    private List<Danseur> lesDanseur = new ArrayList<>();
    private final List<GameObject> gameObjects= new ArrayList<>();
    /**
     * finirPartie clears this flag, but the loop checks it only at the top of each pass. The
     * current pass therefore still runs and notifies listeners with isEnd true.
     */
    private final AtomicBoolean gameRuning = new AtomicBoolean(false);
    private final Thread gameLoop;

    private Mamie mamie;
    private int score;
    private int duree;


    public Partie(){
        mamie = new Mamie(3);
        gameObjects.add(mamie);
        score = 0;
        duree = 0;

        gameLoop = new Thread(() -> {
            gameRuning.set(true);
            AtomicLong lastTime = new AtomicLong(System.currentTimeMillis());
            // Created on the game thread, so its spawn clock starts when the loop starts.
            generateurDanseur = new GenerateurDanseur(System.currentTimeMillis());
            while(gameRuning.get()) {
                long currentTimeMillis = System.currentTimeMillis();
                // Example: if the previous pass started at 1000 ms and this one at 1023 ms,
                // elapsedCT is 23, which every update receives along with a fixed step of 20.
                long elapsedCT=currentTimeMillis-lastTime.get();


                List<Danseur> danseurs=generateurDanseur.generateDanseurs(currentTimeMillis, this);
                lesDanseur.addAll(danseurs);
                gameObjects.addAll(danseurs);

                for (GameObject o: gameObjects) {
                o.update(elapsedCT, 20);
                }
                if(mamie.isDead()){
                    finirPartie();
                }

                collisionController.checkCollision(gameObjects);

                deleteDanseurs();


                duree=(int)(duree+elapsedCT);

                updateAllListeners();


                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // The next elapsedCT then covers this pass's work and its sleep.
                lastTime.set(currentTimeMillis);
            }

        });
        gameLoop.start();
    }

    public void updateAllListeners() {
        for(UpdateListener l: updateListeners) {
            l.onUpdate(this);
        }
    }

    public void mamieAttaqueAGauche(){
        mamie.attaqueAGauche();
        updateAllListeners();
    }

    public void mamieAttaqueADroite(){
        mamie.attaqueADroite();
        updateAllListeners();
    }

    public void mamieSaute(){
        mamie.saute();
        updateAllListeners();
    }



    public void finirPartie(){
        isEnd=true;
        gameRuning.set(false);
    }


    public void addToDelete(Danseur danseur){
        danseurToDelete.add(danseur);
        // The score grows when a dancer is queued, before its removal; queuing the same dancer
        // twice counts its value twice.
        this.score+=danseur.getValeur();
    }

    private void deleteDanseurs(){
        for (Danseur danseur:danseurToDelete) {
            lesDanseur.remove(danseur);
            gameObjects.remove(danseur);
        }
        danseurToDelete.clear();
    }
    public Mamie getMamie() {
        return mamie;
    }

    public boolean isEnd(){
        return isEnd;
    }

    public int getScore() {
        return score;
    }

    public int getDuree() {
        // Whole seconds, truncated: 2999 ms gives 2.
        return duree/1000;
    }

    public List<Danseur> getLesDanseur() {
        return lesDanseur;
    }

    public void addUpdateListener(UpdateListener listener){
        updateListeners.add(listener);
        // A new listener receives the current state at once.
        listener.onUpdate(this);
    }

    public void removeUpdateListener(UpdateListener listener) {
        listener.onUpdate(null);
        updateListeners.remove(listener);
    }

    public interface UpdateListener {
        void onUpdate(Partie partie);
    }
}
