/*
 * Runs one collision pass over the game objects: it picks out the Mamie and gathers every Danseur,
 * then tests each dancer's bounds against her body, which calls hitByDanseur on her and contact on
 * the dancer, and against her attack box while she attacks, which calls mort on the dancer.
 */
package fr.teldario.moteur.collision;

import fr.teldario.modele.GameObject;
import fr.teldario.modele.danseurs.Danseur;
import fr.teldario.modele.mamie.Mamie;

import java.util.ArrayList;
import java.util.List;

public class CollisionController {
    private Mamie mamie;
    public void checkCollision(List<GameObject> gameObjects){
        List<Danseur> danseurs = new ArrayList<>();

        // If the list holds several Mamie objects the last one found is kept, and the field still
        // holds it after the call returns.
        for(GameObject gameObject : gameObjects){
            if(gameObject instanceof Mamie)
                mamie = (Mamie) gameObject;
        }
        for(GameObject gameObject : gameObjects){
            if(gameObject instanceof Danseur){
                danseurs.add((Danseur) gameObject);
            }
        }

        for(Danseur danseur : danseurs){
            if(danseur.getBounds().intersects(mamie.getBounds())){
                mamie.hitByDanseur();
                danseur.contact();
            }
            // This test is independent of the body test above, so in one pass a dancer can both
            // touch her and be killed by the attack.
            if(mamie.isAttacking()&&(danseur.getBounds().intersects(mamie.getAttaque().getBoundingBox()))){
                danseur.mort();
            }
        }
    }
}
