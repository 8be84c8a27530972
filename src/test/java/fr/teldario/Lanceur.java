package fr.teldario;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

/**
 * Démarrage de l'application sous Robolectric, qui tient lieu d'Android : fait la part du lanceur
 * (ouvre l'activité que le manifeste déclare MAIN/LAUNCHER) et écrit l'image de sa fenêtre dans
 * target/fenetre.png. Lancer : mvn -q test -Dtest=Lanceur
 */
@RunWith(RobolectricTestRunner.class)
public class Lanceur {

    @Test
    public void demarrer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Null when the manifest declares no MAIN/LAUNCHER activity, and the next line then
        // throws.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> lanceur = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        View fenetre = Robolectric.buildActivity(lanceur, intent).setup().get().getWindow().getDecorView();

        // Relies on setup() having laid out the window; Bitmap.createBitmap rejects a zero width
        // or height.
        Bitmap image = Bitmap.createBitmap(fenetre.getWidth(), fenetre.getHeight(), Bitmap.Config.ARGB_8888);
        fenetre.draw(new Canvas(image));
        // The path is relative to the working directory, and the target directory must already
        // exist.
        try (FileOutputStream sortie = new FileOutputStream("target/fenetre.png")) {
            image.compress(Bitmap.CompressFormat.PNG, 100, sortie);
        }
    }
}
