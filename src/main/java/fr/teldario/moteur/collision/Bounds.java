package fr.teldario.moteur.collision;

/**
 * Boîte de collision : (x, y) est le coin en haut à gauche, Y croissant vers le bas.
 */
public class Bounds {
    private final int x;
    private final int y;
    private final int largeur;
    private final int hauteur;

    public Bounds(int x, int y, int largeur, int hauteur) {
        this.x = x;
        this.y = y;
        this.largeur = largeur;
        this.hauteur = hauteur;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getLargeur() {
        return largeur;
    }

    public int getHauteur() {
        return hauteur;
    }

    /**
     * Indique si les deux boîtes se chevauchent ; des boîtes qui se touchent seulement par un bord
     * ne se chevauchent pas.
     */
    public boolean intersects(Bounds autre) {
        // Strict comparisons, so boxes that only share an edge do not overlap: with x=0,
        // largeur=10 against x=10, the test 10 < 10 fails.
        return x < autre.x + autre.largeur && autre.x < x + largeur
                && y < autre.y + autre.hauteur && autre.y < y + hauteur;
    }
}
