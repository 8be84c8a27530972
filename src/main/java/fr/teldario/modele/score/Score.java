/*
 * An immutable record of a pseudo, the score reached and a duration. toString gives the text shown
 * in each score cell.
 */
package fr.teldario.modele.score;

/**
 * -------------------------------------------------------------------
 * -- fr.teldario.modele.score.Score - cette classe représente une
 * -- donnée exploitée par l’application, soit un Score
 *---------------------------------------------------------------------
 */
public class Score {

    private final String pseudo;
    private final int score;
    private final int duree;

    public Score(String pseudo, int score, int duree) {
        this.pseudo = pseudo;
        this.score = score;
        this.duree = duree;
    }

    public int getDuree() {

        return duree;
    }

    public int getScore() {

        return score;
    }

    public String getPseudo() {

        return pseudo;
    }

    @Override
    public String toString() {
        // For example, "JOUEUR_UN SCORE= 151 DUREE= 40".
        return pseudo + " SCORE= " + score + " DUREE= " + duree;
    }
}
