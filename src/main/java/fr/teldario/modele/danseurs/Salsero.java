/*
 * The plainest dancer: on each update it walks at speed 6 and notifies observers, with no other
 * behaviour.
 */
package fr.teldario.modele.danseurs;

import fr.teldario.modele.Partie;

public class Salsero extends Danseur {

    public Salsero(int x, boolean versLaDroite, Partie partie){
        super(x, versLaDroite, partie);
    }

    @Override
    public void update(long elapsed, long delay) {
        super.update(elapsed, delay);
        moveX(elapsed, delay);
        notifyObservers();
    }

    @Override
    public double getSpeed() {
        return 6;
    }

    @Override
    public int getValeur() {
        return 1;
    }
}
