/*
 * Builds a ScoreBoard filled with four fixed scores, in the order added, so the score list can be
 * shown without any stored data.
 */
package fr.teldario.modele.data;

import fr.teldario.modele.score.Score;
import fr.teldario.modele.score.ScoreBoard;

public class Stub {

    public static ScoreBoard load() {
        ScoreBoard scoreBoard = new ScoreBoard();
        scoreBoard.addScore(new Score("JOUEUR_UN", 151, 40));
        scoreBoard.addScore(new Score("JOUEUR_DEUX", 201, 60));
        scoreBoard.addScore(new Score("JOUEUR_TROIS", 265, 80));
        scoreBoard.addScore(new Score("JOUEUR_QUATRE", 312, 150));
        return scoreBoard;
    }
}
