/*
 * A timed attack by Mamie, with a hitbox on her left or her right. Each update moves the box
 * vertically to follow her and counts one step until the duration runs out.
 */
package fr.teldario.modele.mamie;

import fr.teldario.moteur.collision.Bounds;

public class Attaque {
    final boolean aGauche;
    private final int duree;
    private final int debutBlesse, finBlesse;
    private Bounds boundingBox;
    private int it = 0;

    public Attaque(boolean aGauche, int duree, int debutBlesse, int finBlesse) {
        this.aGauche = aGauche;
        this.duree = duree;
        this.debutBlesse = debutBlesse;
        this.finBlesse = finBlesse;
        // The box's x never changes after construction; only its y follows Mamie in update.
        if (aGauche) boundingBox = new Bounds(750, 390, 100, 450);
        else boundingBox = new Bounds(1200, 390, 100, 450);
    }

    public Attaque(boolean aGauche) {
        this(aGauche, 20, 10, 15);
    }

    /**
     * Met à jour la boundingBox et indique si l'attaque est toujours en cours
     */
    public boolean update(int posY, int taille) {
        boundingBox = new Bounds(boundingBox.getX(), posY + taille / 2, boundingBox.getLargeur(), boundingBox.getHauteur());
        // The pre-increment makes a duration of 20 return true on 19 calls and false on the 20th.
        return ++it < duree;
    }

    public boolean isaGauche() {
        return aGauche;
    }

    public Bounds getBoundingBox(){
        return boundingBox;
    }


}
