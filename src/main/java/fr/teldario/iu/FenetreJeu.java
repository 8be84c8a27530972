package fr.teldario.iu;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import fr.teldario.R;
import fr.teldario.modele.GameManager;
import fr.teldario.modele.Partie;
import fr.teldario.view.GameView;

/**
 * Runs one game: forwards button presses to the Partie and opens the end screen once the game
 * reports its end.
 */
public class FenetreJeu extends AppCompatActivity implements Partie.UpdateListener {

    private Partie partie=null;
    private GameView gameView;

    private int score=0;
    private int duree=0;

    private Button attaqueGauche;
    private Button attaqueDroite;
    private Button saut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fenetre_jeu);
        // startGame() always returns a new Partie, whose constructor already starts the game loop
        // thread.
        partie = GameManager.getInstance().startGame();
        gameView = findViewById(R.id.gameView);
        if (partie!=null){
            partie.addUpdateListener(gameView);
            // Adding a listener calls onUpdate immediately, so both the view and this activity get
            // the current state at once.
            partie.addUpdateListener(this);

            attaqueGauche = findViewById(R.id.attaque_gauche);
            attaqueGauche.setOnClickListener(view -> clicSurButtonAG(partie));

            attaqueDroite = findViewById(R.id.attaque_droite);
            attaqueDroite.setOnClickListener(view -> clicSurButtonAD(partie));

            saut = findViewById(R.id.saut);
            saut.setOnClickListener(view -> clicSurButtonS(partie));
        }
    }

    private void clicSurButtonS(Partie partie){
        partie.mamieSaute();
    }

    private void clicSurButtonAG(Partie partie){
        partie.mamieAttaqueAGauche();
    }

    private void clicSurButtonAD(Partie partie) {
        partie.mamieAttaqueADroite();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The view and this activity are detached until onRestart, and removeUpdateListener first
        // sends each onUpdate(null), so both must accept null.
        if (partie!=null) {
            partie.removeUpdateListener(gameView);
            partie.removeUpdateListener(this);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Attaching again sends the current state at once, so the view draws the running game and
        // a game that ended meanwhile ends now.
        if (partie!=null) {
            partie.addUpdateListener(gameView);
            partie.addUpdateListener(this);
        }
    }

    public void finDePartie(){
        // Several end reports may be posted; only the first one, before finish(), opens the end
        // screen.
        if (isFinishing()) return;
        // finish() only schedules closing; the rest of the method still runs and the end screen is
        // opened after it.
        finish();
        score=partie.getScore();
        duree=partie.getDuree();

        Intent intent = new Intent(this, FenetreFinPartie.class);
        // Values travel as strings because the end screen reads them with getString.
        intent.putExtra("score", ""+score);
        intent.putExtra("duree", ""+duree);
        startActivity(intent);
    }

    @Override
    public void onUpdate(Partie partie) {
        // Each end report posts another finDePartie, which opens the end screen only once.
        if (partie!=null && partie.isEnd()){
            // called from the game thread, the activity change must run on the UI thread
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finDePartie();
                }
            });
        }
    }
}
