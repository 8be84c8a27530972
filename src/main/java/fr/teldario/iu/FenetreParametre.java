/*
 * Settings screen with a switch that sets the app-wide night mode through AppCompatDelegate, and a
 * button that closes the screen.
 */
package fr.teldario.iu;

import android.os.Bundle;
import android.widget.Button;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import fr.teldario.R;

public class FenetreParametre extends AppCompatActivity {

    private Switch darkMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fenetre_parametre);

        Button buttonR =findViewById(R.id.buttonR);
        buttonR.setOnClickListener(view -> clicSurButtonR());

        darkMode = findViewById(R.id.switchDarkMode);
        darkMode.setOnClickListener(view -> clicSurSwitchDarkMode());
    }

    public void clicSurSwitchDarkMode(){
        // The switch's checked state after the click picks the mode; setDefaultNightMode applies
        // to every AppCompat activity, and started ones are recreated with the new theme.
        if (darkMode.isChecked()){
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
        else{
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }


    }
    public void clicSurButtonR(){
        finish();
    }
}
