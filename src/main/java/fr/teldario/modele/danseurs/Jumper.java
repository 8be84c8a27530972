/*
 * A dancer that walks like its parent and sometimes jumps. Each update advances the contact timer,
 * moves the dancer sideways, may start a jump if it is on the ground, applies the jump arc and
 * then notifies observers.
 */
package fr.teldario.modele.danseurs;

import fr.teldario.modele.Partie;

import java.util.Random;

public class Jumper extends Danseur {

    private boolean enLAir = false;
    private double velocityY = 0;

    public Jumper(int x, boolean versLaDroite, Partie partie){
        super(x, versLaDroite, partie);
    }

    private void actualiseSaut(long elapsed, long delay) {
        final double  acceleration = 0.3;

        // Screen y grows downward, so a positive velocity lifts the dancer; with velocity 5 and
        // elapsed equal to delay, y drops by 50 and velocity becomes 4.7.
        double newY = getPosY() - 10 * velocityY * elapsed / delay;
        velocityY -= acceleration * elapsed / delay;

        // 500 acts as the ground line: passing below it ends the jump.
        if (newY > 500) {
            enLAir = false;
            newY = 500; // Le jumper a atterri
        }

        setPosY(newY);
    }

    @Override
    public void update(long elapsed, long delay) {
        super.update(elapsed, delay);
        moveX(elapsed, delay);


        // A grounded jumper starts a jump on about one update in ten.
        if (!enLAir && new Random().nextInt(10) == 1) {
            enLAir = true;
            velocityY = new Random().nextInt(2) + 5; // [5, 6]
        }

        if (enLAir) actualiseSaut(elapsed, delay);

        notifyObservers();
    }

    public boolean isEnLAir() {
        return enLAir;
    }

    @Override
    public double getSpeed() {
        return 4;
    }

    @Override
    public int getValeur() {
        return 3;
    }
}
