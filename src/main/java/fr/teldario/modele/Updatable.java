/*
 * Partie calls this each pass with the milliseconds elapsed and a step of 20.
 */
package fr.teldario.modele;

public interface Updatable {
    void update(long elapsedTime, long step);
}
