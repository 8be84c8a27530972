/*
 * Shows the final score and duration passed in the launching intent's "score" and "duree" extras.
 * When the return button is pressed, it saves the typed name with those two values under a
 * numbered slot in the "resultat" shared preferences, then closes. The slot number is kept in the
 * stored "counter" key, which FenetreScore reads back to list every saved result.
 */
package fr.teldario.iu;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import fr.teldario.R;

public class FenetreFinPartie extends AppCompatActivity {

    /**
     * Kept as the strings received from the intent, so they are shown and stored without parsing.
     */
    private String score;
    private TextView textScore;
    private String duree;
    private TextView textDuree;
    private Button boutonRetour;
    private EditText editText;
    private String name;
    private int counter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fenetre_fin_partie);
        Bundle extras = getIntent().getExtras();
        score=extras.getString("score");
        duree=extras.getString("duree");
        boutonRetour=findViewById(R.id.buttonRetour);
        boutonRetour.setOnClickListener(view -> clicSurButtonR());

        textScore=findViewById(R.id.score);
        textScore.setText("Score : "+score);
        textScore.setTextSize(24);

        textDuree=findViewById(R.id.duree);
        textDuree.setText("Temps : "+duree);
        textDuree.setTextSize(24);
    }

    public void clicSurButtonR(){
        SharedPreferences sharedPreferences = getSharedPreferences("resultat",Context.MODE_PRIVATE);
        SharedPreferences.Editor myEdit = sharedPreferences.edit();

        editText=findViewById(R.id.textName);
        name= String.valueOf(editText.getText());

        // -1 means no result has been saved yet
        counter = sharedPreferences.getInt("counter",-1);
        // The first save writes slot 0 and later saves take the next index, e.g. a stored 2
        // becomes 3, so keys name3, score3 and duree3 are written.
        if (counter==-1){
            counter=0;
            myEdit.putInt("counter",counter);
        }
        else{
            counter++;
            myEdit.putInt("counter",counter);
        }

        myEdit.putString("name"+counter,name);
        myEdit.putString("score"+counter,score);
        myEdit.putString("duree"+counter,duree);
        // commit writes synchronously, so the entry is stored before the screen closes.
        myEdit.commit();
        finish();
    }
}
