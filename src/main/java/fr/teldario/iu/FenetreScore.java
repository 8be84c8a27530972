/*
 * Score list: loads a ScoreBoard from Stub, appends each result that FenetreFinPartie saved in the
 * "resultat" shared preferences, and shows the board in a vertical RecyclerView through
 * MonAdaptateur. Loading runs once in onCreate, while the list is bound again on each onResume
 * over the same model.
 */
package fr.teldario.iu;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.teldario.R;
import fr.teldario.modele.adaptateur.MonAdaptateur;
import fr.teldario.modele.data.Stub;
import fr.teldario.modele.score.Score;
import fr.teldario.modele.score.ScoreBoard;

public class FenetreScore extends AppCompatActivity {
    private ScoreBoard modele;
    /**
     * Index of the next slot to read; loadScore runs once, so reading starts at slot 0.
     */
    private int counter = 0;
    private Score scoreToLoad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fenetre_score);

        loadScore();

        Button buttonR =findViewById(R.id.buttonR);
        buttonR.setOnClickListener(view -> clicSurButtonR());
    }

    @Override
    protected void onResume() {
        super.onResume();
        RecyclerView recyclerView = findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(new MonAdaptateur(this,modele));
    }

    private void loadScore(){
        this.modele= Stub.load();
        SharedPreferences sharedPreferences = getSharedPreferences("resultat", Context.MODE_PRIVATE);
        // "counter" holds the index of the last saved result, -1 when none was saved
        while (counter<=sharedPreferences.getInt("counter",-1)){


        // Slots run from 0 up to and including the stored counter. With none saved the limit is -1
        // and the loop body never runs. Missing entries read as a null name and "0" for score and
        // duration.
        String nameToLoad = sharedPreferences.getString("name"+counter,null);
        String scoreToLoadString = sharedPreferences.getString("score"+counter,"0");
        String dureeToLoadString = sharedPreferences.getString("duree"+counter,"0");

        int score = Integer.parseInt(scoreToLoadString);
        int duree = Integer.parseInt(dureeToLoadString);

        scoreToLoad=new Score(nameToLoad, score,duree);

        modele.addScore(scoreToLoad);

        counter++;}
    }

    public void clicSurButtonR(){
        finish();
    }
}
