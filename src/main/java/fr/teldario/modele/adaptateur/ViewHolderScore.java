/*
 * Holds one score cell and keeps a reference to the TextView that MonAdaptateur writes into when
 * it binds a score.
 */
package fr.teldario.modele.adaptateur;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fr.teldario.R;

/**
 * -------------------------------------------------------------------
 * -- fr.teldario.modele.adaptateur.ViewHolderScore - Cette classe
 * -- représente une cellule de l’adapteur réalisée.
 * -------------------------------------------------------------------
 */
public class ViewHolderScore extends RecyclerView.ViewHolder {
    private TextView laTextView;

    public ViewHolderScore(View itemView) {

        super(itemView); // Passage au constructeur parent
        // The TextView is looked up once, when the holder is created, so binding a score does not
        // search the view tree again.
        laTextView = itemView.findViewById(R.id.textViewScore);
    }

    public TextView getLaTextView() {

        return laTextView;
    }
}
