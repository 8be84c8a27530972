/*
 * Game object with a replaceable Bounds box. Position, width and height are read from whichever
 * Bounds is current, so subclasses move or resize through setBounds.
 */
package fr.teldario.modele;

import fr.teldario.moteur.collision.Bounds;

public abstract class PhysicObject extends GameObject {
    private Bounds bounds;


    public PhysicObject(Bounds bounds) {
        this.bounds = bounds;
    }

    public Bounds getBounds() {
        return bounds;
    }


    protected void setBounds(Bounds bounds) {
        this.bounds = bounds;
    }

    public int getPosY() {
        return getBounds().getY();
    }

    public int getLargeur() {
        return getBounds().getLargeur();
    }

    public int getTaille() {
        return getBounds().getHauteur();
    }


}
