package fr.teldario.modele.danseurs;

import fr.teldario.modele.Partie;
import fr.teldario.modele.PhysicObject;
import fr.teldario.moteur.collision.Bounds;

/**
 * -------------------------------------------------------------------
 * -- fr.teldario.modele.danseurs.Danseur   - cette classe represente
 * -- un danseur
 * -------------------------------------------------------------------
 */
public abstract class Danseur extends PhysicObject {

    // No contact yet: far beyond the contact window, so a new dancer walks forward at once.
    private long lastContact = Integer.MAX_VALUE;
    private int counter = 0;
    protected boolean versLaDroite;
    protected double posX;
    private Partie partie;

    public Danseur(int posX, boolean versLaDroite, int largeur, int hauteur, Partie partie) {
        // The initial box uses posX as its left edge, while setPosX later treats posX as the
        // centre.
        super(new Bounds(posX, 480, largeur, hauteur));
        this.versLaDroite = versLaDroite;
        this.posX = posX;
        this.partie = partie;
    }

    public Danseur(int posX, boolean versLaDroite, Partie partie) {
        this(posX, versLaDroite, 200, 350, partie);
    }

    public void mort() {
        partie.addToDelete(this);
    }

    public double getPosX() {
        return posX;
    }

    protected void setPosX(double posX) {
        this.posX = posX;
        Bounds bounds = this.getBounds();
        // posX is the centre, so the box's left edge is posX minus half the width, for example
        // 1000 - 200/2 = 900.
        setBounds(new Bounds((int) (posX - bounds.getLargeur() / 2), bounds.getY(), bounds.getLargeur(), bounds.getHauteur()));
    }

    public boolean isVersLaDroite() {
        return versLaDroite;
    }

    protected void setPosY(double newPos) {
        Bounds bounds = this.getBounds();
        setBounds(new Bounds(bounds.getX(), (int) newPos, bounds.getLargeur(), bounds.getHauteur()));
    }

    /**
     * Fonction qui annonce un contact imminent entre mamie et le danseur
     */
    public void contact() {
        lastContact = 0;
    }

    /**
     * Fonction qui permet de mettre à jour le danseur
     * @param elapsed temps écoulé depuis le dernier rafraichissement
     * @param delay temps que l'on souhaite respecter
     */
    @Override
    public void update(long elapsed, long delay) {
        lastContact += elapsed;
    }

    /**
     * Fonction qui permet de faire avancer le danseur
     * @param elapsed temps écoulé depuis le dernier rafraichissement
     * @param delay temps que l'on souhaite respecter
     * @param maxLength position maximale du danseur
     * @param delaiRecul délai depuis le dernier contact au-delà duquel le danseur reprend sa marche normale
     */
    protected void moveX(long elapsed, long delay, int maxLength, int delaiRecul) {
        final int dSup = versLaDroite ? -1 : 1;

        // lastContact counts milliseconds since contact().
        if (lastContact > delaiRecul) {
            // After the contact window has passed, the dancer walks at normal speed toward its
            // heading: dSup is -1 when going right, so subtracting it adds speed.
            setPosX((int) (getPosX() - dSup * getSpeed() * elapsed / delay));
        } else {
            // Within the window after a contact, it moves backwards at double speed, for example 6
            // x 2 = 12 units per delay for a Salsero.
            setPosX((int) (getPosX() + dSup * getSpeed() * 2 * elapsed / delay));
        }


        // Direction flips only at the edges, 0 and maxLength; the dancer may overshoot by one step
        // before turning.
        if (versLaDroite && getPosX() > maxLength) versLaDroite = false;
        else if (!versLaDroite && getPosX() <= 0) versLaDroite = true;

    }

    /**
     * On surcharge la fonction ci-dessus dans le cas où l'on ne souhaite pas modifier maxLength et delaiRecul
     */
    protected void moveX(long elapsed, long delay) {
        moveX(elapsed, delay, 2180, 400);
    }

    /**
     * Fonction qui permet d'incrémenter le compteur, remis à zéro après 20
     */
    public void incrementCounter() {
        // The counter cycles 0 to 20 inclusive, which gives 21 distinct values.
        if (counter == 20) counter = 0;
        else {
            counter++;
        }
    }

    public int getCounter() {
        return counter;
    }

    public abstract double getSpeed();

    public abstract int getValeur();

}
