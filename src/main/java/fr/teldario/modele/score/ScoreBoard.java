/*
 * Keeps scores in insertion order and hands out a read-only view of them.
 */
package fr.teldario.modele.score;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ScoreBoard {

    private List<Score> lesScores;

    public ScoreBoard() {
        lesScores = new ArrayList<>();
    }

    public void addScore(Score scoreATRajouter){
        lesScores.add(scoreATRajouter);
    }

    public void removeScore(Score scoreATSuppr){
        // Removes the first equal element. Score does not override equals, so the match is by
        // identity.
        lesScores.remove(scoreATSuppr);
    }

    public List<Score> getLesScores() {
        // Callers cannot modify the list, but later changes to the board show through this view.
        return Collections.unmodifiableList(lesScores);
    }
}
