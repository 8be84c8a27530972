/*
 * Main menu. In onCreate each of the four buttons is wired to a handler that either opens the
 * game, settings or score screen as a new activity on top of this one, or finishes the menu.
 */
package fr.teldario.iu;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import fr.teldario.R;

public class FenetrePrincipal extends AppCompatActivity {

    private Button boutonJouer;
    private Button boutonParametres;
    private Button boutonScores;
    private Button boutonQuitter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fenetre_principal);
        boutonJouer = findViewById(R.id.boutonJ);
        boutonParametres = findViewById(R.id.boutonP);
        boutonScores = findViewById(R.id.boutonS);
        boutonQuitter = findViewById(R.id.boutonQ);
        boutonJouer.setOnClickListener(view -> clicSurButtonJ());
        boutonParametres.setOnClickListener(view -> clicSurButtonP());
        boutonScores.setOnClickListener(view -> clicSurButtonS());
        boutonQuitter.setOnClickListener(view -> clicSurButtonQ());
    }

    /**
     * FenetreJeu asks GameManager for a new game in its onCreate, so each press starts a fresh
     * game with zero score.
     */
    public void clicSurButtonJ(){
        Intent intent = new Intent(this, FenetreJeu.class);
        startActivity(intent);
    }

    public void clicSurButtonP(){
        Intent intent = new Intent(this, FenetreParametre.class);
        startActivity(intent);
    }

    public void clicSurButtonS(){
        Intent intent = new Intent(this, FenetreScore.class);
        startActivity(intent);
    }

    /**
     * Quitting only finishes this menu activity.
     */
    public void clicSurButtonQ(){
        finish();
    }
}
