/*
 * Feeds a RecyclerView with the scores held by a ScoreBoard. onCreateViewHolder inflates one score
 * cell per holder through the parent activity, and onBindViewHolder writes the score at a given
 * position into that holder's TextView. getItemCount reads the same list, so every position that
 * gets bound exists in it.
 */
package fr.teldario.modele.adaptateur;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import fr.teldario.R;
import fr.teldario.modele.score.Score;
import fr.teldario.modele.score.ScoreBoard;

/**
 * -------------------------------------------------------------------
 * -- fr.teldario.modele.adaptateur.MonAdaptateur - Cette classe
 * -- représente l’adapteur réalisée et permettant l’affichage
 * -- des scores.
 * -------------------------------------------------------------------
 */
public class MonAdaptateur extends RecyclerView.Adapter<ViewHolderScore> {

    private AppCompatActivity activiteParente;
    private ScoreBoard leScoreBoard;

    public MonAdaptateur(AppCompatActivity UneActiviteParente, ScoreBoard scboard) {

        super();
        activiteParente = UneActiviteParente;
        leScoreBoard = scboard;
    }

    @Override
    public ViewHolderScore onCreateViewHolder(ViewGroup viewGroup, int i) {

        // attachToRoot is false because the RecyclerView attaches the cell itself; the parent is
        // still passed so the cell's layout params are resolved against it.
        View cellule = activiteParente.getLayoutInflater().inflate(R.layout.cellule_score, viewGroup, false);
        return new ViewHolderScore(cellule);
    }

    @Override
    public void onBindViewHolder(ViewHolderScore viewHolder, int i) {

        // Position i indexes the board's list, which keeps scores in the order they were added.
        Score score = leScoreBoard.getLesScores().get(i);
        viewHolder.getLaTextView().setText(score.toString());
        viewHolder.getLaTextView().setTextColor(Color.BLACK);
        viewHolder.getLaTextView().setTextSize(20);
    }

    @Override
    public int getItemCount() {

        return leScoreBoard.getLesScores().size();
    }
}
