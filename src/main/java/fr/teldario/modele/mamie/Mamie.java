package fr.teldario.modele.mamie;

import fr.teldario.modele.PhysicObject;
import fr.teldario.moteur.collision.Bounds;

/**
 * -------------------------------------------------------------------
 * -- fr.teldario.modele.mamie.Mamie  - cette classe représente
 * -- mamie
 * -------------------------------------------------------------------
 */
public class Mamie extends PhysicObject {

    private Attaque attaque;

    private long delaiInvulnerabilite;
    private int vie;
    private final long dureeInvulnerabilite = 300;

    private boolean enLAir = false;
    private double velocityY = 0.0;

    public Mamie(int vie) {

        super(new Bounds(950, 500, 200, 350));
        this.vie = vie;
    }

    public boolean isDead() {

        // Life can go below zero, because hits keep decrementing it, so the test is <= 0 rather
        // than == 0.
        return vie <= 0;
    }

    /**
     * Fonction qui gère la collision entre mamie et un danseur - Si mamie est déjà touché, elle ne prend pas de dégâts
     */
    public void hitByDanseur(){

        if(!isInvulnerable()) {
            decrementerVie();
            // delaiInvulnerabilite counts down in milliseconds from 300, so further hits are
            // ignored until it reaches 0.
            delaiInvulnerabilite = dureeInvulnerabilite;
        }
    }

    public boolean isInvulnerable(){

        // The timer is clamped to 0 in update, so a value of exactly 0 reliably means vulnerable.
        return delaiInvulnerabilite != 0;
    }

    private void decrementerVie(){

        setVie(getVie()-1);
    }

    private void setVie(int vie){

        this.vie = vie;
    }

    /**
     * Fonction qui déclenche une attaque à gauche si une attaque n'est pas déjà lancée
     */
    public void attaqueAGauche(){

        if(!isAttacking()) attaque = new Attaque(true);
    }

    /**
     * Fonction qui déclenche une attaque à droite si une attaque n'est pas déjà lancée
     */
    public void attaqueADroite(){

        if (!isAttacking()) attaque = new Attaque(false);
    }

    public void saute() {
        if (!enLAir) {
            enLAir = true;
            velocityY = 6;
        }
    }

    /**
     * Fonction qui actualise la hauteur de mamie au fil du saut
     */
    private void actualisationSaut(long elapsed, long delay) {
        final double  acceleration = 0.3;

        double newY = getPosY() - 10 * velocityY * elapsed / delay;
        velocityY -= acceleration * elapsed / delay;

        if(newY > 490) {
            enLAir = false;
            newY = 490; // Mamie a atterri
        }

        Bounds bounds = this.getBounds();
        setBounds(new Bounds(bounds.getX(), (int) newY, bounds.getLargeur(), bounds.getHauteur()));
    }


    @Override
    public void update(long elapsed, long delay) {

        // The jump runs every update; on the ground it clamps Y back to 490.
        actualisationSaut(elapsed, delay);

        // A finished attack is cleared here, which lets attaqueAGauche and attaqueADroite start a
        // new one.
        if (attaque != null && !attaque.update(getPosY(), getTaille())) {
            attaque = null;
        }

        if (delaiInvulnerabilite > 0) {
            delaiInvulnerabilite -= elapsed;

            // If elapsed overshoots the remaining time, the timer is clamped to 0, which keeps
            // isInvulnerable accurate.
            if (delaiInvulnerabilite < 0){

                delaiInvulnerabilite = 0;
            }
        }

        notifyObservers();
    }

    public int getVie() { return vie; }

    public Attaque getAttaque() { return attaque; }

    public boolean isAttacking() { return attaque != null; }

    @Override
    public String toString() {
        return "Mamie{" +
                "vie=" + vie +
                ", delaiInvulnerabilite=" + delaiInvulnerabilite +
                ", dureeInvulnerabilite=" + dureeInvulnerabilite +
                ", attaque=" + attaque +
                ", enLAir=" + enLAir +
                ", velocityY=" + velocityY +
                '}';
    }
}
